/*
 * Hosts the app's screens as fragments in one container, under a navigation drawer, a toolbar and
 * a presenter. An intent from launch carries a deep link, an action and extras, which
 * createPresenter passes to MainPresenter together with this activity as its view. Drawer item
 * clicks, header clicks and the center switch click are forwarded to the presenter. The show
 * methods build fragments and hand them to TFragmentTransaction, or to the fragment manager
 * directly, to display them in frameLayoutMainContainer. Shared state is limited to the tag
 * counter, the current drawer toggle and the Google API client built in onCreate.
 */
package com.beldavik.view.section.main;

import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.beldavik.R;
import com.beldavik.events.ScreenSwitchEvent;
import com.beldavik.model.data.layer.CenterStoryLayer;
import com.beldavik.model.data.layer.FeedItemLayer;
import com.beldavik.model.data.layer.ImageLayer;
import com.beldavik.model.data.layer.UserLayer;
import com.beldavik.model.data.repo.ThemeRepository;
import com.beldavik.util.DrawableUtils;
import com.beldavik.view.helper.BackableFragment;
import com.beldavik.view.helper.DrawerManager;
import com.beldavik.view.helper.GoogleApiBridge;
import com.beldavik.view.helper.TFragmentManager;
import com.beldavik.view.helper.TFragmentTransaction;
import com.beldavik.view.helper.ToolbarManager;
import com.beldavik.view.section.BaseActivity;
import com.beldavik.view.section.activity.ActivityFragment;
import com.beldavik.view.section.activity_list.ActivityListFragment;
import com.beldavik.view.section.admission.AdmissionFragment;
import com.beldavik.view.section.auto_purchase_list.AutoPurchaseListFragment;
import com.beldavik.view.section.auto_ticket_list.AutoTicketListFragment;
import com.beldavik.view.section.center_item.CenterItemFragment;
import com.beldavik.view.section.center_item_list.CenterItemListFragment;
import com.beldavik.view.section.center_list.CenterListFragment;
import com.beldavik.view.section.credit_card.CreditCardLinkFragment;
import com.beldavik.view.section.email_link.LinkEmailFragment;
import com.beldavik.view.section.email_link.LinkEmailFragment_;
import com.beldavik.view.section.feed.FeedFragment;
import com.beldavik.view.section.feed.service.FeedServiceFragment;
import com.beldavik.view.section.feed.slide.SlideDetailsFragment;
import com.beldavik.view.section.gallery.GallerySlide;
import com.beldavik.view.section.gallery.ZoomableFragment;
import com.beldavik.view.section.gallery.ZoomableFragment_;
import com.beldavik.view.section.inbox_message_list.InboxMessageFragment;
import com.beldavik.view.section.leaderboard.LeaderboardFragment;
import com.beldavik.view.section.leaderboard.LeaderboardListFragment;
import com.beldavik.view.section.login.LoginFragment;
import com.beldavik.view.section.notification_list.NotificationListFragment;
import com.beldavik.view.section.payment_list.PaymentsFragment;
import com.beldavik.view.section.profile.ProfileFragment;
import com.beldavik.view.section.profile.data.ProfileDataFragment;
import com.beldavik.view.section.profile.notification_settings_list.ProfileNotificationsFragment;
import com.beldavik.view.section.profile.password.ProfilePasswordFragment;
import com.beldavik.view.section.profile.payment_method_list.ProfilePaymentMethodsFragment;
import com.beldavik.view.section.register.RegisterFragment;
import com.beldavik.view.section.schedule.ScheduleFragment;
import com.beldavik.view.section.sign_tos.SignTosFragment;
import com.beldavik.view.section.splash.SplashActivity;
import com.beldavik.view.section.ticket_list.MyTicketsFragment;
import com.beldavik.view.section.ticket_result.TicketResultDialogFragment;
import com.beldavik.view.section.tutorial.TutorialFragment;
import com.beldavik.view.section.voucher_list.VoucherFragment;
import com.beldavik.view.section.webview.WebViewFragment;
import com.beldavik.view.transition.TransitionHolder;

import java.util.ArrayList;

/**
 * The activity is the view for MainPresenter and also fills the toolbar, drawer, fragment-manager
 * and Google API roles, so fragments and helpers can reach all of them through this one instance.
 */
public class MainActivity extends BaseActivity<MainActivityView, MainPresenter> implements MainActivityView, ToolbarManager, DrawerManager, TFragmentManager, GoogleApiBridge, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    /**
     * Intent extra key under which launch stores the deep link, read back by createPresenter.
     */
    private static final String EXTRA_DEEP_LINKING = "extraDeepLinking";

    /**
     * Built in onCreate and handed out through getGoogleApiClient; it is null until onCreate has
     * run.
     */
    GoogleApiClient googleApiClient;

    @BindView(R.id.navigationView)
    NavigationView navigationView;

    @BindView(R.id.drawerLayoutMain)
    DrawerLayout drawer;

    /**
     * Counter behind getTag, starting at 0 for each new activity instance and not saved across
     * instances.
     */
    private int tag;

    /**
     * The toggle currently registered on the drawer, kept so the next burger setup can unregister
     * it.
     */
    private ActionBarDrawerToggle drawerToggle;

    /**
     * The extras bundle is merged after the deep-link string is put, so an extras entry named
     * extraDeepLinking would replace the deepLinking argument. A null extras value simply adds
     * nothing.
     */
    public static void launch(Context context, String deepLinking, String action, Bundle extras) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setAction(action);
        intent.putExtra(EXTRA_DEEP_LINKING, deepLinking);
        if (extras != null) intent.putExtras(extras);
        context.startActivity(intent);
    }

    /**
     * Starts the activity with no action and no extras, so createPresenter hands the presenter a
     * null deep link, a null action and null extras.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }


    /**
     * The presenter's routing inputs come only from the intent that started this instance, not
     * from any later intent.
     */
    @NonNull
    @Override
    public MainPresenter createPresenter() {
        return new MainPresenter(this, getIntent().getStringExtra(EXTRA_DEEP_LINKING), getIntent().getAction(), getIntent().getExtras());
    }

    @Override
    protected void onCreate(Bundle savedInstance) {
        // Records the launcher onCreate time for Firebase Performance's app start trace before any
        // other work.
        AppStartTrace.setLauncherActivityOnCreateTime("com.beldavik.view.section.main.MainActivity");
        setContentView(R.layout.activity_main);
        super.onCreate(savedInstance);
        // A restored instance does not rebuild its screens; it starts SplashActivity and finishes
        // itself, so the normal start flow runs again.
        if (savedInstance != null) {
            startActivity(new Intent(this, SplashActivity.class));
            finish();
        }
        // Each handled drawer item is turned into one presenter call; items not listed in the
        // switch, such as the center item, do nothing here.
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.navigation_home:
                        presenter.onMenuItemHome();
                        break;
                    case R.id.navigation_login:
                        presenter.onMenuItemLogin();
                        break;
                    case R.id.navigation_notifications:
                        presenter.onMenuItemNotification();
                        break;
                    case R.id.navigation_inbox:
                        presenter.onMenuItemInbox();
                        break;
                    case R.id.navigation_my_tickets:
                        presenter.onMenuItemTickets();
                        break;
                    case R.id.navigation_my_vouchers:
                        presenter.onMenuItemVouchers();
                        break;
                    case R.id.navigation_payments:
                        presenter.onMenuItemPurchase();
                        break;
                }

                // Returning false tells NavigationView not to mark the tapped item as selected, so
                // the drawer keeps no highlighted entry.
                return false;
            }
        });

        // enableAutoManage ties the client to this activity's lifecycle, so it connects on start
        // and disconnects on stop without manual calls. This activity receives its connection and
        // failure callbacks.
        googleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .enableAutoManage(this, this)
                .addApi(Auth.CREDENTIALS_API)
                .build();


        // Recolors the drawer header whenever the theme's primary color changes, for as long as
        // this activity is active.
        ThemeRepository.getInstance().getCurrentPrimary().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                // A null color fails when it is unboxed for setBackgroundColor, and so does a
                // missing header view; both are swallowed and leave the previous color in place.
                try {
                    navigationView.getHeaderView(0).setBackgroundColor(integer);
                } catch (NullPointerException ignored) {
                }
            }
        });
    }

    /**
     * Makes the given toolbar the action bar. The back-button and color setters below read the
     * action bar through getSupportActionBar.
     */
    @Override
    public void setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    /**
     * Each call registers a new toggle as drawer listener and removes the previously registered one.
     * syncState matches the burger icon to the drawer's current open or closed state.
     */
    @Override
    public void setToolbarWithBurgerButton(Toolbar toolbar) {
        // Building a new toggle for each toolbar binds the burger icon to that toolbar. The old
        // toggle is removed first so that drawer events do not drive several icons.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        if (drawerToggle != null) drawer.removeDrawerListener(drawerToggle);
        drawerToggle = toggle;
        drawer.addDrawerListener(toggle);
        toggle.syncState();
    }

    @Override
    public void setToolbarWithBackButton(Toolbar toolbar) {
        // Expects an action bar to be present already, for example from setToolbar; with none,
        // getSupportActionBar returns null and these calls throw.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The navigation icon goes through onBackPressed, so the drawer-closing and
        // BackableFragment rules there also apply to the toolbar arrow.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * Colors the action bar and the status bar together. A missing action bar throws a
     * NullPointerException that is swallowed, and in that case the status bar is left unchanged
     * too.
     */
    @Override
    public void setToolbarColor(int color) {
        try {
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(color));
            setStatusBarColor(color);
        } catch (NullPointerException ignored) {
        }
    }

    @Override
    public void setToolbarColorTransparent() {
        // Reuses setToolbarColor, so the status bar also receives the transparent color after it
        // passes through ThemeRepository.dark.
        setToolbarColor(ContextCompat.getColor(this, R.color.transperent));
    }

    /**
     * Applies the color passed through ThemeRepository.dark rather than the raw value. Window
     * status bar coloring exists only from Lollipop on, so older devices keep their default.
     */
    @Override
    public void setStatusBarColor(int color) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setStatusBarColor(ThemeRepository.dark(color));
            }
        } catch (NullPointerException ignored) {
        }
    }

    @Deprecated
    @Override
    public void setTitle(String title) {
        // Has no null guard, unlike the color setters; it needs an action bar to be set first.
        getSupportActionBar().setTitle(title);
    }

    @Override
    public void setHeaderImage(String url) {
        // Glide.with(this) ties the image request to this activity's lifecycle, and the image is
        // loaded into the header logo view asynchronously.
        Glide.with(this)
                .load(url)
                .into((ImageView) navigationView.getHeaderView(0).findViewById(R.id.imageViewNavigationHeaderLogo));
    }

    /**
     * Fills the drawer header's user block with the avatar, name and email, then shows the block
     * and makes it clickable. DrawableUtils also receives the name together with the image URL.
     */
    @Override
    public void setUserInfo(UserLayer userLayer) {
        DrawableUtils.loadRoundedImage(this,
                userLayer.getImageUrl(),
                userLayer.getName(),
                (ImageView) navigationView.getHeaderView(0).findViewById(R.id.imageViewNavigationHeaderUserImage)
        );

        ((TextView) navigationView.getHeaderView(0).findViewById(R.id.textViewNavigationHeaderUserName))
                .setText(userLayer.getName());
        ((TextView) navigationView.getHeaderView(0).findViewById(R.id.textViewNavigationHeaderUserEmail))
                .setText(userLayer.getEmail());
        // hideUserInfo only reverses this visibility; the click listener set below stays attached
        // while the block is hidden.
        navigationView.getHeaderView(0).findViewById(R.id.viewNavigationViewHeaderUser).setVisibility(View.VISIBLE);
        navigationView.getHeaderView(0).findViewById(R.id.viewNavigationViewHeaderUser).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.onUserClick();
            }
        });
    }

    /**
     * Logged-in layout for the drawer: everything except login is shown. The tickets, vouchers and
     * payments items are not touched by either menu method.
     */
    @Override
    public void showLoggedInMenu() {
        navigationView.getMenu().findItem(R.id.navigation_home).setVisible(true);
        navigationView.getMenu().findItem(R.id.navigation_login).setVisible(false);
        navigationView.getMenu().findItem(R.id.navigation_notifications).setVisible(true);
        navigationView.getMenu().findItem(R.id.navigation_inbox).setVisible(true);
        navigationView.getMenu().findItem(R.id.navigation_center).setVisible(true);
    }

    /**
     * Mirror image of showLoggedInMenu: only home and login remain visible, and the user-specific
     * items plus the center item are hidden.
     */
    @Override
    public void showNotLoggedInMenu() {
        navigationView.getMenu().findItem(R.id.navigation_home).setVisible(true);
        navigationView.getMenu().findItem(R.id.navigation_login).setVisible(true);
        navigationView.getMenu().findItem(R.id.navigation_notifications).setVisible(false);
        navigationView.getMenu().findItem(R.id.navigation_inbox).setVisible(false);
        navigationView.getMenu().findItem(R.id.navigation_center).setVisible(false);
    }

    @Override
    public void hideUserInfo() {
        navigationView.getHeaderView(0).findViewById(R.id.viewNavigationViewHeaderUser).setVisibility(View.GONE);
    }

    /**
     * Shows the branch building name as the center item's title in the drawer.
     */
    @Override
    public void setBranchBuildingName(@NonNull String name) {
        navigationView.getMenu().findItem(R.id.navigation_center).setTitle(name);
    }

    /**
     * Acts on the action view of the first menu item. The click listener is attached whether the
     * view is enabled or not, but a GONE view receives no clicks.
     */
    @Override
    public void setCenterButtonEnable(boolean enable) {
        navigationView.getMenu().getItem(0).getActionView().setVisibility(enable ? View.VISIBLE : View.GONE);
        navigationView.getMenu().getItem(0).getActionView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.onCenterSwitchClick();
            }
        });
    }

    /**
     * Order matters: an open drawer is closed first. Otherwise a BackableFragment in the container
     * can consume the press by returning true from onBackButton, and only a false return or a
     * non-backable fragment falls through to the default back behavior.
     */
    @Override
    public void onBackPressed() {
        // Looks up the same layout view that the drawer field is bound to, shadowing the field
        // within this method.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawerLayoutMain);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else if (getCurrentFragment() != null && getCurrentFragment() instanceof BackableFragment) {
            if (!((BackableFragment) getCurrentFragment()).onBackButton()) {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }


    /**
     * Whatever fragment currently occupies the main container, or null when it is empty. Back
     * handling and activity results use it.
     */
    @Override
    public Fragment getCurrentFragment() {
        return getSupportFragmentManager().findFragmentById(R.id.frameLayoutMainContainer);
    }

    @Override
    public void cleanAllBackStack() {
        // The count shrinks with every pop, so read it once up front
        int count = getSupportFragmentManager().getBackStackEntryCount();
        for (int i = 0; i < count; i++) {
            // popBackStackImmediate runs each pop synchronously, so with three entries the loop
            // pops three times and leaves the stack empty.
            getSupportFragmentManager().popBackStackImmediate();
        }
    }

    @Override
    public void cleanIntermediateBackStack() {
        for (int i = getSupportFragmentManager().getBackStackEntryCount(); i < 0; i++) {
            if (!getSupportFragmentManager().getBackStackEntryAt(i - 1).getName().equals(FeedFragment.class.getSimpleName())) {
                getSupportFragmentManager().popBackStackImmediate();
            }
        }
    }

    /**
     * popBackStack is asynchronous; the pop runs on a later pass of the fragment manager, not
     * before this method returns.
     */
    @Override
    public void removeLastFragment() {
        getSupportFragmentManager().popBackStack();
    }

    /**
     * Yields a fresh string on each call: "1" on the first call, then "2", and so on. This keeps
     * back-stack entry names from repeating within one activity instance.
     */
    @Override
    public String getTag() {
        tag++;
        return String.valueOf(tag);
    }

    /**
     * Feed screen as the root: it asks for BackStackAction.ALL and no back-stack entry, so back
     * from here does not return to an earlier screen.
     */
    @Override
    public void showWall() {
        FeedFragment fragment = FeedFragment.newInstance();
        TFragmentTransaction
                .from(this)
                .to(fragment)
                .cleanAction(TFragmentTransaction.BackStackAction.ALL)
                .addToBackStack(false)
                .show();
    }

    /**
     * Three overloads open a story, an image or a service group. The first and third pass a
     * TransitionHolder for the shared transition; the image overload has none.
     */
    @Override
    public void showSlideDetails(CenterStoryLayer slide, TransitionHolder transitionHolder) {
        SlideDetailsFragment fragment = SlideDetailsFragment.newInstance(slide);
        TFragmentTransaction
                .from(this)
                .to(fragment)
                .transitionHolder(transitionHolder)
                .show();
    }

    @Override
    public void showSlideDetails(ImageLayer slide) {
        SlideDetailsFragment fragment = SlideDetailsFragment.newInstance(slide);
        TFragmentTransaction
                .from(this)
                .to(fragment)
                .show();
    }

    @Override
    public void showSlideDetails(FeedItemLayer.Service.ActivityGroup activityGroupLayer, TransitionHolder transitionHolder) {
        FeedServiceFragment fragment = FeedServiceFragment.newInstance(activityGroupLayer);
        TFragmentTransaction
                .from(this)
                .to(fragment)
                .transitionHolder(transitionHolder)
                .show();
    }

    /**
     * With fromMainFeed true the call is ALL with no back-stack entry; with false it is NONE and
     * the login screen is added to the back stack.
     */
    @Override
    public void showLogin(Boolean fromMainFeed, @Nullable ScreenSwitchEvent screenSwitchEvent, TransitionHolder transitionHolder) {
        LoginFragment fragment = LoginFragment.newInstance(screenSwitchEvent);
        TFragmentTransaction
                .from(this)
                .to(fragment)
                .transitionHolder(transitionHolder)
                .cleanAction(fromMainFeed ? TFragmentTransaction.BackStackAction.ALL : TFragmentTransaction.BackStackAction.NONE)
                .addToBackStack(!fromMainFeed)
                .show();
    }


    /**
     * Login preloaded with user and access-token values; all three may be null and are passed
     * straight to LoginFragment.
     */
    @Override
    public void showLogin(@Nullable String userId, @Nullable String accessTokenId, @Nullable String accessTokenSerial) {
        LoginFragment fragment = LoginFragment.newInstance(userId, accessTokenId, accessTokenSerial);
        TFragmentTransaction
                .from(this)
                .to(fragment)
                .show();
    }

    @Override
    public void showActivityGroup(String activityGroupId, String postId, TransitionHolder transitionHolder) {
        ActivityListFragment fragment = ActivityListFragment.newInstance(activityGroupId, postId);
        TFragmentTransaction
                .from(this)
                .to(fragment)
                .transitionHolder(transitionHolder)
                .show();
    }

    @Override
    public void showActivity(String activityId, TransitionHolder transitionHolder) {
        ActivityFragment fragment = ActivityFragment.newInstance(activityId);
        TFragmentTransaction
                .from(this)
                .to(fragment)
                .transitionHolder(transitionHolder)
                .show();
    }

    /**
     * The isParent flag goes to the fragment unchanged; the same pattern is used for payments,
     * notifications, inbox and tickets.
     */
    @Override
    public void showVouchersList(Boolean isParent) {
        VoucherFragment fragmentVoucher = VoucherFragment.newInstance(isParent);
        TFragmentTransaction
                .from(this)
                .to(fragmentVoucher)
                .show();
    }

    @Override
    public void showPaymentsFragment(Boolean isParent) {
        PaymentsFragment fragment = PaymentsFragment.newInstance(isParent);
        TFragmentTransaction
                .from(this)
                .to(fragment)
                .show();
    }

    @Override
    public void showCenterItem(String id, TransitionHolder transitionHolder) {
        CenterItemFragment fragment = CenterItemFragment.newInstance(id);
        TFragmentTransaction
                .from(this)
                .to(fragment)
                .transitionHolder(transitionHolder)
                .show();
    }

    @Override
    public void showLeaderboard(String id, TransitionHolder transitionHolder) {
        LeaderboardFragment fragment = LeaderboardFragment.newInstance(id);
        TFragmentTransaction
                .from(this)
                .to(fragment)
                .transitionHolder(transitionHolder)
                .show();
    }

    @Override
    public void showLeaderboardList(TransitionHolder transitionHolder) {
        LeaderboardListFragment fragment = LeaderboardListFragment.newInstance();
        TFragmentTransaction
                .from(this)
                .to(fragment)
                .transitionHolder(transitionHolder)
                .show();
    }

    @Override
    public void showAutoPurchases() {
        AutoPurchaseListFragment fragment = AutoPurchaseListFragment.newInstance();
        TFragmentTransaction
                .from(this)
                .to(fragment)
                .show();
    }

    /**
     * Center list shown as a dialog. force true requests BackStackAction.ALL, and false requests
     * NONE.
     */
    @Override
    public void showCenterSwitcher(Boolean force) {
        CenterListFragment fragment = CenterListFragment.newInstance();
        TFragmentTransaction
                .from(this)
                .to(fragment)
                .cleanAction(force ? TFragmentTransaction.BackStackAction.ALL : TFragmentTransaction.BackStackAction.NONE)
                .showDialog();
    }

    /**
     * The mapping here runs the other way from profile and tickets: force true gives NONE, and
     * force false gives INTERMEDIATE.
     */
    @Override
    public void showInbox(String inboxMessageId, boolean force, Boolean isParent) {
        InboxMessageFragment fragment = InboxMessageFragment.newInstance(inboxMessageId, isParent);
        TFragmentTransaction.from(this).to(fragment)
                .cleanAction(force ? TFragmentTransaction.BackStackAction.NONE : TFragmentTransaction.BackStackAction.INTERMEDIATE)
                .show();
    }

    /**
     * Notifications always request INTERMEDIATE. The uri-and-extras overload below also asks
     * explicitly for a back-stack entry.
     */
    @Override
    public void showNotifications(Boolean isParent) {
        NotificationListFragment fragment = NotificationListFragment.newInstance(isParent);
        TFragmentTransaction.from(this).to(fragment).cleanAction(TFragmentTransaction.BackStackAction.INTERMEDIATE).show();
    }

    @Override
    public void showNotifications(String uri, Bundle extras) {
        NotificationListFragment fragment = NotificationListFragment.newInstance(uri, extras);
        TFragmentTransaction.from(this).to(fragment).cleanAction(TFragmentTransaction.BackStackAction.INTERMEDIATE).addToBackStack(true).show();
    }

    /**
     * force true requests INTERMEDIATE and false requests NONE; showMyTickets and
     * showCenterItemList use the same rule.
     */
    @Override
    public void showProfile(Boolean force, TransitionHolder transitionHolder) {
        ProfileFragment fragment = ProfileFragment.newInstance();
        TFragmentTransaction
                .from(this)
                .to(fragment)
                .transitionHolder(transitionHolder)
                .cleanAction(force ? TFragmentTransaction.BackStackAction.INTERMEDIATE : TFragmentTransaction.BackStackAction.NONE)
                .show();
    }

    @Override
    public void showProfileInfo(TransitionHolder transitionHolder) {
        ProfileDataFragment fragment = ProfileDataFragment.newInstance();
        TFragmentTransaction
                .from(this)
                .to(fragment)
                .transitionHolder(transitionHolder)
                .show();
    }

    @Override
    public void showProfilePassword(TransitionHolder transitionHolder) {
        ProfilePasswordFragment fragment = ProfilePasswordFragment.newInstance();
        TFragmentTransaction
                .from(this)
                .to(fragment)
                .transitionHolder(transitionHolder)
                .show();
    }

    @Override
    public void showProfilePaymentMethod(TransitionHolder transitionHolder) {
        ProfilePaymentMethodsFragment fragment = ProfilePaymentMethodsFragment.newInstance();
        TFragmentTransaction
                .from(this)
                .to(fragment)
                .transitionHolder(transitionHolder)
                .show();
    }

    @Override
    public void showProfileNotificationSettings(TransitionHolder transitionHolder) {
        ProfileNotificationsFragment fragment = ProfileNotificationsFragment.newInstance();
        TFragmentTransaction.from(this).to(fragment).transitionHolder(transitionHolder).show();
    }

    /**
     * Bypasses TFragmentTransaction and replaces the container content directly, with a
     * counter-based back-stack name from getTag. executePendingTransactions runs the commit at
     * once, so getCurrentFragment returns the new fragment as soon as this method returns.
     */
    @Override
    public void showCreditCardLink() {
        CreditCardLinkFragment fragment = CreditCardLinkFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.frameLayoutMainContainer, fragment, "CreditCardLinkFragment").addToBackStack(getTag()).commit();
        getSupportFragmentManager().executePendingTransactions();
    }


    @Override
    public void showMyTickets(boolean force, Integer startTicketsCount, TransitionHolder transitionHolder, Boolean isParent) {
        MyTicketsFragment fragment = MyTicketsFragment.newInstance(startTicketsCount, isParent);
        TFragmentTransaction.from(this).to(fragment)
                .transitionHolder(transitionHolder)
                .cleanAction(force ? TFragmentTransaction.BackStackAction.INTERMEDIATE : TFragmentTransaction.BackStackAction.NONE)
                .show();
    }

    @Override
    public void showAutoTickets() {
        AutoTicketListFragment fragment = AutoTicketListFragment.newInstance();
        TFragmentTransaction
                .from(this)
                .to(fragment)
                .show();
    }

    @Override
    public void showCenterItemList(boolean force, String term, TransitionHolder transitionHolder, Boolean isParent) {
        CenterItemListFragment fragment = CenterItemListFragment.newInstance(term);
        TFragmentTransaction.from(this).to(fragment)
                .transitionHolder(transitionHolder)
                .cleanAction(force ? TFragmentTransaction.BackStackAction.INTERMEDIATE : TFragmentTransaction.BackStackAction.NONE)
                .show();
    }


    /**
     * Uses add() rather than show() on the transaction; showWebView does the same with slide-up
     * and slide-down animations.
     */
    @Override
    public void showAdmissionDetails(String limoId, AdmissionFragment.Action action, String ticketId) {
        AdmissionFragment fragment = AdmissionFragment.newInstance(limoId, action, ticketId);
        TFragmentTransaction
                .from(this)
                .to(fragment)
                .add();
    }

    @Override
    public void showWebView(String redirectUrl, String title, String resourceType) {
        WebViewFragment fragment = WebViewFragment.newInstance(redirectUrl, title, resourceType);
        TFragmentTransaction.from(this).to(fragment).animation(R.anim.slide_in_up, R.anim.slide_out_down).add();
    }

    /**
     * The fragment is created through the LinkEmailFragment_ builder and presented as a dialog.
     */
    @Override
    public void showLinkEmailSuggestion() {
        LinkEmailFragment fragment = LinkEmailFragment_.builder().build();
        TFragmentTransaction.from(this).to(fragment).showDialog();

    }

    @Override
    public void showTicketResult(String ticketId) {
        TicketResultDialogFragment fragment = TicketResultDialogFragment.newInstance(ticketId);
        TFragmentTransaction
                .from(this)
                .to(fragment)
                .showDialog();
    }

    /**
     * Both arguments null means the unfiltered schedule, which requests INTERMEDIATE; with a
     * branch id or a term, for example only term set, the call uses NONE.
     */
    @Override
    public void showFeaturedAdmissions(@Nullable String branchBuildingId, @Nullable String term) {
        ScheduleFragment fragment = ScheduleFragment.newInstance(branchBuildingId, term);
        TFragmentTransaction
                .from(this)
                .to(fragment)
                .cleanAction(branchBuildingId == null && term == null ? TFragmentTransaction.BackStackAction.INTERMEDIATE : TFragmentTransaction.BackStackAction.NONE)
                .show();
    }

    /**
     * The builder receives the full slide list and the index to open at, and the transition holder
     * animates the opening.
     */
    @Override
    public void showZoomableGallery(
            ArrayList<GallerySlide> gallery, Integer index, TransitionHolder transitionHolder) {
        ZoomableFragment fragment = ZoomableFragment_.builder().gallery(gallery).index(index).build();
        TFragmentTransaction.from(this).to(fragment).transitionHolder(transitionHolder).show();
    }

    @Override
    public void showSignTos(String branchBuildingId, Boolean showActions, Boolean force) {
        SignTosFragment fragment = SignTosFragment.newInstance(branchBuildingId, showActions);
        TFragmentTransaction
                .from(this)
                .to(fragment)
                .cleanAction(force ? TFragmentTransaction.BackStackAction.ALL : TFragmentTransaction.BackStackAction.NONE)
                .show();
    }

    @Override
    public void showRegister() {
        RegisterFragment fragment = RegisterFragment.newInstance();
        TFragmentTransaction.from(this).to(fragment).show();
    }

    @Override
    public void showZoomableImage(String imageUrl) {
        ZoomableFragment fragment = ZoomableFragment_.builder().imageUrl(imageUrl).build();
        TFragmentTransaction.from(this).to(fragment).show();
    }

    /**
     * Tutorial is shown without a back-stack entry.
     */
    @Override
    public void showTutorial() {
        TutorialFragment fragment = TutorialFragment.newInstance();
        TFragmentTransaction
                .from(this)
                .to(fragment)
                .addToBackStack(false)
                .show();
    }

    /**
     * A disabled drawer is locked closed, so it cannot be swiped open; enabling it restores the
     * unlocked mode.
     */
    @Override
    public void setDrawerEnable(boolean enable) {
        drawer.setDrawerLockMode(enable ? DrawerLayout.LOCK_MODE_UNLOCKED : DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        drawer.setEnabled(enable);
    }

    /**
     * Resetting the stack means popping every back-stack entry through cleanAllBackStack.
     */
    @Override
    public void resetStack() {
        cleanAllBackStack();
    }

    /**
     * Restarts the flow from the splash screen and finishes this instance, so this activity is not
     * left beneath the splash.
     */
    @Override
    public void relaunchApp() {
        Intent intent = new Intent(this, SplashActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * The three connection callbacks take no action; the client relies on enableAutoManage for its
     * lifecycle.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    /**
     * Fragments and helpers reach the Credentials API client through the GoogleApiBridge role.
     */
    @Override
    public GoogleApiClient getGoogleApiClient() {
        return googleApiClient;
    }

    /**
     * Opens and closes by the absolute left edge, while onBackPressed checks the start edge.
     */
    @Override
    public void openDrawer() {
        drawer.openDrawer(Gravity.LEFT);
    }

    @Override
    public void closeDrawer() {
        drawer.closeDrawer(Gravity.LEFT);
    }

    @Override
    public void showLongSnackbar(String message) {
        // Snackbars are anchored to the drawer layout, the root view of the activity layout.
        Snackbar.make(findViewById(R.id.drawerLayoutMain), message, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showShortSnackbar(String message) {
        Snackbar.make(findViewById(R.id.drawerLayoutMain), message, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showLongSnackbar(int resId) {
        Snackbar.make(findViewById(R.id.drawerLayoutMain), resId, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showShortSnackbar(int resId) {
        Snackbar.make(findViewById(R.id.drawerLayoutMain), resId, Snackbar.LENGTH_LONG).show();
    }


    /**
     * Other request codes, and code 701 when the container is empty, go to the default handling.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for request 701 are handed to the fragment on screen
        if (requestCode == 701 && getCurrentFragment() != null) {
            getCurrentFragment().onActivityResult(requestCode, resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onResume() {
        // Records the resume time for the app start trace before the normal resume runs.
        AppStartTrace.setLauncherActivityOnResumeTime("com.beldavik.view.section.main.MainActivity");
        super.onResume();
    }

    @Override
    protected void onStart() {
        // Records the start time for the app start trace before the normal start runs.
        AppStartTrace.setLauncherActivityOnStartTime("com.beldavik.view.section.main.MainActivity");
        super.onStart();
    }
}
