/*
 * Shows the feed screen as the view half of a presenter pair. The presenter pushes list data, user
 * mode, toolbar title, images, logo and button visibility through the view methods, and adapter
 * clicks come back through the click callbacks, which mostly forward to the presenter. Toolbar and
 * button settings are copied into the @State fields as they are set, so restoreView can reapply
 * them to fresh views after recreation. Clicks that open another screen first give the shared
 * views transition names and put them in a TransitionHolder. The utility methods at the end start
 * outside activities for maps, mail, the dialer and the browser.
 */
package com.beldavik.view.section.feed;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v13.view.ViewCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.beldavik.R;
import com.beldavik.model.data.layer.CenterStoryLayer;
import com.beldavik.model.data.layer.FeedItemLayer;
import com.beldavik.model.data.layer.TicketLayer;
import com.beldavik.model.data.layer.UserLayer;
import com.beldavik.model.data.model.CenterItem;
import com.beldavik.model.data.model.FeedItem;
import com.beldavik.view.section.BaseFragment;
import com.beldavik.view.section.gallery.GallerySlide;
import com.beldavik.view.transition.TransitionHolder;

import icepick.State;

import it.sephiroth.android.library.tooltip.Tooltip;

import java.util.ArrayList;

public class FeedFragment extends BaseFragment<FeedView, FeedPresenter> implements FeedView, FeedAdapter.OnFeedClick {
    /**
     * Assigned only in onCreateView, so showTooltipNewBooking depends on the view having been
     * created first.
     */
    Tooltip.TooltipView newBookingTooltip;
    Tooltip.TooltipView switchTooltip;
    private FeedAdapter adapter;
    /**
     * Null until onPrepareOptionsMenu runs, which is why restoreView and setSwitchButtonEnable
     * check it before use.
     */
    private MenuItem swapItem;

    /**
     * Boxed Booleans stay null until the presenter sets them. restoreView treats a null button
     * flag as hidden.
     */
    @State protected Boolean stateFloatingActionButtonEnable;
    @State protected String stateTitle;
    @State protected Boolean stateSwitchButtonEnable;
    @State protected String stateBackgroundImageUrl;
    @State protected String stateLogoUrl;

    @BindView(R.id.recyclerViewWall) RecyclerView recyclerView;
    @BindView(R.id.collapsingToolbarWall) CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.appBarLayoutWall) AppBarLayout appBarLayout;
    @BindView(R.id.imageViewWallToolbarBackground) ImageView toolbarBackgroundImageView;
    @BindView(R.id.imageViewWallToolbarForeground) ImageView toolbarForegroundImageView;
    @BindView(R.id.imageViewWallToolbarLogo) ImageView toolbarLogoImageView;
    @BindView(R.id.floatingBookAction)  FloatingActionButton floatingActionButton;
    @BindView(R.id.swipeRefreshLayout) SwipeRefreshLayout swipeRefreshLayout;


    public static FeedFragment newInstance() {
        return new FeedFragment();
    }

    @Override
    public FeedPresenter createPresenter() {
        return new FeedPresenter(getContext());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is made here, not in onCreateView, so it and its items outlive a torn-down
        // view and are attached again to each new RecyclerView.
        adapter = new FeedAdapter(getActivity(), getFragmentManager(), this);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_feed;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        this.toolbarManager.setToolbarWithBurgerButton(getToolbar());
        this.toolbarManager.setToolbarColorTransparent();
        // Without this the fragment's onCreateOptionsMenu and onPrepareOptionsMenu would not be
        // called, and swapItem would never be found.
        setHasOptionsMenu(true);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        recyclerView.setAdapter(adapter);

        // The expanded title starts transparent. setToolbarLogo and restoreView switch it to
        // colorTitle only when there is no logo URL, while the collapsed title always uses
        // colorTitle.
        collapsingToolbar.setExpandedTitleColor(getResources().getColor(android.R.color.transparent));
        collapsingToolbar.setCollapsedTitleTextColor(ContextCompat.getColor(getContext(), R.color.colorTitle));

        // Runs once. After the first global layout it removes itself so it won't fire on every
        // later pass, then asks the refresh layout for one more layout pass. The null check covers
        // the field being cleared by the view binding's unbind before the callback fires.
        swipeRefreshLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    swipeRefreshLayout.requestLayout();
                }
            }
        });


        DisplayMetrics displaymetrics = getResources().getDisplayMetrics();

        // Built now but shown only when showTooltipNewBooking is called. It sits left of the
        // button, opens after a 1000 ms delay, closes on any touch (consuming it) or after 3000
        // ms, and is capped at half the screen width. For example, a 1080 px wide screen gives a
        // maximum width of 540 px.
        newBookingTooltip = Tooltip.make(getContext(),
                new Tooltip.Builder(101)
                        .withStyleId(R.style.ToolTipLayoutCustomStyle)
                        .anchor(floatingActionButton, Tooltip.Gravity.LEFT)
                        .closePolicy(Tooltip.ClosePolicy.TOUCH_ANYWHERE_CONSUME, 3000)
                        .activateDelay(1000)
                        .showDelay(1000)
                        .text(getString(R.string.booking_title))
                        .maxWidth(displaymetrics.widthPixels / 2)
                        .withArrow(true)
                        .withOverlay(true)
                        .build()
        );

        return view;
    }

    @Override
    public void onColorCurrentPrimary(Integer primary){
        super.onColorCurrentPrimary(primary);
        // The primary colour fills the image overlay behind the toolbar and the scrim that covers
        // the collapsing toolbar once it shrinks.
        toolbarForegroundImageView.setBackgroundColor(primary);
        collapsingToolbar.setContentScrimColor(primary);
    }

    @Override
    public void onColorCurrentPrimaryDark(Integer primaryDark){
        super.onColorCurrentPrimaryDark(primaryDark);
        collapsingToolbar.setStatusBarScrimColor(primaryDark);
    }

    @Override
    public void onColorCurrentAccent(Integer accent) {
        super.onColorCurrentAccent(accent);

        // The accent colour tints the button background, and the dark accent below becomes its
        // ripple.
        floatingActionButton.setBackgroundTintList(ColorStateList.valueOf(accent));

    }

    @Override
    public void onColorCurrentAccentDark(Integer accentDark) {
        super.onColorCurrentAccentDark(accentDark);

        floatingActionButton.setRippleColor(accentDark);
    }

    @Override
    protected void restoreView(){

        // Reapplies the saved title, button, images and logo to newly bound views, using the same
        // rules as the matching setters.
        collapsingToolbar.setTitle(stateTitle);
        // A null flag counts as false, so the button stays hidden until the presenter has enabled
        // it.
        floatingActionButton.setVisibility((stateFloatingActionButtonEnable != null && stateFloatingActionButtonEnable) ? View.VISIBLE : View.GONE);
        // thumbnail(0.1f) makes Glide show a copy at 10% of the size first, while the full image
        // loads.
        Glide.with(this).load(stateBackgroundImageUrl).thumbnail(0.1f).into(toolbarBackgroundImageView);
        Glide.with(this).load(stateLogoUrl).into(toolbarLogoImageView);

        // When a logo is present, the expanded title is made transparent so the logo is shown
        // instead. With no logo, the title is drawn in colorTitle.
        collapsingToolbar.setExpandedTitleColor(stateLogoUrl == null ? ContextCompat.getColor(getContext(), R.color.colorTitle) : getResources().getColor(android.R.color.transparent));

        // If the menu isn't prepared yet, the saved flag is applied later through
        // onPrepareOptionsMenu and the presenter.
        if(swapItem != null) {
            swapItem.setVisible(stateSwitchButtonEnable);
        }
    }

    @Override
    protected Boolean supportsNewInit(){
        return true;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first keeps items from earlier inflations or other fragments from being
        // duplicated before feed_menu is added.
        menu.clear();
        inflater.inflate(R.menu.feed_menu, menu);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        // Cached so the presenter's later setSwitchButtonEnable calls can toggle this item's
        // visibility.
        this.swapItem = menu.findItem(R.id.action_switch_center);

        DisplayMetrics displaymetrics = getResources().getDisplayMetrics();

        // Called after swapItem is cached, so the presenter can set the switch item's state now
        // that it exists.
        presenter.setupSwitchButton();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the center switch is consumed here. All other items go to the base class, and its
        // result is returned.
        boolean handled = true;

        switch (item.getItemId()) {
            case R.id.action_switch_center:
                presenter.onSwithButtonClick();
                break;

            default:
                handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }


    /*-----------------Mvp--------------------*/

    @Override
    public void setData(ArrayList<FeedItemLayer> data) {
        adapter.addData(data);
    }

    @Override
    public void clearData() {
        adapter.clearData();
    }

    @Override
    public void setGuestMode() {
        // Guest and logged modes always set the user and the authenticated flag together, so the
        // adapter never holds a user without being marked authenticated.
        adapter.setUser(null);
        adapter.setAutenticathed(false);
    }

    @Override
    public void setLogedMode(UserLayer user) {
        adapter.setUser(user);
        adapter.setAutenticathed(true);
    }

    @Override
    public void setBookingButtonEnable(Boolean enable) {
        // Stored before use so restoreView can bring back the same visibility after recreation.
        stateFloatingActionButtonEnable = enable;
        floatingActionButton.setVisibility(enable ? View.VISIBLE : View.GONE);
        // Purchase entries in the list follow the same flag as the booking button.
        adapter.setShouldShowPurchases(enable);
    }

    @Override
    public void setToolbarTitle(String title) {
        stateTitle = title;
        collapsingToolbar.setTitle(title);
    }

    @Override
    public void setToolbarImage(String url) {
        stateBackgroundImageUrl = url;
        Glide.with(this).load(url).thumbnail(0.1f).into(toolbarBackgroundImageView);
    }

    @Override
    public void setToolbarLogo(String url) {
        // Stored for restoreView. The title colour rule below matches the one there, so the two
        // paths stay consistent.
        stateLogoUrl = url;
        Glide.with(this).load(url).into(toolbarLogoImageView);
        collapsingToolbar.setExpandedTitleColor(url != null ? getResources().getColor(android.R.color.transparent) : ContextCompat.getColor(getContext(), R.color.colorTitle));
    }

    @Override
    public void setSwitchButtonEnable(boolean isEnable) {
        // Recorded even when the menu item doesn't exist yet, so the value survives until the menu
        // or the view is rebuilt.
        stateSwitchButtonEnable = isEnable;

        if(swapItem != null) {
            swapItem.setVisible(isEnable);
        }
    }

    @Override
    public void showTooltipNewBooking(){
        newBookingTooltip.show();
    }

    @Override
    public void showTooltipSwitch(){
    }


    /*-----------------FeedListener--------------------*/

    @OnClick(R.id.floatingBookAction)
    public void onNewBookingClick(View view) {
        // Each shared view gets a transition name, and the holder maps that same name to the view,
        // so the next screen can pair the views by name.
        TransitionHolder transitionHolder = new TransitionHolder();

        ViewCompat.setTransitionName(appBarLayout, getString(R.string.transition_names_appBarLayout));
        ViewCompat.setTransitionName(collapsingToolbar, getString(R.string.transition_names_collapsingToolbarLayout));
        ViewCompat.setTransitionName(getToolbar(), getString(R.string.transition_names_toolbar));

        transitionHolder.put(getString(R.string.transition_names_collapsingToolbarLayout), collapsingToolbar);
        transitionHolder.put(getString(R.string.transition_names_appBarLayout), appBarLayout);
        transitionHolder.put(getString(R.string.transition_names_toolbar), getToolbar());

        presenter.newBooking(transitionHolder);
    };

    @Override
    public void onShowMoreTickets() {
        presenter.onShowMoreTickets();
    }

    @Override
    public void onShowVoucher() {
        presenter.onShowVoucher();
    }

    @Override
    public void onShowTickets(TransitionHolder transitionHolder) {
        // Only the toolbar is added here. Any other shared views are already in the holder the
        // adapter passes in.
        ViewCompat.setTransitionName(getToolbar(), getString(R.string.transition_names_toolbar));
        transitionHolder.put(getString(R.string.transition_names_toolbar), getToolbar());

        presenter.onShowTickets(transitionHolder);
    }

    @Override
    public void onShowNotifications() {
        presenter.onShowNotifications();
    }

    @Override
    public void onShowTicket(TicketLayer ticketLayer) {
        presenter.onShowTicket(ticketLayer);
    }

    @Override
    public void onShowWallEntry(CenterStoryLayer centerStoryLayer, TransitionHolder transitionHolder) {
        ViewCompat.setTransitionName(appBarLayout, getString(R.string.transition_names_appBarLayout));
        ViewCompat.setTransitionName(collapsingToolbar, getString(R.string.transition_names_collapsingToolbarLayout));
        ViewCompat.setTransitionName(getToolbar(), getString(R.string.transition_names_toolbar));

        transitionHolder.put(getString(R.string.transition_names_collapsingToolbarLayout), collapsingToolbar);
        transitionHolder.put(getString(R.string.transition_names_appBarLayout), appBarLayout);
        transitionHolder.put(getString(R.string.transition_names_toolbar), getToolbar());

        presenter.onShowWallEntry(centerStoryLayer, transitionHolder);
    }

    @Override
    public void onShowGalleryEntry(ArrayList<GallerySlide> slideList, int position, TransitionHolder transitionHolder) {
        presenter.onShowGalleryEntry(slideList, position, transitionHolder);    }

    @Override
    public void onContactMapClick(Double latitude, Double longitude) {
        presenter.onContactMapClick(latitude, longitude);
    }

    @Override
    public void onContactPhoneClick(String number) {
        presenter.onContactPhoneClick(number);
    }

    @Override
    public void onContactEmailClick(String email) {
        presenter.onContactEmailClick(email);
    }

    @Override
    public void onContactWebsiteClick(String url) {
        presenter.onContactWebsiteClick(url);
    }

    @Override
    public void onServiceClick(FeedItemLayer.Service.ActivityGroup data, TransitionHolder transitionHolder) {
        // Unlike the wall-entry path, the service path also shares the floating action button.
        ViewCompat.setTransitionName(appBarLayout, getString(R.string.transition_names_appBarLayout));
        ViewCompat.setTransitionName(collapsingToolbar, getString(R.string.transition_names_collapsingToolbarLayout));
        ViewCompat.setTransitionName(getToolbar(), getString(R.string.transition_names_toolbar));
        ViewCompat.setTransitionName(floatingActionButton, getString(R.string.transition_names_floatingActionButton));

        transitionHolder.put(getString(R.string.transition_names_collapsingToolbarLayout), collapsingToolbar);
        transitionHolder.put(getString(R.string.transition_names_appBarLayout), appBarLayout);
        transitionHolder.put(getString(R.string.transition_names_toolbar), getToolbar());
        transitionHolder.put(getString(R.string.transition_names_floatingActionButton), floatingActionButton);

        presenter.onServiceClick(data, transitionHolder);
    }

    @Override
    public void onLoginButtonClick(TransitionHolder transitionHolder){
        presenter.onLoginButtonClick(transitionHolder);
    }

    @Override
    public void onCustomClick(FeedItem.CustomHolder customHolder, TransitionHolder transitionHolder) {
        presenter.onCustomClick(customHolder, transitionHolder);
    }

    @Override
    public void onShowProfile(TransitionHolder transitionHolder) {
        presenter.onShowProfile(transitionHolder);
    }

    @Override
    public void onShowStore(TransitionHolder transitionHolder) {
        presenter.onShowStore(transitionHolder);
    }

    @Override
    public void onShowCenterItem(TransitionHolder transitionHolder, CenterItem item) {
        presenter.onShowCenterItem(transitionHolder, item);
    }

    //----------------------------------------------------------------------------------------------
    // UTILITY METHODS
    //----------------------------------------------------------------------------------------------

    @Override
    public void sendToAddress(Double latitude, Double longitude){
        // Coordinates are joined as "lat,lng" and sent as the daddr parameter. For example, 40.5
        // and -3.25 give daddr=40.5,-3.25. A null coordinate becomes the text "null".
        String uriParams = latitude + "," +  longitude;
        String uriCall = "http://maps.google.com/maps?daddr=" + uriParams;
        Intent uriIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(uriCall));

        startActivity(uriIntent);
    }

    @Override
    public void sendToEmail(String email){
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType("text/plain");

        // EXTRA_EMAIL takes an array of recipients, so the single address is wrapped in one.
        String[] toEmailAddresses = {email};
        emailIntent.putExtra(Intent.EXTRA_EMAIL, toEmailAddresses);

        // The chooser lets the user pick a mail app instead of relying on a default handler.
        Intent chooser = Intent.createChooser(emailIntent, getResources().getString(R.string.action_send_mail_with));
        startActivity(chooser);
    }

    @Override
    public void sendToPhone(String phone){
        String uri = "tel:" + phone;
        // ACTION_DIAL opens the dialer with the number filled in but doesn't place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(uri));

        startActivity(intent);
    }

    @Override
    public void sendToWeb(String url){
        Intent webIntent = null;

        try {
            if(!url.startsWith("http://") && !url.startsWith("https://"))
                url = "http://" + url;

            webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

            startActivity(webIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
