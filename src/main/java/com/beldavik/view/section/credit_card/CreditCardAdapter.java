/*
 * Shows credit card layers in a RecyclerView, one PaymentMethodViewHolder per row, each bound with
 * the stored context and action callback. The list starts empty, so nothing shows until addAll
 * hands in data and triggers a full redraw.
 */
package com.beldavik.view.section.credit_card;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.beldavik.model.data.layer.CreditCardLayer;
import com.beldavik.view.adapters.viewholders.PaymentMethodViewHolder;

import java.util.ArrayList;

public class CreditCardAdapter extends RecyclerView.Adapter<PaymentMethodViewHolder>{
  /**
   * Starts empty so getItemCount returns 0 before addAll is first called.
   */
  private ArrayList<CreditCardLayer> creditCardLayers = new ArrayList<>();
  private PaymentMethodViewHolder.PaymentMethodAction callback;
  private Context context;

  public CreditCardAdapter(Context context, PaymentMethodViewHolder.PaymentMethodAction callback) {
    this.context = context;
    this.callback = callback;
  }

  @Override public PaymentMethodViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return PaymentMethodViewHolder.inflate(parent);
  }

  @Override public void onBindViewHolder(PaymentMethodViewHolder holder, int position) {
    // The position indexes straight into the list, so it must lie in 0 to size-1, the range
    // getItemCount reports.
    holder.bind(context, creditCardLayers.get(position), callback);
  }

  @Override public int getItemCount() {
    return creditCardLayers.size();
  }

  /**
   * The given list replaces the backing list instead of being appended to it, and
   * notifyDataSetChanged makes RecyclerView rebind every visible row.
   */
  public void addAll(ArrayList<CreditCardLayer> creditCardLayers) {
    this.creditCardLayers = creditCardLayers;
    notifyDataSetChanged();
  }
}
