/*
 * RecyclerView adapter that shows one row per InAppVoucherLayer with its title, price and
 * availability text, and passes the tapped row's layer to the listener. It uses the list given to
 * its constructor directly, so the rows follow that list as it stands whenever the view asks for a
 * count or a row.
 */
package com.beldavik.view.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beldavik.R;
import com.beldavik.model.data.layer.InAppVoucherLayer;

import java.util.ArrayList;

public class InAppVoucherAdapter extends RecyclerView.Adapter<InAppVoucherAdapter.ViewHolder> {

    /**
     * The constructor replaces this initial empty list with its argument.
     */
    private ArrayList<InAppVoucherLayer> inAppVoucherLayerArrayList = new ArrayList<>();
    private final Context context;
    private final InAppVoucherAdapter.OnItemClickListener listener;

    public InAppVoucherAdapter(Context context, ArrayList<InAppVoucherLayer> inAppVoucherLayerArrayList, InAppVoucherAdapter.OnItemClickListener listener) {
        this.context = context;
        this.inAppVoucherLayerArrayList = inAppVoucherLayerArrayList;
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClickListener(InAppVoucherLayer inAppVoucherLayer);
    }

    @Override
    public InAppVoucherAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_in_app_voucher, parent, false);
        return new InAppVoucherAdapter.ViewHolder(v);


    }

    @Override
    public void onBindViewHolder(InAppVoucherAdapter.ViewHolder holder, int position) {
        final InAppVoucherLayer inAppVoucherLayer = inAppVoucherLayerArrayList.get(position);
        holder.title.setText(inAppVoucherLayer.getTitle());
        // The quantity view shows the layer's price.
        holder.quantity.setText(inAppVoucherLayer.getPrice());
        // The availability text needs the context that was kept from construction.
        holder.availability.setText(inAppVoucherLayer.getAvailability(context));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener gets the layer captured for this position at bind time, not one
                // looked up at click time.
                listener.onItemClickListener(inAppVoucherLayer);
            }
        });
    }


    @Override
    public int getItemCount() {
        return inAppVoucherLayerArrayList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.textViewRowInAppVoucherTitle)
        TextView title;
        @BindView(R.id.textViewRowInAppVoucherQuantity)
        TextView quantity;
        @BindView(R.id.textViewRowInAppVoucherDate)
        TextView availability;

        public ViewHolder(View v) {
            super(v);
            // Fills the @BindView fields by id from the inflated row.
            ButterKnife.bind(this, v);

        }

    }

    public InAppVoucherLayer getItem(int which) {
        // Indexes the list directly, so which must lie between 0 and getItemCount() - 1.
        return inAppVoucherLayerArrayList.get(which);
    }
}
