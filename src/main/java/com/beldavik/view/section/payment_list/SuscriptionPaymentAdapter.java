/*
 * Shows subscription payments in a RecyclerView as two sections, unpaid first and paid second.
 * Each section starts with a header row, which appears only when that section has items. add sorts
 * incoming payments into the two lists by isPaid. getItemCount, getItemViewType, getItem and
 * getHeader all work out row positions from those two list sizes, so they must stay consistent
 * with each other. Row clicks and pay-button clicks go to the listener given at construction, and
 * the context is used only to read the header strings.
 */
package com.beldavik.view.section.payment_list;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.beldavik.R;
import com.beldavik.model.data.layer.SuscriptionPaymentLayer;
import com.beldavik.view.adapters.viewholders.HeaderViewHolder;
import com.beldavik.view.adapters.viewholders.PaymentViewHolder;

import java.util.ArrayList;

public class SuscriptionPaymentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_HEADER = -1;

    /**
     * Unpaid payments, shown in the first section in the order they were added.
     */
    private ArrayList<SuscriptionPaymentLayer> pendingSuscriptionPaymentLayers;
    private ArrayList<SuscriptionPaymentLayer> suscriptionPaymentLayers;

    private Context context;
    private SuscriptionPaymentPayListener actionListener;

    public interface SuscriptionPaymentPayListener {
        void onSuscriptionPaymentClickListener(SuscriptionPaymentLayer suscriptionPaymentLayer);
        void onSuscriptionPaymentPayListener(SuscriptionPaymentLayer suscriptionPaymentLayer);
    }

    public SuscriptionPaymentAdapter(Context context, SuscriptionPaymentPayListener actionListener) {
        pendingSuscriptionPaymentLayers = new ArrayList<>();
        this.suscriptionPaymentLayers = new ArrayList<>();
        this.context = context;
        this.actionListener = actionListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than TYPE_ITEM gets a header holder; in practice that is
        // TYPE_HEADER.
        if (viewType == TYPE_ITEM) return PaymentViewHolder.inflate(parent);
        else return HeaderViewHolder.inflate(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PaymentViewHolder) {
            // Captured as final so both click listeners report the payment bound now. The
            // listeners are replaced on every bind, so a recycled holder never reports its
            // previous item.
            final SuscriptionPaymentLayer suscriptionPaymentLayer = getItem(position);
            ((PaymentViewHolder) holder).bind(suscriptionPaymentLayer);
            ((PaymentViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionListener.onSuscriptionPaymentClickListener(suscriptionPaymentLayer);
                }
            });
            ((PaymentViewHolder) holder).setOnPayClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionListener.onSuscriptionPaymentPayListener(suscriptionPaymentLayer);
                }
            });
        } else {
            ((HeaderViewHolder) holder).bind(getHeader(position));
        }
    }

    @Override
    public int getItemCount() {
        // Each non-empty list adds one header row. Example: 2 unpaid and 3 paid give (2+1)+(3+1)=7
        // rows, and two empty lists give 0.
        int pending = pendingSuscriptionPaymentLayers.size()+(pendingSuscriptionPaymentLayers.isEmpty() ? 0 : 1);
        int done =suscriptionPaymentLayers.size()+(suscriptionPaymentLayers.isEmpty() ? 0 : 1);
        return pending+done;
    }

    private SuscriptionPaymentLayer getItem(int position){
        SuscriptionPaymentLayer suscriptionPaymentLayer;
        // Unpaid items fill positions 1..n after the header at 0. In the example (n=2), position 5
        // is past them, so correction is 3 and it reads paid index 5-3-1=1. With no unpaid items
        // correction is 0, and position p reads paid index p-1.
        if (position<=pendingSuscriptionPaymentLayers.size()) {
            suscriptionPaymentLayer = pendingSuscriptionPaymentLayers.get(position-1);
        } else {
            final int correction = pendingSuscriptionPaymentLayers.size() + (pendingSuscriptionPaymentLayers.isEmpty() ? 0 : 1);
            suscriptionPaymentLayer = suscriptionPaymentLayers.get(position -correction-1);
        }
        return suscriptionPaymentLayer;
    }

    private String getHeader(int position){
        // Header rows sit at 0 and n+1, and only position 0 can be below n. So position 0 gets the
        // pending title when unpaid items exist, and every other header, including position 0 when
        // there are none, gets the done title.
        if (!pendingSuscriptionPaymentLayers.isEmpty() && position< pendingSuscriptionPaymentLayers.size()) {
            return context.getString(R.string.purchase_status_pending);
        }
        return context.getString(R.string.purchase_status_done);
    }

    @Override
    public int getItemViewType(int position) {
        int viewType = TYPE_ITEM;
        // The second header is at n+1 when unpaid items exist and at 0 when they don't, matching
        // the row layout counted in getItemCount.
        if (position == 0 || position == pendingSuscriptionPaymentLayers.size()+(pendingSuscriptionPaymentLayers.isEmpty() ? 0 : 1)) {
            viewType = TYPE_HEADER;
        }
        return viewType;
    }

    /**
     * Appends rather than replaces, so passing the same payments again shows them twice; call
     * clearAll first to reload.
     */
    public void add(ArrayList<SuscriptionPaymentLayer> list) {
        for (SuscriptionPaymentLayer suscriptionPaymentLayer: list) {
            if (!suscriptionPaymentLayer.isPaid()) this.pendingSuscriptionPaymentLayers.add(suscriptionPaymentLayer);
            else this.suscriptionPaymentLayers.add(suscriptionPaymentLayer);
        }
        notifyDataSetChanged();
    }

    public void clearAll() {
        // The count is read before clearing; afterwards getItemCount would return 0 and no removal
        // would be reported.
        int count = getItemCount();
        this.pendingSuscriptionPaymentLayers.clear();
        this.suscriptionPaymentLayers.clear();
        notifyItemRangeRemoved(0, count);
    }

}
