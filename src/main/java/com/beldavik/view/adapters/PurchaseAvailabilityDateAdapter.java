/*
 * Lists availability periods for a purchase, one row each, showing the period text and a BarsView
 * filled with three counts for that period. The list is fixed when the adapter is built; rows are
 * inflated from row_purchase_available_dates and filled directly in onBindViewHolder.
 */
package com.beldavik.view.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beldavik.R;
import com.beldavik.model.data.layer.PurchaseAvailableDateLayer;
import com.beldavik.view.components.BarsView;

import java.util.ArrayList;

public class PurchaseAvailabilityDateAdapter extends RecyclerView.Adapter<PurchaseAvailabilityDateAdapter
        .ViewHolder> {


    /**
     * Held by reference and never replaced; a null list is allowed and yields an empty list.
     */
    private final ArrayList<PurchaseAvailableDateLayer> availableDatesArray;

    public PurchaseAvailabilityDateAdapter(ArrayList<PurchaseAvailableDateLayer> availableDatesArray) {
        this.availableDatesArray = availableDatesArray;
    }

    @Override
    public PurchaseAvailabilityDateAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_purchase_available_dates, parent,
                                                                     false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PurchaseAvailableDateLayer purchaseAvailableDate = availableDatesArray.get(position);
        holder.dateRangeTextView.setText(purchaseAvailableDate.getDisponibility());
        // BarsView receives the three counts by position, so their order here, unavailable then
        // used then available, decides which value each slot holds.
        holder.statusBarView.setValues(
                purchaseAvailableDate.getUnavailableCount(),
                purchaseAvailableDate.getUsedCount(),
                purchaseAvailableDate.getAvailableCount());
    }

    @Override
    public int getItemCount() {
        // With a null list the RecyclerView asks for no rows, so onBindViewHolder never reads from
        // it.
        return availableDatesArray != null ? availableDatesArray.size() : 0;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.textViewRowAvailableDateRange)
        TextView dateRangeTextView;

        @BindView(R.id.barsViewRowAvailableStatus)
        BarsView statusBarView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
