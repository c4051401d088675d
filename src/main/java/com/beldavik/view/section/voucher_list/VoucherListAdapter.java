/*
 * Flattens a map of titled purchase groups into one list, where each group is a header row
 * followed by its purchases. addAll records the flat position of each header and the total row
 * count. getItemViewType marks a row as a header wherever its position is in headers. getItem
 * walks the map's values again to turn a position back into a purchase, so both walks depend on
 * the map yielding its groups in the same order each time.
 */
package com.beldavik.view.section.voucher_list;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beldavik.R;
import com.beldavik.model.data.layer.PurchaseLayer;
import com.beldavik.view.adapters.viewholders.PurchaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class VoucherListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private static final int TYPE_HEADER = 0;
  private static final int TYPE_ITEM = 1;
  private final SparseArray<String> headers = new SparseArray<>();
  private HashMap<String, ArrayList<PurchaseLayer>> purchases = new HashMap<>();
  private final Context context;
  /**
   * Total rows are one per group header plus one per purchase. The count stays zero until addAll
   * runs.
   */
  private Integer count = 0;

  public VoucherListAdapter(Context context) {
    this.context = context;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    RecyclerView.ViewHolder viewHolder = null;

    if (viewType == TYPE_HEADER) {
      View v = LayoutInflater.from(parent.getContext())
              .inflate(R.layout.row_navigation_header, parent, false);
      viewHolder = new HeaderViewHolder(v);
    } else if (viewType == TYPE_ITEM) {
      View v = LayoutInflater.from(parent.getContext())
              .inflate(R.layout.row_purchases_list, parent, false);
      viewHolder = new PurchaseViewHolder(context, v);
    }
    return viewHolder;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    if (holder instanceof HeaderViewHolder) {
      ((HeaderViewHolder) holder).titleTextView.setText(getHeader(position));
    } else if (holder instanceof PurchaseViewHolder) {
      PurchaseLayer purchase = getItem(position);
      ((PurchaseViewHolder) holder).onBind(purchase);
    }
  }

  @Override
  public int getItemViewType(int position) {
    // Any position not recorded in headers is a purchase row.
    return (headers.get(position) != null) ? TYPE_HEADER : TYPE_ITEM;
  }

  public void addAll(HashMap<String, ArrayList<PurchaseLayer>> purchases) {
    this.purchases = purchases;
    // The count is reset and the old header positions are cleared, so a second addAll doesn't keep
    // stale rows.
    count = 0;
    headers.clear();

    // Each group takes one header row followed by its items
    for (Map.Entry<String, ArrayList<PurchaseLayer>> entry : purchases.entrySet()) {
      // For example, groups of 2 and 3 purchases put headers at 0 and 3 and give a count of 7.
      headers.put(count, entry.getKey());
      count++;

      count += entry.getValue().size();
    }

    notifyDataSetChanged();
  }

  private String getHeader(int position) {
    return headers.get(position);
  }

  private PurchaseLayer getItem(int position) {
    // This local count hides the field and holds the flat position of each group's first purchase.
    int count = 0;

    for (ArrayList<PurchaseLayer> value : purchases.values()) {
      count++;

      // With groups of 2 and 3, position 5 misses the first range of 1 to 2. count then becomes 4,
      // and the second group's item 1 is returned.
      if (count <= position && position < count + value.size()) {
        return value.get(position - count);
      } else {
        count += value.size();
      }
    }
    // Null is reached only for header positions or positions past the last row, and
    // onBindViewHolder asks only for purchase rows.
    return null;
  }

  @Override
  public int getItemCount() {
    return count;
  }

  public class HeaderViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.textViewRowNavigationHeader) TextView titleTextView;

    public HeaderViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
