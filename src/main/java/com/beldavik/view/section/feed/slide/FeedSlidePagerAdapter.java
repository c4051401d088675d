/*
 * Supplies pages for a ViewPager from a list of feed slides, each page showing an optional caption
 * and either a plain image or a YouTube thumbnail with a play button. instantiateItem inflates a
 * page and gives its views transition names built from the position and the slide type. It then
 * has the inner ViewHolder bind the slide, which records the views it shows in a TransitionHolder.
 * A tap on the page container passes the position and that TransitionHolder to the
 * OnSlideItemClick callback. The slide list is filled once in the constructor and not changed
 * afterwards, so getCount stays fixed for the adapter's life.
 */
package com.beldavik.view.section.feed.slide;

import android.app.Activity;
import android.content.Context;
import android.support.v13.view.ViewCompat;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeThumbnailLoader;
import com.google.android.youtube.player.YouTubeThumbnailView;
import com.beldavik.R;
import com.beldavik.Timp;
import com.beldavik.model.data.layer.FeedItemLayer;
import com.beldavik.model.data.repo.ThemeRepository;
import com.beldavik.util.SpannedUtils;
import com.beldavik.util.YouTubeHelper;
import com.beldavik.view.transition.TransitionHolder;

import java.util.ArrayList;

public class FeedSlidePagerAdapter extends PagerAdapter {

    /**
     * Receiver of page taps, called from the container click listener set in instantiateItem.
     */
    private final OnSlideItemClick callback;

    /**
     * The TransitionHolder passed here holds only the views that bind made visible for that slide,
     * keyed as "itemTitle", "itemDescription", "itemYoutube" or "itemImage".
     */
    public interface OnSlideItemClick{
        void onItemClickListener(int position, TransitionHolder transitionHolder);
    }

    //Member Variables
    private ArrayList<FeedItemLayer.Slide> mPagerList = new ArrayList<>();
    /**
     * Obtained from the activity in the constructor and used for every page inflation.
     */
    private LayoutInflater mInflater;

    //View Holder - holds the views
    private class ViewHolder {

        /**
         * Area whose clicks reach the callback; instantiateItem sets its listener.
         */
        View container;
        LinearLayout textContainerLinearLayout;
        TextView titleTextView;
        TextView messageTextView;
        ImageView imageView;
        YouTubeThumbnailView youTubeThumbnailView;
        ImageButton playImageButton;
        /**
         * The inflated page itself; instantiateItem gives it the container transition name.
         */
        private View rootView;

        /**
         * Looks up each child by id in a freshly inflated page; instantiateItem builds a new
         * holder for every page, so no holder is shared between pages.
         */
        public ViewHolder(final View view) {
            super();
            container = view.findViewById(R.id.viewRowFeedGalleryContainer);
            imageView = (ImageView) view.findViewById(R.id.imageViewRowFeedGalleryPage);
            youTubeThumbnailView = (YouTubeThumbnailView) view.findViewById(R.id.youTubeThumbnailViewFeedGalleryPage);
            titleTextView = (TextView) view.findViewById(R.id.textViewFeedGalleryTitle);
            messageTextView = (TextView) view.findViewById(R.id.textViewFeedGalleryMessage);
            textContainerLinearLayout = (LinearLayout) view.findViewById(R.id.linearLayoutFeedGalleryPageTextContainer);
            playImageButton = (ImageButton) view.findViewById(R.id.buttonImageFeedGalleryPagePlay);
            rootView = view;
        }

        /**
         * Caption rule when showCaption is true: a non-empty title and message show both, only a
         * title shows the title, only a message shows the message. Otherwise all three caption
         * views are hidden, and the same happens whenever showCaption is false.
         */
        public void bind(final FeedItemLayer.Slide data, TransitionHolder transitionHolder) {
            //For the title and message of the slide
            if (showCaption && data.getTitle() != null && !data.getTitle().isEmpty() && data.getMessage() != null && !data.getMessage().isEmpty()) {
                titleTextView.setVisibility(View.VISIBLE);
                titleTextView.setText(data.getTitle());
                messageTextView.setVisibility(View.VISIBLE);
                messageTextView.setText(SpannedUtils.getFromHtmlString(data.getMessage()));
                textContainerLinearLayout.setVisibility(View.VISIBLE);

                // Recorded so the click callback receives this page's title and message views.
                transitionHolder.put("itemTitle", titleTextView);
                transitionHolder.put("itemDescription", messageTextView);
            } else if (showCaption && data.getTitle() != null && !data.getTitle().isEmpty()) {
                titleTextView.setVisibility(View.VISIBLE);
                titleTextView.setText(data.getTitle());
                textContainerLinearLayout.setVisibility(View.VISIBLE);

                transitionHolder.put("itemTitle", titleTextView);
            }
            else if (showCaption && data.getMessage() != null && !data.getMessage().isEmpty()) {
                messageTextView.setVisibility(View.VISIBLE);
                messageTextView.setText(SpannedUtils.getFromHtmlString(data.getMessage()));
                textContainerLinearLayout.setVisibility(View.VISIBLE);

                transitionHolder.put("itemDescription", messageTextView);
            } else {
                titleTextView.setVisibility(View.GONE);
                messageTextView.setVisibility(View.GONE);
                textContainerLinearLayout.setVisibility(View.GONE);
            }

            //For the thumbnail image or youtube video thumbnail
            if ((data.geThumbtUrl() != null && !data.geThumbtUrl().isEmpty()) || (data.getYoutubeId() != null && !data.getYoutubeId().isEmpty())){
                if (data.getYoutubeId() != null && !data.getYoutubeId().isEmpty()){

                    imageView.setVisibility(View.GONE);
                    youTubeThumbnailView.setVisibility(View.VISIBLE);
                    playImageButton.setVisibility(View.VISIBLE);

                    // Attached only after the thumbnail view initializes; on a load error it falls
                    // back to YouTubeHelper's manual mode, passing the current accent value from
                    // ThemeRepository.
                    final YouTubeThumbnailLoader.OnThumbnailLoadedListener onThumbnailLoadedListener = new YouTubeThumbnailLoader.OnThumbnailLoadedListener() {
                        @Override
                        public void onThumbnailLoaded(YouTubeThumbnailView youTubeThumbnailView, String s) {
                            youTubeThumbnailView.setVisibility(View.VISIBLE);
                            youTubeThumbnailView.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onThumbnailError(YouTubeThumbnailView youTubeThumbnailView, YouTubeThumbnailLoader.ErrorReason errorReason) {
                            YouTubeHelper.setThumbnailManualMode(Timp.getContext(),
                                    data.getYoutubeId(),
                                    ThemeRepository.getInstance().getCurrentAcent().getValue(),
                                    youTubeThumbnailView);
                        }
                    };

                    // Initialization is asynchronous and uses the Google API key from Timp. On
                    // success the loader is pointed at the slide's video; on failure the same
                    // manual fallback as a load error is used.
                    youTubeThumbnailView.initialize(Timp.getGoogleAPIKey(), new YouTubeThumbnailView.OnInitializedListener() {
                        @Override
                        public void onInitializationSuccess(YouTubeThumbnailView youTubeThumbnailView, YouTubeThumbnailLoader youTubeThumbnailLoader) {
                            youTubeThumbnailLoader.setVideo(data.getYoutubeId());
                            youTubeThumbnailLoader.setOnThumbnailLoadedListener(onThumbnailLoadedListener);
                        }

                        @Override
                        public void onInitializationFailure(YouTubeThumbnailView youTubeThumbnailView, YouTubeInitializationResult youTubeInitializationResult) {
                            YouTubeHelper.setThumbnailManualMode(Timp.getContext(),
                                    data.getYoutubeId(),
                                    ThemeRepository.getInstance().getCurrentAcent().getValue(),
                                    youTubeThumbnailView);
                        }
                    });

                    // Opens the video through YouTubeHelper with the adapter's activity; this is
                    // separate from the container tap that reaches the callback.
                    playImageButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            YouTubeHelper.launchYouTubeVideo(activity,data.getYoutubeId());
                        }
                    });

                    transitionHolder.put("itemYoutube",  youTubeThumbnailView);
                } else if (data.geThumbtUrl() != null && !data.geThumbtUrl().isEmpty()){
                    youTubeThumbnailView.setVisibility(View.GONE);
                    playImageButton.setVisibility(View.GONE);
                    imageView.setVisibility(View.VISIBLE);

                    // Glide first shows a thumbnail request at a tenth of full size (.1f), then
                    // replaces it with the full image.
                    Glide
                            .with(activity)
                            .load(data.geThumbtUrl())
                            .thumbnail(.1f)
                            .into(imageView);

                    transitionHolder.put("itemImage",  imageView);
                }
            } else {
                // With neither a URL nor a YouTube id, all media views are hidden, so the page
                // shows at most its caption.
                imageView.setVisibility(View.GONE);
                youTubeThumbnailView.setVisibility(View.GONE);
                playImageButton.setVisibility(View.GONE);
            }

        }

        public void setOnClickListener(View.OnClickListener onClickListener){
            rootView.setOnClickListener(onClickListener);
        }
    }

    /**
     * Read by bind to decide whether captions may appear at all.
     */
    private final Boolean showCaption;
    private Activity activity;

    /**
     * Adds the given slides to the adapter's own list, so later additions to or removals from the
     * caller's list do not reach the pager.
     */
    public FeedSlidePagerAdapter(Activity activity, ArrayList<FeedItemLayer.Slide> list, Boolean showCaption, OnSlideItemClick callback){
        mInflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.activity = activity;
        this.showCaption = showCaption;
        this.callback = callback;
        mPagerList.addAll(list);
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        // attachToRoot is false because the view is added to the container explicitly further
        // down.
        View viewItem = mInflater.inflate(R.layout.fragment_feed_gallery_page, container, false);

        final FeedSlidePagerAdapter.ViewHolder holder = new FeedSlidePagerAdapter.ViewHolder(viewItem);
        final FeedItemLayer.Slide data = mPagerList.get(position);

        // Names combine position and type name, e.g. position 2 with a type whose name() is T
        // gives "2T_slideItemContainer", so the pages of one pager get distinct names.
        ViewCompat.setTransitionName(holder.rootView, String.valueOf(position) + data.getType().name() + "_slideItemContainer");
        ViewCompat.setTransitionName(holder.titleTextView, String.valueOf(position) + data.getType().name() + "_slideItemTitle");
        ViewCompat.setTransitionName(holder.messageTextView, String.valueOf(position) + data.getType().name() + "_slideItemDescription");
        ViewCompat.setTransitionName(holder.imageView, String.valueOf(position) + data.getType().name() + "_slideItemImage");
        ViewCompat.setTransitionName(holder.youTubeThumbnailView, String.valueOf(position) + data.getType().name() + "_slideItemYoutube");

        if (data != null) {
            // A new TransitionHolder for each page, filled by bind and captured by the click
            // listener, so a tap reports that page's own views.
            final TransitionHolder transitionHolder = new TransitionHolder();
            holder.bind(data, transitionHolder);
            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.onItemClickListener(position, transitionHolder);
                }
            });
        }
        // The page is added to the container here and returned as the key object ViewPager later
        // passes to isViewFromObject and destroyItem.
        container.addView(viewItem);

        //Return the View
        return viewItem;
    }

    @Override
    public int getCount() {
        // Stays fixed after construction, because nothing else modifies the list.
        return mPagerList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // The key object returned by instantiateItem is the page view itself, so an identity
        // comparison is enough.
        return (view == o);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Counterpart of addView in instantiateItem; object is the view returned there.
        container.removeView((View) object);
    }

}
