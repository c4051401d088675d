/*
 * One RecyclerView adapter serves two kinds of small image-and-title cards, activity groups or
 * custom feed holders. The constructor picks the kind once through type and sets only the matching
 * list and callback, and getItemCount and onBindViewHolder branch on it. Each bind fills the
 * title, loads the image with Glide, puts the container and image views in a fresh
 * TransitionHolder and assigns position-based transition names. When the row is tapped, that
 * holder goes to the callback together with the item.
 */
package com.beldavik.view.section.feed.service;

import android.content.Context;
import android.support.v13.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.beldavik.R;
import com.beldavik.model.data.layer.FeedItemLayer;
import com.beldavik.model.data.model.FeedItem;
import com.beldavik.view.transition.TransitionHolder;

import java.util.ArrayList;

public class FeedServicesAdapter extends RecyclerView.Adapter<FeedServicesAdapter.ServiceDetailsViewHolder> {

    /**
     * Used by the holders' bind as the Glide context for image loads.
     */
    private Context context;
    /**
     * Both lists start empty, and each constructor replaces only its own list, so the list for the
     * kind not chosen stays empty.
     */
    private ArrayList<FeedItemLayer.Service.ActivityGroup> feedServicesItemLayers = new ArrayList<>();
    private ArrayList<FeedItem.CustomHolder> feedCustomItemLayers = new ArrayList<>();

    /**
     * Fixed by the constructor: TYPE_SERVICE (0) for activity groups, TYPE_CUSTOM (1) for custom
     * holders.
     */
    private final int type;
    private static final int TYPE_SERVICE = 0, TYPE_CUSTOM = 1;

    /**
     * Only the callback matching type is set and the other stays null; onBindViewHolder calls only
     * the one for its branch.
     */
    private OnCustomItemClick customCallback;
    private OnServiceItemClick serviceCallback;

    public interface OnCustomItemClick {
        void onItemClickListener(FeedItem.CustomHolder item, TransitionHolder transitionHolder);
    }

    public interface OnServiceItemClick {
        void onItemClickListener(FeedItemLayer.Service.ActivityGroup item, TransitionHolder transitionHolder);
    }

    public FeedServicesAdapter(Context context, ArrayList<FeedItem.CustomHolder> feedCustomItemLayers, OnCustomItemClick callback) {
        this.feedCustomItemLayers = feedCustomItemLayers;
        this.context = context;
        this.customCallback = callback;
        this.type = TYPE_CUSTOM;
    }

    public FeedServicesAdapter(Context context, ArrayList<FeedItemLayer.Service.ActivityGroup> feedServicesItemLayers, OnServiceItemClick callback) {
        this.feedServicesItemLayers = feedServicesItemLayers;
        this.context = context;
        this.serviceCallback = callback;
        this.type = TYPE_SERVICE;
    }

    @Override
    public ServiceDetailsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.row_simple_small_card, parent, false);
        return new ServiceDetailsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ServiceDetailsViewHolder holder, final int position) {

        // A new holder for each bind, filled by holder.bind; the click listener captures this same
        // instance, so the callback gets the views of the row that was tapped.
        final TransitionHolder transitionHolder = new TransitionHolder();

        if (type == TYPE_SERVICE) {
            final FeedItemLayer.Service.ActivityGroup feedItem = feedServicesItemLayers.get(position);
            holder.bind(feedItem.getName(), feedItem.getImageUrl(), transitionHolder);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    serviceCallback.onItemClickListener(feedItem, transitionHolder);
                }
            });
        } else if (type == TYPE_CUSTOM) {
            final FeedItem.CustomHolder feedItem = feedCustomItemLayers.get(position);
            // Custom holders supply their title through getTitle, where groups use getName.
            holder.bind(feedItem.getTitle(), feedItem.getImageUrl(), transitionHolder);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    customCallback.onItemClickListener(feedItem, transitionHolder);
                }
            });
        }

        // Names are the position plus a suffix, e.g. position 3 gives "3_itemContainer",
        // "3_itemTitle" and "3_itemImage"; they are set for either type, and the title gets a name
        // though it is not put in the TransitionHolder.
        ViewCompat.setTransitionName(holder.itemView, String.valueOf(position) + "_" + "itemContainer");
        ViewCompat.setTransitionName(holder.textViewTitle, String.valueOf(position) + "_" + "itemTitle");
        ViewCompat.setTransitionName(holder.imageView, String.valueOf(position) + "_" + "itemImage");

    }

    @Override
    public int getItemCount() {
        // Any other type yields 0 rows, but the constructors set only 0 or 1.
        if (type == TYPE_SERVICE)
            return feedServicesItemLayers.size();
        else if (type == TYPE_CUSTOM)
            return feedCustomItemLayers.size();
        else return 0;
    }

    public class ServiceDetailsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imageViewRowSimpleSmallCard)
        public ImageView imageView;
        @BindView(R.id.textViewRowSimpleSmallCard)
        public TextView textViewTitle;

        public ServiceDetailsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(String title, String url, TransitionHolder transitionHolder) {
            this.textViewTitle.setText(title);

            // thumbnail(0.1f) first shows the same image at a tenth of its size while the full one
            // loads, and centerCropTransform scales and crops it to fill the view.
            Glide.with(context)
                    .load(url)
                    .thumbnail(0.1f)
                    .apply(RequestOptions.centerCropTransform())
                    .into(this.imageView);

            // These keys match the transition name suffixes set in onBindViewHolder.
            transitionHolder.put("itemContainer", itemView);
            transitionHolder.put("itemImage", imageView);
        }
    }
}
