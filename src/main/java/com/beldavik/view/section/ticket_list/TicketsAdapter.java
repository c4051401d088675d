/*
 * Backs a ticket RecyclerView with a list it owns. Items are only appended through addAll or
 * removed all at once through clearAll. Each row is bound by TicketViewHolder and reports taps to
 * the listener.
 */
package com.beldavik.view.section.ticket_list;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beldavik.R;
import com.beldavik.model.data.layer.TicketLayer;
import com.beldavik.view.adapters.viewholders.TicketViewHolder;

import java.util.ArrayList;

public class TicketsAdapter extends RecyclerView.Adapter<TicketViewHolder> {

	/**
	 * TICKET
	 */
	private final ArrayList<TicketLayer> tickets;

	/**
	 * DATA
	 */
	private final boolean shouldShowState;
	private final Context context;
	private final OnItemClickListener listener;

	public TicketsAdapter(Context context, boolean shouldShowState, OnItemClickListener listener) {
		tickets = new ArrayList<>();
		this.context = context;
		this.shouldShowState = shouldShowState;
		this.listener = listener;
	}

	@Override
	public TicketViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(context).inflate(R.layout.row_ticket, parent, false);
		return new TicketViewHolder(view);
	}

	@Override
	public void onBindViewHolder(TicketViewHolder holder, int position) {
		final TicketLayer ticketLayer = tickets.get(position);
		holder.bind(ticketLayer, shouldShowState);
		// Set on every bind, so a recycled row reports the ticket it now shows, not the one it
		// first held.
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onItemClickListener(ticketLayer);
			}
		});
	}

	@Override
	public int getItemCount() {
		return tickets.size();
	}

	public void addAll(ArrayList<TicketLayer> newTickets) {
		tickets.addAll(newTickets);
		// Signals a full data change even though items were only appended at the end.
		notifyDataSetChanged();
	}

	public void clearAll() {
		// Size is read before clearing so the removal range covers every old row. For example, 5
		// tickets give notifyItemRangeRemoved(0, 5), and an empty list gives an empty range.
		int size = tickets.size();
		tickets.clear();
		notifyItemRangeRemoved(0, size);
	}

	public interface OnItemClickListener {
		void onItemClickListener(TicketLayer ticketLayer);
	}
}
