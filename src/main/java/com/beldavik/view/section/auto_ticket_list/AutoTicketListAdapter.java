/*
 * Feeds auto-ticket items to a RecyclerView. The list only grows through addAll and is only
 * emptied through clearAll, and each of these sends the matching range notification. Every bound
 * row passes its item to the click listener given at construction.
 */
package com.beldavik.view.section.auto_ticket_list;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.beldavik.model.data.layer.AutoTicketLayer;
import com.beldavik.view.adapters.viewholders.TicketAutoViewHolder;

import java.util.ArrayList;

public class AutoTicketListAdapter extends RecyclerView.Adapter<TicketAutoViewHolder> {

    /**
     * Backing list owned by the adapter; the positions the RecyclerView asks for are indexes into
     * it.
     */
    private final ArrayList<AutoTicketLayer> tickets = new ArrayList<>();

    private final Context context;
    private final OnItemClickListener listener;

    public AutoTicketListAdapter(Context context, OnItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public TicketAutoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return TicketAutoViewHolder.inflate(parent);
    }

    @Override
    public void onBindViewHolder(TicketAutoViewHolder holder, int position) {
        final AutoTicketLayer autoTicketLayer = tickets.get(position);
        holder.bind(context, autoTicketLayer);
        // The listener is set again on each bind, so a recycled row reports the item it now shows
        // rather than the one it held before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClickListener(autoTicketLayer);
            }
        });
    }

    @Override
    public int getItemCount() {
        return tickets.size();
    }

    public void addAll(ArrayList<AutoTicketLayer> newTickets) {
        this.tickets.addAll(newTickets);
        // New rows start at the old size. With 10 items and 5 added, the size becomes 15 and the
        // inserted range starts at 15 - 5 = 10, covering 5 rows.
        this.notifyItemRangeInserted(tickets.size() - newTickets.size(), newTickets.size());
    }

    public void clearAll() {
        final int oldSize = this.tickets.size();
        this.tickets.clear();
        this.notifyItemRangeRemoved(0, oldSize);
    }

    public interface OnItemClickListener {
        void onItemClickListener(AutoTicketLayer autoTicketLayer);
    }
}
