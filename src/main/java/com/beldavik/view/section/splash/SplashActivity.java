/*
 * Shows the launch screen while SplashPresenter loads app settings in the background, then hands
 * off to MainActivity. onCreate creates notification channels, clears the status bar color and
 * passes the launch intent and any deep link to the presenter. After layout it asks the presenter
 * to apply cached branding. The presenter calls back through SplashActivityView to set the logo,
 * run a circular color reveal with a matching status bar tint, demand an app update, or open the
 * main screen. revealAnimationDone is shared by those color calls so that only the first one can
 * animate, and onStop cancels the presenter's loading.
 */
package com.beldavik.view.section.splash;

import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.appinvite.FirebaseAppInvite;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.beldavik.R;
import com.beldavik.Timp;
import com.beldavik.model.data.model.Notification;
import com.beldavik.view.section.BaseActivity;
import com.beldavik.view.section.main.MainActivity;

import io.codetail.animation.ViewAnimationUtils;
import io.codetail.widget.RevealFrameLayout;

public class SplashActivity extends BaseActivity<SplashActivityView, SplashPresenter>
        implements SplashActivityView, GoogleApiClient.OnConnectionFailedListener{

    /**
     * Target of the background color and the circular reveal; its position and size set the
     * reveal's center and radius.
     */
    @BindView(R.id.relativeLayoutSplashContainer)
    View containerView;

    @BindView(R.id.imageViewSplashLogo)
    ImageView logoImageView;

    @BindView(R.id.imageViewSplashTimpLogo)
    ImageView poweredByTimpImageView;

    @BindView(R.id.revealFrameLayoutSplash)
    RevealFrameLayout revealFrameLayout;

    /**
     * Set by the first setColor call; from then on every reveal and status bar change runs with
     * zero duration.
     */
    private boolean revealAnimationDone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Reports this launcher activity's creation time to Firebase Performance; onStart and
        // onResume report their own times the same way.
        AppStartTrace.setLauncherActivityOnCreateTime("com.beldavik.view.section.splash.SplashActivity");
        setContentView(R.layout.activity_splash);
        super.onCreate(savedInstanceState);
        setupNotificationChannels();
        setStatusBarColorTransparent();
        // Stores the launch action, extras and deep link in the presenter, where goToNext reads
        // them once loading finishes.
        setupDeeplinking();
        // Posting defers the call until the container is attached and laid out, so setColor
        // computes the reveal center and radius from real sizes rather than zeros.
        containerView.post(new Runnable() {
            @Override
            public void run() {
                presenter.onContainerViewLoaded();
            }
        });
    }

    /**
     * On Android O and later, registers one high-importance channel for each listed notification
     * action type. The enum name is the channel id, and the label comes from the string resource
     * notification_channel_<name>.
     */
    private void setupNotificationChannels(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            String [] notificationTypes = new String[]{
                    Notification.ActionTypes.new_inbox_message.name(),
                    Notification.ActionTypes.pay_in_app.name(),
                    Notification.ActionTypes.new_ticket.name(),
                    Notification.ActionTypes.canceled_ticket.name(),
                    Notification.ActionTypes.free_admission_after_queue.name(),
                    Notification.ActionTypes.free_admission_after_queue_elapsed.name(),
                    Notification.ActionTypes.free_admission_after_queue_accepted.name(),
                    Notification.ActionTypes.ticket_request_confirm_pending.name(),
                    Notification.ActionTypes.ticket_send_reminder.name(),
                    Notification.ActionTypes.purchase.name(),
                    Notification.ActionTypes.info.name()
            };

            for (String ch: notificationTypes){
                try{
                    // getIdentifier returns 0 when no such string exists, and getString(0) then
                    // throws, so the catch skips a type that has no label and the loop goes on to
                    // the next.
                    int stringId = getResources().getIdentifier("notification_channel_"+ch, "string", getPackageName());
                    String name = getString(stringId);
                    NotificationChannel mChannel = new NotificationChannel(ch, name, NotificationManager.IMPORTANCE_HIGH);
                    mChannel.enableLights(true);
                    mChannel.enableVibration(true);
                    // Repeating this on every launch with an existing id does not reset settings
                    // the user changed for that channel.
                    mNotificationManager.createNotificationChannel(mChannel);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

        }
    }

    public void setStatusBarColorTransparent() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.transperent));
        }
    }

    /**
     * Animates the status bar from its current color to colorFrom, interpolating each ARGB
     * channel. With animation false the duration is 0, so the animator jumps straight to the end
     * color. Nothing happens below Lollipop.
     */
    public void setStatusBarColor(int colorFrom, boolean animation) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), getWindow().getStatusBarColor(), colorFrom);
            colorAnimation.setDuration(animation?150:0);
            colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    getWindow().setStatusBarColor((Integer) animator.getAnimatedValue());
                }
            });
            colorAnimation.start();
        }
    }

    /**
     * The intent data gives the first deep link. A Firebase dynamic link resolved later replaces
     * it through the same presenter call, so the value stored last before navigation is the one
     * passed on.
     */
    private void  setupDeeplinking(){

        try{
            Intent intent = getIntent();
            Uri data = intent.getData();
            presenter.setupLaunchParams(intent.getAction(), intent.getExtras());
            if (data != null) {
                presenter.manageDeepLinking(data.toString());
            }

            //ask to referral intent
            FirebaseDynamicLinks.getInstance()
                    .getDynamicLink(getIntent())
                    .addOnSuccessListener(this, new OnSuccessListener<PendingDynamicLinkData>() {
                        @Override
                        public void onSuccess(PendingDynamicLinkData pendingDynamicLinkData) {
                            // The callback gets null when the intent carries no dynamic link, and
                            // deepLinking then stays unchanged.
                            if (pendingDynamicLinkData != null)
                            {
                                Uri deepLink = pendingDynamicLinkData.getLink();
                                FirebaseAppInvite invite = FirebaseAppInvite.getInvitation(pendingDynamicLinkData);
                                if (invite != null) {
                                    invite.getInvitationId();
                                }

                                presenter.manageDeepLinking(String.valueOf(deepLink));
                            }
                        }
                    })
                    .addOnFailureListener(this, new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                        }
                    });

        }catch (NullPointerException mne){

        }
    }

    @Override
    @NonNull
    public SplashPresenter createPresenter() {
        // The presenter receives this activity as its Context.
        return new SplashPresenter(this);
    }

    @Override
    public void setLogo(String logoUrl){
        // Glide loads the URL asynchronously and ties the request to this activity's lifecycle.
        Glide.with(this)
                .load(logoUrl)
                .into(logoImageView);
    }

    @Override
    public void goToMain(String deepLinkingUrl, String action, Bundle extras) {
        MainActivity.launch(this, deepLinkingUrl, action, extras);
        // Finishing removes the splash from the back stack, so Back from the main screen does not
        // return here.
        finish();
    }

    @Override
    public void showMustUpdateApp() {
        // Reached when the background load failed the minimum-version check. That load returned
        // false, so this dialog is the only way on: update opens the store listing, and cancel
        // closes the splash.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.DialogTheme);
        builder.setMessage(R.string.info_message_version_must_update)
                .setPositiveButton(R.string.action_update, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialogInterface, final int i) {
                        final String appPackageName = Timp.getAppIdentifier();
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                        } catch (ActivityNotFoundException anfe) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                        }
                    }
                })
                .setNegativeButton(R.string.action_cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        finish();
                    }
                })
                .show();
    }

    /**
     * Paints the container, then reveals it as a circle growing from its center to the farthest
     * corner. For example, a 1080×1920 container at the origin gives cx 540, cy 960, dx 540, dy
     * 960 and a radius of about 1101, which is half the diagonal.
     */
    @Override
    public void setColor(Integer color, Boolean animationEnable) {

        containerView.setBackgroundColor(color);
        // get the center for the clipping circle
        int cx = (containerView.getLeft() + containerView.getRight()) / 2;
        int cy = (containerView.getTop() + containerView.getBottom()) / 2;

        // get the final radius for the clipping circle
        int dx = Math.max(cx, containerView.getWidth() - cx);
        int dy = Math.max(cy, containerView.getHeight() - cy);

        float finalRadius = (float) Math.hypot(dx, dy);

        // create the animator for this view (the start radius is zero)
        Animator anim =
                ViewAnimationUtils.createCircularReveal(containerView, cx, cy, 0, finalRadius);

        anim.setInterpolator(new AccelerateDecelerateInterpolator());

        // Only the first call with animation enabled runs for 150 ms. onContainerViewLoaded
        // applies cached config with animation off and still sets the flag, so when cached config
        // exists, the later server-loaded color also appears instantly.
        if(!revealAnimationDone && animationEnable){
            anim.setDuration(150);
        }else{
            anim.setDuration(0);
        }

        // The status bar follows the same rule, so the bar and the reveal either both animate or
        // both jump.
        setStatusBarColor(color, !revealAnimationDone && animationEnable);

        revealAnimationDone = true;
        anim.start();
    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.beldavik.view.section.splash.SplashActivity");
        super.onResume();
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.beldavik.view.section.splash.SplashActivity");
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancels the loading task, so navigation cannot fire after the screen is stopped.
        presenter.onStop();
    }

    /**
     * The splash screen shows no snackbars; all four overrides do nothing.
     */
    @Override
    public void showLongSnackbar(String s) {

    }

    @Override
    public void showShortSnackbar(String s) {

    }

    @Override
    public void showLongSnackbar(int i) {

    }

    @Override
    public void showShortSnackbar(int i) {

    }


    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }
}
