/*
 * Feeds a RecyclerView with one row per ProfessionalLayer, each showing the professional's name
 * and a rounded photo. Callers supply data through set, which swaps the whole list and redraws
 * every row; onBindViewHolder then hands the layer at each position to its holder's bind.
 */
package com.beldavik.view.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beldavik.R;
import com.beldavik.model.data.layer.ProfessionalLayer;
import com.beldavik.util.DrawableUtils;

import java.util.ArrayList;

public class ProfessionalChipAdapter extends RecyclerView.Adapter<ProfessionalChipAdapter.ProfessionalViewHolder> {

    /**
     * Kept for the image loading in ProfessionalViewHolder.bind, which reads it from the enclosing
     * adapter.
     */
    private Context context;

    /**
     * Starts empty so the adapter reports zero rows before set is first called.
     */
    private ArrayList<ProfessionalLayer> professionalLayers = new ArrayList<>();

    @Override
    public ProfessionalChipAdapter.ProfessionalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_feed_services_professional, parent, false);
        return new ProfessionalViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ProfessionalChipAdapter.ProfessionalViewHolder holder,
                                 int position) {
        ProfessionalLayer professionalLayer = professionalLayers.get(position);
        holder.bind(professionalLayer);
    }

    @Override
    public int getItemCount() {
        return professionalLayers.size();
    }

    public ProfessionalChipAdapter(Context context) {
        this.context = context;
    }

    public void set(ArrayList<ProfessionalLayer> professionalLayers) {
        // Keeps the caller's list object itself, not a copy; it must not be null, since
        // getItemCount reads its size.
        this.professionalLayers = professionalLayers;
        notifyDataSetChanged();
    }

    /**
     * Inner rather than static so bind can reach the adapter's context field.
     */
    public class ProfessionalViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.textViewChipName)
        public TextView textView;

        @BindView(R.id.imageViewChipPhoto)
        public ImageView imageView;

        public ProfessionalViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

        public void bind(ProfessionalLayer professionalLayer) {
            textView.setText(professionalLayer.getName());
            textView.setVisibility(View.VISIBLE);
            // The short name is passed along with the image URL and the target view; the photo is
            // loaded into imageView by DrawableUtils.
            DrawableUtils.loadRoundedImage(context, professionalLayer.getImageUrl(), professionalLayer.getShortName(),
                                           imageView);
        }
    }
}
