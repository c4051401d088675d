/*
 * Lists the activities of one group as RecyclerView rows and reports a tap on a row's show button
 * to the OnServiceActivityItemClick callback. set replaces the backing list and redraws all rows.
 * onCreateViewHolder inflates a row whose views are bound through ButterKnife, and
 * onBindViewHolder fills it from the activity at that position and attaches the click listener. On
 * a click the holder builds a TransitionHolder for the row container and title, tagging both with
 * position-based transition names. Icon tints and the button text color come from the theme
 * repository's current primary color at bind time.
 */
package com.beldavik.view.section.feed.service;

import android.support.v13.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beldavik.R;
import com.beldavik.model.data.layer.FeedItemLayer;
import com.beldavik.model.data.repo.ThemeRepository;
import com.beldavik.view.transition.TransitionHolder;

import java.util.ArrayList;

public class FeedServicesActivityAdapter extends RecyclerView.Adapter<FeedServicesActivityAdapter.FeedServiceActivityViewHolder> {

    /**
     * Starts empty so getItemCount returns 0 before set is called; set stores the caller's list
     * itself rather than copying it.
     */
    private ArrayList<FeedItemLayer.Service.ActivityGroup.Activity> feedItemLayers = new ArrayList<>();
    private final OnServiceActivityItemClick callback;

    public interface OnServiceActivityItemClick {
        void onItemClickListener(FeedItemLayer.Service.ActivityGroup.Activity service, TransitionHolder transitionHolder);
    }

    public FeedServicesActivityAdapter(OnServiceActivityItemClick callback) {
        this.callback = callback;
    }

    @Override
    public FeedServiceActivityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.row_feed_services_activity, parent, false);
        return new FeedServiceActivityViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final FeedServiceActivityViewHolder holder, int position) {
        // The activity is captured as final, so the listener reports the item shown at bind time;
        // rebinding a recycled holder replaces the listener with one for the new item.
        final FeedItemLayer.Service.ActivityGroup.Activity feedItem = feedItemLayers.get(position);
        holder.bind(feedItem);
        holder.buttonShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The transition holder is built at click time, so the names carry the holder's
                // position at that moment.
                callback.onItemClickListener(feedItem, holder.getTransitionHolder());
            }
        });
    }

    @Override
    public int getItemCount() {
        return feedItemLayers.size();
    }

    public void set(ArrayList<FeedItemLayer.Service.ActivityGroup.Activity> feedItemLayers) {
        this.feedItemLayers = feedItemLayers;
        // Every row is rebound, since the old and new lists are not compared.
        notifyDataSetChanged();
    }

    public class FeedServiceActivityViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.textViewRowFeedServicesActivityTitle)
        public TextView textViewTitle;
        @BindView(R.id.imageViewRowFeedServicesActivityDuration)
        public ImageView imageViewDuration;
        @BindView(R.id.textViewRowFeedServicesActivityDuration)
        public TextView textViewDuration;
        @BindView(R.id.imageViewRowFeedServicesActivitySchedule)
        public ImageView imageViewSchedule;
        @BindView(R.id.textViewRowFeedServicesActivitySchedule)
        public TextView textViewSchedule;
        @BindView(R.id.textViewRowFeedServicesActivityDescription)
        public TextView textViewDescription;
        @BindView(R.id.buttonRowFeedServicesActivityShow)
        public Button buttonShow;

        public FeedServiceActivityViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(FeedItemLayer.Service.ActivityGroup.Activity feedItem) {
            textViewTitle.setText(feedItem.getName());
            textViewDescription.setText(feedItem.getDescription());
            // The primary color's value is cast to int and used as the color; the repository is
            // asked once for each of the three views.
            buttonShow.setTextColor((int) ThemeRepository.getInstance().getCurrentPrimary().getValue());
            imageViewDuration.setColorFilter(
                    (int) ThemeRepository.getInstance().getCurrentPrimary().getValue());
            imageViewSchedule.setColorFilter(
                    (int) ThemeRepository.getInstance().getCurrentPrimary().getValue());
            textViewDuration.setText(feedItem.getMinutes());
            textViewSchedule.setText(feedItem.getWeekDays());
        }

        public TransitionHolder getTransitionHolder() {
            // Names join the adapter name, the position and a suffix, e.g. position 2 gives
            // "FeedServicesActivityAdapter2itemView" and "FeedServicesActivityAdapter2itemTitle",
            // which keeps them distinct between rows.
            TransitionHolder transitionHolder = new TransitionHolder();
            ViewCompat.setTransitionName(itemView, "FeedServicesActivityAdapter"
                    + String.valueOf(getAdapterPosition()) + "itemView");
            ViewCompat.setTransitionName(textViewTitle, "FeedServicesActivityAdapter"
                    + String.valueOf(getAdapterPosition()) + "itemTitle");
            // The keys "itemTitle" and "itemContainer" are how the next screen finds these views
            // in the holder.
            transitionHolder.put("itemTitle", textViewTitle);
            transitionHolder.put("itemContainer", itemView);
            return transitionHolder;
        }
    }

}
