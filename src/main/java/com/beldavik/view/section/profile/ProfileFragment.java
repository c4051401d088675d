/*
 * Shows the signed-in user's profile: name, email, rounded avatar and a version label, plus rows
 * that open the information, password, payment method and notification settings screens.
 * ProfilePresenter pushes user data in through the ProfileView methods, and each row click is
 * handed back to the presenter along with transitionHolder. Theme colors from the onColorCurrent
 * callbacks tint the app bar, the toolbar and the four row icons. Logout asks for confirmation,
 * turns off Google credential auto sign-in, then asks the presenter to remove the session.
 */
package com.beldavik.view.section.profile;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.google.android.gms.auth.api.Auth;
import com.beldavik.R;
import com.beldavik.util.AttributionBuilder;
import com.beldavik.util.DrawableUtils;
import com.beldavik.view.helper.GoogleApiBridge;
import com.beldavik.view.section.BaseFragment;
import com.beldavik.view.transition.TransitionHolder;

public class ProfileFragment extends BaseFragment<ProfileView, ProfilePresenter> implements ProfileView {

    @BindView(R.id.appBarLayoutProfile) AppBarLayout appBarLayout;
    @BindView(R.id.imageViewProfileImage) ImageView imageView;
    @BindView(R.id.imageViewProfileName) TextView titleTextView;
    @BindView(R.id.imageViewProfileEmail) TextView emailTextView;
    @BindView(R.id.textViewProfileVersion) TextView varsionTextView;
    /**
     * Icons are in the order of the ids listed here, and all four are tinted together with the
     * accent color.
     */
    @BindViews({R.id.imageViewProfileInfoData, R.id.imageViewProfilePassword, R.id.imageViewProfilePaymentMethod, R.id.imageViewProfileNotificationSettings}) ImageView[] iconsImageView;
    TransitionHolder transitionHolder;

    public static ProfileFragment newInstance() {
        ProfileFragment fragment = new ProfileFragment();
        return fragment;
    }

    public ProfileFragment() {}

    @Override
    public ProfilePresenter createPresenter() {
        // getContext() returns null before the fragment is attached, so this relies on being
        // called after attach.
        return new ProfilePresenter(getContext());
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_profile;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The views used below must already be bound when the base call returns, since
        // varsionTextView is used right after it.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        toolbarManager.setToolbarWithBackButton(getToolbar());
        getToolbar().setTitle(getString(R.string.profile_title));
        int versionCode = 190;
        String versionName = "4.9.0";
        // The profile_version string gets the name and then the code as its two format arguments.
        varsionTextView.setText(getString(R.string.profile_version, versionName, versionCode));
        return view;
    }

    @Override
    public void onColorCurrentPrimary(Integer color) throws NullPointerException {
        super.onColorCurrentPrimary(color);
        // Base handling runs first, then the app bar and the toolbar take the primary color so the
        // two stay in step.
        appBarLayout.setBackgroundColor(color);
        toolbarManager.setToolbarColor(color);
    }

    @Override
    public void onColorCurrentAccent(Integer color) throws NullPointerException {
        super.onColorCurrentAccent(color);
        for (ImageView icon : iconsImageView) icon.setColorFilter(color);
    }

    // * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *
    @Override
    public void setTitle(String title) {
        titleTextView.setText(title);
    }

    @Override
    public void setSubtitle(String subtitle) {
        emailTextView.setText(subtitle);
    }

    @Override
    public void setImage(String imageUrl, String title) {
        // Both the image URL and the user's name go to DrawableUtils, which loads the avatar into
        // imageView.
        DrawableUtils.loadRoundedImage(getContext(), imageUrl, title, imageView);
    }

    // * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *
    @OnClick(R.id.tableRowProfileInfoData)
    public void showProfileInformation() {
        // Each row handler only forwards to the presenter, which picks the target screen. All four
        // handlers pass the same transitionHolder field.
        presenter.showProfileInformation(transitionHolder);
    }

    @OnClick(R.id.tableRowProfilePassword)
    public void showProfilePassword() {
        presenter.showProfilePassword(transitionHolder);
    }

    @OnClick(R.id.tableRowProfilePaymentMethod)
    public void showProfilePaymentMethod() {
        presenter.showProfilePaymentMethod(transitionHolder);
    }

    @OnClick(R.id.tableRowProfileNotificationSettings)
    public void showProfileNotificationSettings() { presenter.showProfileNotificationSettings(transitionHolder); }

    // * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *
    /**
     * Asks for confirmation and then closes the session.
     */
    @OnClick(R.id.buttonProfileLogout)
    public void onDeleteSession() {
        AlertDialog alertDialog;
        alertDialog = new AlertDialog.Builder(getContext(), R.style.DialogTheme)
                .setMessage(R.string.profile_alert_session_remove)
                .setPositiveButton(R.string.action_accept, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Auto sign-in is turned off before the session is removed, so a saved
                        // credential is not used to sign straight back in. The cast requires the
                        // hosting activity to implement GoogleApiBridge, or it throws
                        // ClassCastException.
                        Auth.CredentialsApi.disableAutoSignIn(((GoogleApiBridge) getActivity()).getGoogleApiClient());
                        presenter.onDeleteSessionClick();
                    }
                })
                .setNegativeButton(R.string.action_cancel, new DialogInterface.OnClickListener() {
                    // Cancel does nothing beyond the dialog closing itself.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).create();
        alertDialog.show();
    }
    // * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *
    @OnClick(R.id.buttonProfileDataTOS)
    public void onShowToS() {
        presenter.showToS();
    }

    @OnClick(R.id.buttonProfileDataOpenSourceLicenses)
    public void onShowOpenSourceLicenses() {
        // Passes the fixed title "Libraries" to showDialog for the licenses dialog.
        AttributionBuilder.build(getContext()).showDialog("Libraries");
    }

}
