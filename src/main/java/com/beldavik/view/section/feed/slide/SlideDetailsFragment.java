/*
 * Shows the detail screen for one slide, built from either a CenterStoryLayer or an ImageLayer
 * passed through the fragment arguments. onCreate reads whichever argument is present, and
 * createPresenter hands both fields to SlideDetailsPresenter, at most one of them non-null. The
 * SlideDetailsView setters implemented here fill the title, date, description, share item and
 * header media, while menu and click events are forwarded to the presenter. The share item's
 * visibility is kept in a flag until the menu exists, and a YouTube thumbnail loader obtained
 * during header setup is held until the view is destroyed.
 */
package com.beldavik.view.section.feed.slide;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeThumbnailLoader;
import com.google.android.youtube.player.YouTubeThumbnailView;
import com.beldavik.R;
import com.beldavik.Timp;
import com.beldavik.events.ScreenSwitchEvent;
import com.beldavik.model.data.layer.CenterStoryLayer;
import com.beldavik.model.data.layer.FeedItemLayer;
import com.beldavik.model.data.layer.ImageLayer;
import com.beldavik.model.data.repo.ThemeRepository;
import com.beldavik.util.SpannedUtils;
import com.beldavik.util.YouTubeHelper;
import com.beldavik.view.section.BaseFragment;

public class SlideDetailsFragment extends BaseFragment<SlideDetailsView, SlideDetailsPresenter>
    implements SlideDetailsView {

    /**
     * Argument keys; a fragment carries only one of them, depending on which newInstance overload
     * created it.
     */
    private static final String ARG_CENTER_STORY = "centerStory";
    private static final String ARG_IMAGE        = "image";

    @BindView(R.id.appBarCenterStory)
    AppBarLayout            appBarLayout;
    @BindView(R.id.collapsingToolbarCenterStory)
    CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.imageViewSlideDetailsImage)
    ImageView               mainImageView;
    @BindView(R.id.textViewSlideDetailsTitle)
    TextView                titleTextView;
    @BindView(R.id.textViewSlideDetailsDate)
    TextView                dateTextView;
    @BindView(R.id.textViewSlideDetailsDescription)
    TextView                descriptionTextView;
    @BindView(R.id.youTubeThumbnailViewSlideDetails)
    YouTubeThumbnailView    youTubeThumbnailView;
    @BindView(R.id.buttonImageButtonSlideDetails)
    ImageButton             playButton;
    @BindView(R.id.frameLayoutSlideDetailsMediaContainer)
    FrameLayout             mediaContainer;

    /**
     * Null until onCreateOptionsMenu runs; setShareUrl checks it to choose between updating the
     * item and storing a flag.
     */
    MenuItem shareItem;

    private CenterStoryLayer centerStoryLayer;
    private ImageLayer       imageLayer;

    private FeedItemLayer.Service.ActivityGroup activityGroup;

    /**
     * Set when the thumbnail view initializes in setHeaderImage and released in onDestroyView.
     */
    private YouTubeThumbnailLoader thumbnailLoader;

    /**
     * Share visibility requested before the menu existed; applied in onCreateOptionsMenu.
     */
    private boolean shouldShowShareItem;

    /**
     * The layer is stored as a Parcelable in the arguments, which the framework keeps when it
     * recreates the fragment.
     */
    public static SlideDetailsFragment newInstance(CenterStoryLayer centerStory) {
        SlideDetailsFragment fragment = new SlideDetailsFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_CENTER_STORY, centerStory);
        fragment.setArguments(args);
        return fragment;
    }

    public static SlideDetailsFragment newInstance(ImageLayer imageLayer) {
        SlideDetailsFragment fragment = new SlideDetailsFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_IMAGE, imageLayer);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Passes both layers; after onCreate at most one of them is non-null.
     */
    @Override public SlideDetailsPresenter createPresenter() {
        return new SlideDetailsPresenter(getContext(), centerStoryLayer, imageLayer);
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The center story takes precedence, and the image argument is read only when no story is
        // present. With neither argument, both fields stay null.
        if (getArguments() != null && getArguments().getParcelable(ARG_CENTER_STORY) != null) {
            centerStoryLayer = getArguments().getParcelable(ARG_CENTER_STORY);
        } else {
            if (getArguments() != null && getArguments().getParcelable(ARG_IMAGE) != null) {
                imageLayer = getArguments().getParcelable(ARG_IMAGE);
            }
        }
    }

    @Override protected int getLayoutRes() {
        return R.layout.fragment_slide_details;
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                       Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The toolbar starts with an empty title string until setTitle provides a non-empty one.
        toolbarManager.setToolbarWithBackButton(getToolbar());
        getToolbar().setTitle(getString(R.string.generic_empty));
        setHasOptionsMenu(true);
        return view;
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The text views start hidden, and each setter below shows its view only for non-empty
        // input; LinkMovementMethod makes links in the description respond to taps.
        titleTextView.setVisibility(View.GONE);
        dateTextView.setVisibility(View.GONE);
        descriptionTextView.setVisibility(View.GONE);
        descriptionTextView.setMovementMethod(LinkMovementMethod.getInstance());
        super.onViewCreated(view, savedInstanceState);
    }

    @Override public void onDestroyView() {
        // Releases the YouTube loader before the views go away; nulling it keeps a later call from
        // releasing it again.
        if (thumbnailLoader != null) {
            thumbnailLoader.release();
            thumbnailLoader = null;
        }
        super.onDestroyView();
    }

    /**
     * Primary color paints the toolbar, the collapsing toolbar background and its collapsed
     * content scrim.
     */
    @Override public void onColorCurrentPrimary(Integer color) throws NullPointerException {
        super.onColorCurrentPrimary(color);
        toolbarManager.setToolbarColor(color);
        collapsingToolbar.setBackgroundColor(color);
        collapsingToolbar.setContentScrimColor(color);
    }

    /**
     * Dark primary goes to the collapsing toolbar's status bar scrim.
     */
    @Override public void onColorCurrentPrimaryDark(Integer color) throws NullPointerException {
        super.onColorCurrentPrimaryDark(color);
        collapsingToolbar.setStatusBarScrimColor(color);
    }

    /**
     * Accent colors the links inside the description.
     */
    @Override public void onColorCurrentAccent(Integer color) throws NullPointerException {
        super.onColorCurrentAccent(color);
        descriptionTextView.setLinkTextColor(color);
    }

    /**
     * Clearing first keeps items from being duplicated if the menu is created again; the share
     * item takes the visibility stored by setShareUrl.
     */
    @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
        inflater.inflate(R.menu.center_stories_menu, menu);
        shareItem = menu.findItem(R.id.action_share);
        shareItem.setVisible(shouldShowShareItem);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Share is handed to the presenter; every other item falls through to the superclass.
     */
    @Override public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case R.id.action_share:
                presenter.shareContent();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    /**
     * Bound through ButterKnife. When setHeaderImage loads an image it replaces this listener,
     * because a view keeps only one click listener.
     */
    @OnClick(R.id.imageViewSlideDetailsImage)
    public void onImageClickListener() {
        presenter.onShowZoomableImage();
    }

    @Override public void launchYoutubePlayer(String youtubeVideo) {
        YouTubeHelper.launchYouTubeVideo(getActivity(), youtubeVideo);
    }

    /**
     * Sends the URL as plain text with ACTION_SEND, so the system chooses the receiving app.
     */
    @Override public void showShareurl(String url) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, url);
        sendIntent.setType("text/plain");
        startActivity(sendIntent);
    }

    @OnClick(R.id.buttonImageButtonSlideDetails)
    public void onPlayButtonClick() {
        presenter.onPlayYoutubeVideo();
    }

    /**
     * A non-empty title also becomes the toolbar title; a null or empty one only hides the text
     * view and leaves the toolbar title unchanged.
     */
    @Override public void setTitle(String title) {
        if (title != null && !title.isEmpty()) {
            titleTextView.setText(title);
            toolbarManager.setTitle(title);
            titleTextView.setVisibility(View.VISIBLE);
        } else {
            titleTextView.setVisibility(View.GONE);
        }
    }

    @Override public void setDate(String date) {
        if (date != null && !date.isEmpty()) {
            dateTextView.setText(date);
            dateTextView.setVisibility(View.VISIBLE);
        } else {
            dateTextView.setVisibility(View.GONE);
        }
    }

    /**
     * The string is converted by SpannedUtils before display, and links in the result respond to
     * taps through the movement method set in onViewCreated.
     */
    @Override public void setDescription(String description) {
        if (description != null && !description.isEmpty()) {
            descriptionTextView.setText(SpannedUtils.getFromHtmlString(description));
            descriptionTextView.setVisibility(View.VISIBLE);
        } else {
            descriptionTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Only null hides sharing, so an empty string still shows the item. If the menu exists the
     * item is updated directly; otherwise the flag is kept for onCreateOptionsMenu.
     */
    @Override public void setShareUrl(String url) {
        if (shareItem != null) {
            shareItem.setVisible(url != null);
        } else {
            shouldShowShareItem = url != null;
        }
    }

    /**
     * An image wins over a video: with both set, only the image is loaded. With neither, the whole
     * media container is hidden.
     */
    @Override public void setHeaderImage(final String image, final String youtubeVideo) {
        if (image != null && !image.isEmpty()) {
            Glide.with(getActivity()).load(image).into(mainImageView);
            // Opens the image URL through a ScreenSwitchEvent.ZoomableImage.
            mainImageView.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    new ScreenSwitchEvent.ZoomableImage(image).show();
                }
            });
            mediaContainer.setVisibility(View.VISIBLE);
        } else if (youtubeVideo != null && !youtubeVideo.isEmpty()) {
            // Load success and load error both end with the thumbnail and the play button visible;
            // an error first switches to YouTubeHelper's manual mode with the current accent
            // value.
            final YouTubeThumbnailLoader.OnThumbnailLoadedListener onThumbnailLoadedListener = new YouTubeThumbnailLoader.OnThumbnailLoadedListener() {
                @Override public void onThumbnailLoaded(YouTubeThumbnailView youTubeThumbnailView,
                                                        String s) {
                    youTubeThumbnailView.setVisibility(View.VISIBLE);
                    playButton.setVisibility(View.VISIBLE);
                }

                @Override
                public void onThumbnailError(YouTubeThumbnailView youTubeThumbnailView,
                                             YouTubeThumbnailLoader.ErrorReason errorReason) {
                    YouTubeHelper.setThumbnailManualMode(Timp.getContext(),
                            youtubeVideo,
                            ThemeRepository.getInstance().getCurrentAcent().getValue(),
                            youTubeThumbnailView);
                    youTubeThumbnailView.setVisibility(View.VISIBLE);
                    playButton.setVisibility(View.VISIBLE);
                }
            };

            youTubeThumbnailView.initialize(Timp.getGoogleAPIKey(),
                    new YouTubeThumbnailView.OnInitializedListener() {
                        @Override
                        public void onInitializationSuccess(YouTubeThumbnailView youTubeThumbnailView,
                                                            YouTubeThumbnailLoader youTubeThumbnailLoader) {
                            // Kept so that onDestroyView can release it.
                            thumbnailLoader = youTubeThumbnailLoader;
                            youTubeThumbnailLoader.setVideo(youtubeVideo);
                            youTubeThumbnailLoader.setOnThumbnailLoadedListener(
                                    onThumbnailLoadedListener);
                        }

                        @Override public void onInitializationFailure(YouTubeThumbnailView youTubeThumbnailView,
                                                                      YouTubeInitializationResult youTubeInitializationResult) {
                            // An initialization failure takes the same manual fallback and still
                            // shows the play button, so the video can be launched either way.
                            YouTubeHelper.setThumbnailManualMode(Timp.getContext(),
                                    youtubeVideo,
                                    ThemeRepository.getInstance().getCurrentAcent().getValue(),
                                    youTubeThumbnailView);
                            youTubeThumbnailView.setVisibility(View.VISIBLE);
                            playButton.setVisibility(View.VISIBLE);
                        }
                    });

            // The container is shown at once; the thumbnail and the play button become visible
            // only after one of the loader callbacks.
            mediaContainer.setVisibility(View.VISIBLE);
        } else {
            mediaContainer.setVisibility(View.GONE);
        }
    }
}
