/*
 * Shows the detail screen for a service activity group: a collapsing header image, a title, an
 * HTML description, a vertical list of activities, a horizontal strip of professional chips and a
 * floating button. The group arrives as a Parcelable argument; onCreate reads it and
 * createPresenter hands it to the presenter, which fills the screen through the FeedServiceView
 * setters. Title, description and header image are kept in saved state, and restoreView applies
 * them again. Theme colour callbacks tint the toolbar, image and button, and clicks go to the
 * presenter together with the views that the next screen's transitions need.
 */
package com.beldavik.view.section.feed.service;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v13.view.ViewCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.beldavik.R;
import com.beldavik.model.data.layer.FeedItemLayer;
import com.beldavik.model.data.layer.ProfessionalLayer;
import com.beldavik.util.SpannedUtils;
import com.beldavik.view.adapters.ProfessionalChipAdapter;
import com.beldavik.view.section.BaseFragment;
import com.beldavik.view.transition.TransitionHolder;

import icepick.State;

import java.util.ArrayList;

public class FeedServiceFragment extends BaseFragment<FeedServiceView, FeedServicePresenter>
		implements FeedServiceView, FeedServicesActivityAdapter.OnServiceActivityItemClick {

	private static final String ARG_SERVICE = "service";

	private FeedServicesActivityAdapter adapter;

	private ProfessionalChipAdapter professionalChipAdapter;

	/**
	 * Stays null when the arguments carry no group; createPresenter passes this field on as is, so
	 * it must be read before the presenter is created.
	 */
	private FeedItemLayer.Service.ActivityGroup activityGroup;

	@State
	protected String title;

	@State
	protected String description;

	@State
	protected String headerImage;

	@BindView(R.id.textViewSlideDetailsTitle)
	TextView titleTextView;

	@BindView(R.id.textViewSlideDetailsDescription)
	TextView descriptionTextView;

	@BindView(R.id.imageViewSlideDetailsImage)
	ImageView mainImageView;

	@BindView(R.id.recyclerViewSlideDetailsActivities)
	RecyclerView recyclerViewActivities;

	@BindView(R.id.recyclerViewSlideDetailsProfessionals)
	RecyclerView recyclerViewProfessionals;

	@BindView(R.id.floatingActionButtonSlideDetails)
	FloatingActionButton floatingActionButton;

	@BindView(R.id.appBarFeedServicesDetails)
	AppBarLayout appBarLayout;

	@BindView(R.id.collapsingToolbarFeedServicesDetails)
	CollapsingToolbarLayout collapsingToolbar;

	@BindView(R.id.nestedScrollView)
	NestedScrollView nestedScrollView;

	public FeedServiceFragment() {
	}

	public static FeedServiceFragment newInstance(FeedItemLayer.Service.ActivityGroup serviceActivityGroup) {
		FeedServiceFragment fragment = new FeedServiceFragment();
		Bundle args = new Bundle();
		args.putParcelable(ARG_SERVICE, serviceActivityGroup);
		fragment.setArguments(args);
		return fragment;
	}

	@NonNull
	@Override
	public FeedServicePresenter createPresenter() {
		return new FeedServicePresenter(getContext(), activityGroup);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Holds back the enter transition until it is resumed, so the screen does not animate in
		// before its content is set.
		postponeEnterTransition();
		if (getArguments() != null && getArguments().getParcelable(ARG_SERVICE) != null) {
			activityGroup = getArguments().getParcelable(ARG_SERVICE);
		}
		// The adapters are created before any view exists, so onViewCreated can attach them and
		// the presenter's setters can fill them.
		adapter = new FeedServicesActivityAdapter(this);
		professionalChipAdapter = new ProfessionalChipAdapter(getActivity());
	}

	@Override
	protected int getLayoutRes() {
		return R.layout.fragment_feed_service;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		toolbarManager.setToolbarWithBackButton(getToolbar());
		// The toolbar starts with an empty title; setTitle replaces it once a non-empty title
		// arrives.
		toolbarManager.setTitle(getString(R.string.generic_empty));
		setHasOptionsMenu(true);
		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		recyclerViewActivities.setLayoutManager(new LinearLayoutManager(getContext()));
		recyclerViewProfessionals.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
		recyclerViewActivities.setItemAnimator(new DefaultItemAnimator());
		recyclerViewProfessionals.setItemAnimator(new DefaultItemAnimator());
		recyclerViewActivities.setAdapter(adapter);
		recyclerViewProfessionals.setAdapter(professionalChipAdapter);
		// Nested scrolling is turned off for both lists, so only the NestedScrollView scrolls and
		// the collapsing toolbar follows that scroll.
		recyclerViewActivities.setNestedScrollingEnabled(false);
		recyclerViewProfessionals.setNestedScrollingEnabled(false);
		// Both texts stay hidden until setTitle or setDescription receives a non-empty value.
		titleTextView.setVisibility(View.GONE);
		descriptionTextView.setVisibility(View.GONE);
		appBarLayout.setExpanded(true, true);
		// After the first layout pass, the listener removes itself and asks the scroll view for
		// one more layout. The null checks cover the case where the views were already unbound by
		// then.
		nestedScrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				if (nestedScrollView != null && nestedScrollView.getViewTreeObserver() != null) {
					nestedScrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
					nestedScrollView.requestLayout();
				}
			}
		});
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void onColorCurrentPrimary(Integer color) throws NullPointerException {
		super.onColorCurrentPrimary(color);
		collapsingToolbar.setBackgroundColor(color);
		collapsingToolbar.setContentScrimColor(color);
		// Until a picture loads, the header image is tinted with the primary colour;
		// setHeaderImage clears that tint once the image is ready.
		mainImageView.setColorFilter(color);
	}

	@Override
	public void onColorCurrentPrimaryDark(Integer color) throws NullPointerException {
		super.onColorCurrentPrimaryDark(color);
		collapsingToolbar.setStatusBarScrimColor(color);
	}

	@Override
	public void onColorCurrentAccent(Integer color) throws NullPointerException {
		super.onColorCurrentAccent(color);
		floatingActionButton.setBackgroundTintList(ColorStateList.valueOf(color));
	}

	@Override
	public void onColorCurrentAccentDark(Integer color) throws NullPointerException {
		super.onColorCurrentAccentDark(color);
		floatingActionButton.setRippleColor(color);
	}

	@Override
	protected void restoreView() {
		// Applies the saved strings again through the normal setters, so the visibility rules and
		// image loading run the same way as on first display.
		setTitle(title);
		setDescription(description);
		setHeaderImage(headerImage);
	}

	@Override
    protected Boolean supportsNewInit() {
	    return true;
    }

	@OnClick(R.id.imageViewSlideDetailsImage)
	public void onImageClickListener() {
		presenter.onShowZoomableImage();
	}

	@Override
	public void hideActionButton() {
		floatingActionButton.hide();
	}

	@Override
	public void showActionButton() {
		floatingActionButton.show();
	}

	@Override
	public void setTitle(String title) {
		this.title = title;
		// A null or empty title hides the text view and leaves the toolbar title unchanged; for
		// example, "" hides the view without touching the toolbar.
		if (title != null && !title.isEmpty()) {
			titleTextView.setText(title);
			toolbarManager.setTitle(title);
			titleTextView.setVisibility(View.VISIBLE);
		} else {
			titleTextView.setVisibility(View.GONE);
		}
	}

	@Override
	public void setDescription(String description) {
		this.description = description;
		if (description != null && !description.isEmpty()) {
			// The description is read as HTML markup and turned into styled text before it is
			// shown.
			descriptionTextView.setText(SpannedUtils.getFromHtmlString(description));
			descriptionTextView.setVisibility(View.VISIBLE);
		} else {
			descriptionTextView.setVisibility(View.GONE);
		}
	}

	@Override
	public void setHeaderImage(String image) {
		// A null image leaves both headerImage and the current picture unchanged; unlike setTitle,
		// it does not clear the field.
		if (image != null) {
			headerImage = image;
			Glide
					.with(getActivity())
					.load(image)
					.apply(RequestOptions.centerCropTransform())
					.listener(new RequestListener<Drawable>() {
						@Override
						public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
							// Returning false lets Glide carry on with its own failure handling,
							// and the colour tint stays on the image.
							return false;
						}

						@Override
						public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
							// unbind sets mainImageView to null, so a load that finishes after the
							// views are gone skips the tint reset; returning false lets Glide
							// still place the drawable.
							if (mainImageView != null) {
								mainImageView.setColorFilter(Color.TRANSPARENT);
							}
							return false;
						}
					})
					.into(mainImageView);
		}
	}

	@Override
	public void setServiceList(ArrayList<FeedItemLayer.Service.ActivityGroup.Activity> serviceList) {
		// A null or empty list hides the activities list without clearing the adapter, so the
		// adapter keeps its earlier items.
		if (serviceList == null || serviceList.isEmpty()) {
			recyclerViewActivities.setVisibility(View.GONE);
		} else {
			recyclerViewActivities.setVisibility(View.VISIBLE);
			adapter.set(serviceList);
		}
	}

	@Override
	public void setProfessionalList(ArrayList<ProfessionalLayer> professionalList) {
		if (professionalList == null || professionalList.isEmpty()) {
			recyclerViewProfessionals.setVisibility(View.GONE);
		} else {
			recyclerViewProfessionals.setVisibility(View.VISIBLE);
			professionalChipAdapter.set(professionalList);
		}
	}

	@OnClick(R.id.floatingActionButtonSlideDetails)
	public void onShowActivityGroup() {
		// Transition names are set just before the presenter navigates. The TransitionHolder keys
		// the views by the same names, so the next screen can match them.
		ViewCompat.setTransitionName(collapsingToolbar, getString(R.string.transition_names_collapsingToolbarLayout));
		ViewCompat.setTransitionName(appBarLayout, getString(R.string.transition_names_appBarLayout));
		ViewCompat.setTransitionName(getToolbar(), getString(R.string.transition_names_toolbar));
		// The title gets a literal transition name instead of a string resource, while the holder
		// stores it under the key "itemTitle".
		ViewCompat.setTransitionName(titleTextView, "textViewAutoTicketRowTitle");
		TransitionHolder transitionHolder = new TransitionHolder();
		transitionHolder.put(getString(R.string.transition_names_collapsingToolbarLayout), collapsingToolbar);
		transitionHolder.put(getString(R.string.transition_names_toolbar), getToolbar());
		transitionHolder.put(getString(R.string.transition_names_appBarLayout), appBarLayout);
		transitionHolder.put("itemTitle", titleTextView);
		presenter.onShowActivityGroup(transitionHolder);
	}

	@Override
	public void onItemClickListener(FeedItemLayer.Service.ActivityGroup.Activity data, TransitionHolder transitionHolder) {
		// Only the collapsing toolbar is renamed here; the other shared views arrive in the holder
		// passed in from the activity row.
		ViewCompat.setTransitionName(collapsingToolbar, "collapsingToolbar");
		presenter.onShowActivity(data.getActivityId(), transitionHolder);
	}

}
