/*
 * Shows one gallery page: a captioned image or a YouTube thumbnail with a play button, chosen from
 * a GallerySlide passed in the fragment arguments. newInstance stores the slide and display flags,
 * and onCreate reads them back. onCreateView inflates the layout into the inner view holder, and
 * onActivityCreated binds the slide and hooks the page tap. The view holder collects the shown
 * views in a TransitionHolder, which the tap hands to the listener set through setOnClickListener.
 * It also owns the YouTube thumbnail loader that unbindViewHolder releases.
 */
package com.beldavik.view.section.gallery;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v13.view.ViewCompat;
import android.support.v4.app.Fragment;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeThumbnailLoader;
import com.google.android.youtube.player.YouTubeThumbnailView;
import com.beldavik.R;
import com.beldavik.Timp;
import com.beldavik.model.data.repo.ThemeRepository;
import com.beldavik.util.SpannedUtils;
import com.beldavik.util.YouTubeHelper;
import com.beldavik.view.helper.ToolbarManager;
import com.beldavik.view.section.FragmentViewHolder;
import com.beldavik.view.section.LiveFragment;
import com.beldavik.view.transition.TransitionHolder;

public class GallerySlideFragment extends LiveFragment {

    /**
     * The click listener is not stored in the arguments, so callers attach it with
     * setOnClickListener on the returned instance; putBoolean and putInt unbox their values, so
     * null flags or index throw here.
     */
    public static GallerySlideFragment newInstance(GallerySlide obj, Boolean showCaption, Boolean fillImage, Integer index) {
        GallerySlideFragment fragment = new GallerySlideFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_SLIDE, obj);
        args.putBoolean(ARG_SHOW_CAPTION, showCaption);
        args.putBoolean(ARG_FILL_IMAGE, fillImage);
        args.putInt(ARG_INDEX, index);
        fragment.setArguments(args);
        return fragment;
    }

    private static final String ARG_SLIDE = "argSlide";
    private static final String ARG_SHOW_CAPTION = "argShowCaption";
    private static final String ARG_FILL_IMAGE = "argFillImage";
    private static final String ARG_INDEX = "argIndex";

    private GallerySlide slide;
    private Boolean showCaption;
    private Boolean fillImage;
    private Integer index;
    private GalleryAdapter.OnItemSelectedListener listener;

    public GallerySlideFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The arguments come from newInstance; without ARG_SLIDE the slide, flags and index stay
        // null.
        if (getArguments() != null && getArguments().containsKey(ARG_SLIDE)) {
            this.slide = getArguments().getParcelable(ARG_SLIDE);
            this.showCaption = getArguments().getBoolean(ARG_SHOW_CAPTION);
            this.fillImage = getArguments().getBoolean(ARG_FILL_IMAGE);
            this.index = getArguments().getInt(ARG_INDEX);
        }
    }

    /**
     * The thumbnail loader is released before the views are unbound and then dropped, so a later
     * unbind does not release it twice.
     */
    @Override
    protected void unbindViewHolder() {
        if (viewHolder.thumbnailLoader != null) {
            viewHolder.thumbnailLoader.release();
            viewHolder.thumbnailLoader = null;
        }
        viewHolder.unbind();
    }

    private GallerySlideFragmentViewHolder viewHolder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view holder exists from here on, before onActivityCreated reads its views.
        viewHolder = new GallerySlideFragmentViewHolder(this, inflater, container, R.layout.fragment_gallery_slide);
        return viewHolder.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Binding waits until here because bind needs the activity for the play button and the
        // fragment's root view for its transition name.
        viewHolder.bind(getActivity(), slide, showCaption, fillImage, index);

        viewHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // index is the page position given by the adapter, and transitionHolder holds only
                // the views bind registered as shown.
                if (listener != null)
                    listener.onItemSelected(slide, index, viewHolder.transitionHolder);
            }
        });
    }

    /**
     * Returns the fragment so the adapter can hand it straight back from getItem.
     */
    public Fragment setOnClickListener(GalleryAdapter.OnItemSelectedListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Owns the page's views, the transition map and the YouTube loader for one fragment view; it
     * is made in onCreateView and unbound in unbindViewHolder.
     */
    protected class GallerySlideFragmentViewHolder extends FragmentViewHolder {
        @BindView(R.id.viewRowFeedGalleryContainer)
        View container;
        @BindView(R.id.imageViewRowFeedGalleryPage)
        ImageView imageView;
        @BindView(R.id.youTubeThumbnailViewFeedGalleryPage)
        YouTubeThumbnailView youTubeThumbnailView;
        @BindView(R.id.textViewFeedGalleryTitle)
        TextView titleTextView;
        @BindView(R.id.textViewFeedGalleryMessage)
        TextView messageTextView;
        @BindView(R.id.linearLayoutFeedGalleryPageTextContainer)
        LinearLayout textContainerLinearLayout;
        @BindView(R.id.buttonImageFeedGalleryPagePlay)
        ImageButton playImageButton;

        /**
         * Filled by bind under the keys itemTitle, itemDescription, itemYoutube and itemImage,
         * only for the views actually shown.
         */
        final TransitionHolder transitionHolder = new TransitionHolder();
        /**
         * Set only when YouTube initialization succeeds; null otherwise.
         */
        YouTubeThumbnailLoader thumbnailLoader;

        public GallerySlideFragmentViewHolder(Fragment fragment, LayoutInflater inflater, ViewGroup container, int layoutResId) {
            super(fragment, inflater, container, layoutResId);
            // Makes links in the HTML message tappable.
            messageTextView.setMovementMethod(LinkMovementMethod.getInstance());
        }

        @Override
        public void onColorCurrentAccent(Integer colorAccent) throws NullPointerException {
            super.onColorCurrentAccent(colorAccent);
            // Keeps message links in the current accent color.
            messageTextView.setLinkTextColor(colorAccent);
        }

        /**
         * Sets transition names, then caption visibility, then the media area; each step depends
         * only on data, the flags and the current theme accent.
         */
        public void bind(final Activity activity, final GallerySlide data, Boolean showCaption, Boolean fillImage, Integer index) {
            String typeName = data.getType() != null ? data.getType().name() : "";
            // Names join index, type name and a suffix: index 2 of type Image gives
            // 2Image_slideItemTitle, and a null type gives 2_slideItemTitle, so names differ per
            // page.
            ViewCompat.setTransitionName(GallerySlideFragment.this.getView(), Integer.toString(index) + typeName + "_slideItemContainer");
            ViewCompat.setTransitionName(titleTextView, Integer.toString(index) + typeName + "_slideItemTitle");
            ViewCompat.setTransitionName(messageTextView, Integer.toString(index) + typeName + "_slideItemDescription");
            ViewCompat.setTransitionName(imageView, Integer.toString(index) + typeName + "_slideItemImage");
            ViewCompat.setTransitionName(youTubeThumbnailView, Integer.toString(index) + typeName + "_slideItemYoutube");

            // Captions hide when showCaption is false or both title and message are null or empty;
            // otherwise the branches below show what exists and register it for transitions.
            if (!showCaption || (data.getTitle() == null || data.getTitle().isEmpty()) && (data.getMessage() == null || data.getMessage().isEmpty())) {
                titleTextView.setVisibility(View.GONE);
                messageTextView.setVisibility(View.GONE);
                textContainerLinearLayout.setVisibility(View.GONE);
            } else if (data.getTitle() != null && !data.getTitle().isEmpty() && data.getMessage() != null && !data.getMessage().isEmpty()) {
                titleTextView.setVisibility(View.VISIBLE);
                titleTextView.setText(data.getTitle());
                messageTextView.setVisibility(View.VISIBLE);
                // The message is parsed as HTML, unlike the plain-text title.
                messageTextView.setText(SpannedUtils.getFromHtmlString(data.getMessage()));
                textContainerLinearLayout.setVisibility(View.VISIBLE);

                transitionHolder.put("itemTitle", titleTextView);
                transitionHolder.put("itemDescription", messageTextView);
            } else if (data.getTitle() != null && !data.getTitle().isEmpty()) {
                titleTextView.setVisibility(View.VISIBLE);
                titleTextView.setText(data.getTitle());
                textContainerLinearLayout.setVisibility(View.VISIBLE);

                transitionHolder.put("itemTitle", titleTextView);
            } else if (data.getMessage() != null && !data.getMessage().isEmpty()) {
                messageTextView.setVisibility(View.VISIBLE);
                messageTextView.setText(SpannedUtils.getFromHtmlString(data.getMessage()));
                textContainerLinearLayout.setVisibility(View.VISIBLE);

                transitionHolder.put("itemDescription", messageTextView);
            }

            // fillImage true fits the whole image inside the view; false crops it to fill the
            // view.
            if (fillImage) imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            else imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            // A YouTube id wins over a thumbnail URL; with neither, the outer else shows a solid
            // accent color.
            if ((data.getThumbUrl() != null && !data.getThumbUrl().isEmpty()) || (data.getYoutubeId() != null && !data.getYoutubeId().isEmpty())) {
                if (data.getYoutubeId() != null && !data.getYoutubeId().isEmpty()) {
                    imageView.setVisibility(View.GONE);
                    youTubeThumbnailView.setVisibility(View.VISIBLE);
                    playImageButton.setVisibility(View.VISIBLE);

                    YouTubeThumbnailLoader.OnThumbnailLoadedListener onThumbnailLoadedListener = new YouTubeThumbnailLoader.OnThumbnailLoadedListener() {
                        @Override
                        public void onThumbnailLoaded(YouTubeThumbnailView youTubeThumbnailView, String s) {
                            youTubeThumbnailView.setVisibility(View.VISIBLE);
                            youTubeThumbnailView.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onThumbnailError(YouTubeThumbnailView youTubeThumbnailView, YouTubeThumbnailLoader.ErrorReason errorReason) {
                            // Thumbnail load errors fall back to YouTubeHelper's manual mode with
                            // the accent color, as initialization failure does below.
                            YouTubeHelper.setThumbnailManualMode(Timp.getContext(), data.getYoutubeId(), ThemeRepository.getInstance().getCurrentAcent().getValue(), youTubeThumbnailView);
                        }
                    };

                    // The view is initialized with the API key each time bind runs; on success the
                    // loader is kept for later release and starts loading the video's thumbnail.
                    youTubeThumbnailView.initialize(Timp.getGoogleAPIKey(), new YouTubeThumbnailView.OnInitializedListener() {
                        @Override
                        public void onInitializationSuccess(YouTubeThumbnailView view, YouTubeThumbnailLoader youTubeThumbnailLoader) {
                            thumbnailLoader = youTubeThumbnailLoader;
                            youTubeThumbnailLoader.setVideo(data.getYoutubeId());
                            youTubeThumbnailLoader.setOnThumbnailLoadedListener(onThumbnailLoadedListener);
                        }

                        @Override
                        public void onInitializationFailure(YouTubeThumbnailView view, YouTubeInitializationResult youTubeInitializationResult) {
                            YouTubeHelper.setThumbnailManualMode(Timp.getContext(), data.getYoutubeId(), ThemeRepository.getInstance().getCurrentAcent().getValue(), view);
                        }
                    });
                    // The play button opens the video through the activity passed to bind.
                    playImageButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            YouTubeHelper.launchYouTubeVideo(activity, data.getYoutubeId());
                        }
                    });

                    // Only the YouTube view is registered for transitions in this branch, since
                    // the image view is hidden.
                    transitionHolder.put("itemYoutube", youTubeThumbnailView);
                } else if (data.getThumbUrl() != null && !data.getThumbUrl().isEmpty()) {
                    youTubeThumbnailView.setVisibility(View.GONE);
                    playImageButton.setVisibility(View.GONE);
                    imageView.setVisibility(View.VISIBLE);
                    // Loads a preview at 10% size first, and shows an accent-colored drawable when
                    // loading fails or the model is null.
                    Glide
                            .with(getContext())
                            .load(data.getThumbUrl())
                            .thumbnail(0.1f)
                            .apply(new RequestOptions()
                                    .error(new ColorDrawable(ThemeRepository.getInstance().getCurrentAcent().getValue()))
                                    .fallback(new ColorDrawable(ThemeRepository.getInstance().getCurrentAcent().getValue())))
                            .into(imageView);

                    transitionHolder.put("itemImage", imageView);
                } else {
                    youTubeThumbnailView.setVisibility(View.GONE);
                    playImageButton.setVisibility(View.GONE);
                    imageView.setImageDrawable(new ColorDrawable(ThemeRepository.getInstance().getCurrentAcent().getValue()));
                    imageView.setVisibility(View.VISIBLE);
                }

            } else {
                imageView.setVisibility(View.VISIBLE);
                // With no media the page shows a block of accent color rather than an empty image.
                imageView.setImageDrawable(new ColorDrawable(ThemeRepository.getInstance().getCurrentAcent().getValue()));
                youTubeThumbnailView.setVisibility(View.GONE);
                playImageButton.setVisibility(View.GONE);
            }
        }

        public void setOnClickListener(View.OnClickListener onClickListener) {
            // Applies to the root view, while the fragment attaches its own tap handler to
            // container.
            getRoot().setOnClickListener(onClickListener);
        }

        @Override
        protected ToolbarManager.ActionType getToolbarActionType() {
            // Pages show no toolbar action.
            return ToolbarManager.ActionType.NONE;
        }
    }
}
