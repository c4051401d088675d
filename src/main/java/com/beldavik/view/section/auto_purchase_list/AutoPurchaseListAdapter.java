/*
 * Backs a RecyclerView of purchases that grows by appending pages and can be emptied, binding each
 * row through a payment view holder.
 */
package com.beldavik.view.section.auto_purchase_list;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.beldavik.model.data.layer.PurchaseLayer;
import com.beldavik.view.adapters.viewholders.PaymentViewHolder;

import java.util.ArrayList;

public class AutoPurchaseListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private ArrayList<PurchaseLayer> purchaseLayers = new ArrayList<>();

    public AutoPurchaseListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return PaymentViewHolder.inflate(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders always come from PaymentViewHolder.inflate, so the cast below holds for every
        // row.
        PurchaseLayer purchaseLayer = purchaseLayers.get(position);

        ((PaymentViewHolder)holder).bind(purchaseLayer,true);
    }

    @Override
    public int getItemCount() {
        return  purchaseLayers.size();
    }

    public void add(ArrayList<PurchaseLayer> purchaseLayers) {
        // New items go after the existing ones, and then the whole list is redrawn.
        this.purchaseLayers.addAll(purchaseLayers);
        notifyDataSetChanged();
    }

    public void clearAll() {
        // The count is taken before clearing so the removal notice covers the old rows; with five
        // items it reports positions 0 to 4 as removed.
        int count = getItemCount();
        purchaseLayers.clear();
        notifyItemRangeRemoved(0,count);
    }
}
