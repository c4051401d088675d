/*
 * Fills a purchase row: onBind(PurchaseLayer) sets the caption and fills a nested list with the
 * purchase's availability dates. onBind(NotificationLayer) rounds the card's corners and then
 * passes the notification's purchase resource to the purchase overload. The Context given to
 * inflate is stored and used for the nested list's layout manager.
 */
package com.beldavik.view.adapters.viewholders;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beldavik.R;
import com.beldavik.model.data.layer.NotificationLayer;
import com.beldavik.model.data.layer.PurchaseLayer;
import com.beldavik.util.Metrics;
import com.beldavik.view.adapters.PurchaseAvailabilityDateAdapter;

public class PurchaseViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.textViewPurchaseListTitle)
    TextView titleTextView;
    @BindView(R.id.recyclerViewPurchasesListAvailableDates)
    RecyclerView recyclerView;

    /**
     * Comes from the caller of inflate, not from the parent, and is used only to build the nested
     * LinearLayoutManager.
     */
    private final Context context;

    public static PurchaseViewHolder inflate(ViewGroup parent, Context context) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_purchases_list, parent, false);
        return new PurchaseViewHolder(context, itemView);
    }

    public PurchaseViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        ButterKnife.bind(this, itemView);
    }

    public void onBind(PurchaseLayer purchase) {
        titleTextView.setText(purchase.getCaption());
        // A new adapter and layout manager are built on every bind, so a recycled row drops the
        // previous purchase's dates.
        recyclerView.setAdapter(new PurchaseAvailabilityDateAdapter(purchase.getAvailabilityDates()));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        itemView.setVisibility(View.VISIBLE);
    }

    public void onBind(NotificationLayer notification) {
        ((CardView) itemView).setRadius(Metrics.dpToPx(2));
        onBind(notification.getPurchaseResource());
        itemView.setVisibility(View.VISIBLE);
    }
}
