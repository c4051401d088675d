/*
 * Lists purchases in two sections, unpaid first and paid second, each preceded by a header row
 * that appears only when its section has entries. The add method sorts incoming items into the two
 * lists by isPaid. The position methods map each list position onto either a header or an index
 * into one of the lists. Taps on item rows go to the ActionListener.
 */
package com.beldavik.view.section.payment_list;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.beldavik.R;
import com.beldavik.model.data.layer.PurchaseLayer;
import com.beldavik.view.adapters.viewholders.HeaderViewHolder;
import com.beldavik.view.adapters.viewholders.PaymentViewHolder;

import java.util.ArrayList;

public class SuscriptionDebitAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  private static final int TYPE_HEADER = -1;
  private static final int TYPE_ITEM = 0;
  private ArrayList<PurchaseLayer> purchaseLayers = new ArrayList<>();
  private ArrayList<PurchaseLayer> pendingPurchaseLayers = new ArrayList<>();
  private Context context;
  private ActionListener actionListener;

  public SuscriptionDebitAdapter(Context context, ActionListener actionListener) {
    this.context = context;
    this.actionListener = actionListener;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return (viewType == TYPE_HEADER)
        ? HeaderViewHolder.inflate(parent)
        : PaymentViewHolder.inflate(parent);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    if (holder instanceof PaymentViewHolder) {
      final PurchaseLayer purchaseLayer = getItem(position);
      ((PaymentViewHolder) holder).bind(purchaseLayer, false);
      holder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          actionListener.onItemClickListener(purchaseLayer);
        }
      });
    } else {
      ((HeaderViewHolder) holder).bind(getHeader(position));
    }
  }

  @Override
  public int getItemCount() {
    // One row per item plus one header per non-empty section. For example, 2 pending and 3 paid
    // give 2+1+3+1 = 7 rows.
    return pendingPurchaseLayers.size() + (pendingPurchaseLayers.isEmpty() ? 0 : 1) + purchaseLayers.size() + (purchaseLayers.isEmpty() ? 0 : 1);
  }

  private PurchaseLayer getItem(int position) {
    // Position 0 is the pending header, so pending items sit at positions 1 to size and at index
    // position-1. With 2 pending, position 4 gives 4-3 = 1, which is paid index 0. With no pending
    // items, position 1 maps straight to paid index 0.
    if (position <= pendingPurchaseLayers.size()) {
      return pendingPurchaseLayers.get(position - 1);
    } else {
      int indexPosition = position - (pendingPurchaseLayers.size() + (pendingPurchaseLayers.isEmpty() ? 0 : 1));
      return purchaseLayers.get(indexPosition - 1);
    }
  }

  private String getHeader(int position) {
    // With 2 pending, the headers sit at 0 and 3. Position 0 is below the size and gets the
    // current label, while position 3 gets the done label. With no pending items, the only header
    // gets the done label.
    return pendingPurchaseLayers.isEmpty() || (position >= pendingPurchaseLayers.size())
        ? context.getString(R.string.purchase_status_done)
        : context.getString(R.string.purchase_status_currently);
  }

  @Override
  public int getItemViewType(int position) {
    int viewType = TYPE_ITEM;
    // Headers are at 0 and just after the pending section. With no pending items, both checks
    // match position 0.
    if (position == 0 || position == (pendingPurchaseLayers.size() + (pendingPurchaseLayers.isEmpty() ? 0 : 1))) {
      viewType = TYPE_HEADER;
    }
    return viewType;
  }

  public void add(ArrayList<PurchaseLayer> addition) {
    for (PurchaseLayer purchaseLayer : addition) {
      if (!purchaseLayer.isPaid()) {
        pendingPurchaseLayers.add(purchaseLayer);
      } else {
        purchaseLayers.add(purchaseLayer);
      }
    }
    notifyDataSetChanged();
  }

  public void clearAll() {
    // The count is taken before clearing so that the removal notice covers every row that was
    // shown.
    int previousCount = getItemCount();
    pendingPurchaseLayers.clear();
    purchaseLayers.clear();
    notifyItemRangeRemoved(0, previousCount);
  }

  public interface ActionListener {
    void onItemClickListener(PurchaseLayer purchaseLayer);
  }
}
