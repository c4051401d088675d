/*
 * Custom layout that inflates two clock-hand images, tints both with one color, and spins them as
 * a busy indicator. The constructors read styled attributes, then init() inflates and may call
 * show() at once. show() plays a short fade and scale-in together with endless rotations, and
 * hide() shrinks and fades the hands, then cancels that running set. The isAnimated flag gates
 * both methods. showSet and resumeOnAttach let the window detach and attach callbacks stop the
 * endless rotations and restart them later.
 */
package com.beldavik.view.components;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.beldavik.R;

public class TimpClock extends RelativeLayout
{
    // -----------------------------------------------------------------------------------
    // #region Class Attributes

    private final Context context;

    /**
     * The hand images come from the inflated layout; both get the same tint and are animated
     * together.
     */
    private ImageView hoursImageView;
    private ImageView minutesImageView;

    /**
     * Tint for both hands, set only from styled attributes, so the one-argument constructor keeps
     * the int default.
     */
    private int color;

    /**
     * When true, init() calls show() right after inflation; the styled attribute can turn it off.
     */
    private Boolean launchAnimated = true;
    /**
     * Becomes true only when the minute hand's 200 ms horizontal scale-in ends, so for the first
     * 200 ms after show() it is still false: hide() does nothing then, and show() may run again.
     */
    private Boolean isAnimated = false;

    /**
     * The set started by show(); its rotations run until it is cancelled.
     */
    private AnimatorSet showSet;
    /**
     * True when showSet was cancelled by a detach and must start again on attach.
     */
    private boolean resumeOnAttach = false;

    // #endregion

    // -----------------------------------------------------------------------------------

    // #region Constructor

    public TimpClock(Context context)
    {
        super(context);

        this.context = context;

        // This path skips setAttributes, so launchAnimated stays true and the clock starts
        // animating as soon as it is created.
        init();
    }

    public TimpClock(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        this.context = context;

        // Attributes must be read before init(), which uses color for the tint and launchAnimated
        // to decide whether to start.
        setAttributes(attrs);

        init();
    }

    public TimpClock(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);

        this.context = context;

        setAttributes(attrs);

        init();
    }

    // #endregion

    // -----------------------------------------------------------------------------------
    // #region Methods

    private void setAttributes(AttributeSet attrs)
    {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TimpClock, 0, 0);

        try
        {
            // Index 1: launch animated flag, index 0: hands color
            launchAnimated = typedArray.getBoolean(1, true);
            this.color = typedArray.getColor(0, Color.RED);
        }
        finally
        {
            // Recycling in finally releases the array even if a getter throws.
            typedArray.recycle();
        }
    }

    private void init()
    {
        // Inflate the view from the layout resource
        String infService = Context.LAYOUT_INFLATER_SERVICE;
        LayoutInflater li = (LayoutInflater) context.getSystemService(infService);

        // attachToRoot is true, so the layout's children are added to this view and root is this
        // view itself; the lookups below search it.
        View root = li.inflate(R.layout.view_timp_clock, this, true);

        hoursImageView = (ImageView) root.findViewById(R.id.imageViewTimpClockHours);
        minutesImageView = (ImageView) root.findViewById(R.id.imageViewTimpClockMinutes);

        hoursImageView.setColorFilter(this.color);
        minutesImageView.setColorFilter(this.color);

        if(launchAnimated)
        {
           show();
        }
    }

    public Boolean isAnimated()
    {
        return this.isAnimated;
    }

    public void show()
    {
        // Skipped while the hands are marked as spinning; calls within the first 200 ms still
        // pass, and the previous set is cancelled below so only one set drives the views.
        if(!this.isAnimated)
        {
            // Animazione lancetta delle ore
            ObjectAnimator o1 = ObjectAnimator.ofFloat(hoursImageView, "alpha", 1.0f);
            o1.setDuration(200);

            ObjectAnimator o2 = ObjectAnimator.ofFloat(hoursImageView, "scaleX", 0.3f, 1.0f);
            o2.setDuration(200);

            ObjectAnimator o3 = ObjectAnimator.ofFloat(hoursImageView, "scaleY", 0.3f, 1.0f);
            o3.setDuration(200);

            // Endless linear turn: 360 degrees every 6000 ms, or 60 degrees per second, starting
            // from the hand's current angle.
            ObjectAnimator o4 = ObjectAnimator.ofFloat(hoursImageView, "rotation", 360.0f);
            o4.setDuration(6000);
            o4.setRepeatMode(ValueAnimator.RESTART);
            o4.setRepeatCount(ValueAnimator.INFINITE);
            o4.setInterpolator(new LinearInterpolator());

            // Animazione lancetta dei minuti
            ObjectAnimator o5 = ObjectAnimator.ofFloat(minutesImageView, "alpha", 1.0f);
            o5.setDuration(200);

            ObjectAnimator o6 = ObjectAnimator.ofFloat(minutesImageView, "scaleX", 0.3f, 1.0f);
            o6.setDuration(200);

            ObjectAnimator o7 = ObjectAnimator.ofFloat(minutesImageView, "scaleY", 0.3f, 1.0f);
            o7.setDuration(200);

            ObjectAnimator o8 = ObjectAnimator.ofFloat(minutesImageView, "rotation", 360.0f);
            // The minute hand turns once per 1000 ms, six times faster than the hour hand.
            o8.setDuration(1000);
            o8.setRepeatMode(ValueAnimator.RESTART);
            o8.setRepeatCount(ValueAnimator.INFINITE);
            o8.setInterpolator(new LinearInterpolator());

            // Only this scale animator reports state; its end after 200 ms marks the clock as
            // animated while the rotations keep running.
            o6.addListener(new Animator.AnimatorListener()
            {
                @Override
                public void onAnimationStart(Animator animation)
                {
                }

                @Override
                public void onAnimationEnd(Animator animation)
                {
                    isAnimated = true;
                }

                @Override
                public void onAnimationCancel(Animator animation)
                {
                    isAnimated = false;
                }

                @Override
                public void onAnimationRepeat(Animator animation)
                {
                }
            });

            // set animations
            AnimatorSet set = new AnimatorSet();
            // All eight start at once; the set never ends by itself because two members repeat
            // forever.
            set.playTogether(o1, o2, o3, o4, o5, o6, o7, o8);

            // Cancelling the previous set stops its infinite rotations before the new set takes
            // over the same views.
            if(showSet != null)
            {
                showSet.cancel();
            }
            showSet = set;

            // start animations
            set.start();
        }
    }

    public void hide(Animator.AnimatorListener listener)
    {
        // Hiding only works once the scale-in has finished; otherwise the call is ignored and the
        // given listener is never notified.
        if(isAnimated)
        {
            // Animazione lancetta delle ore
            ObjectAnimator o1 = ObjectAnimator.ofFloat(hoursImageView, "alpha", 1.0f, 0.0f);
            o1.setDuration(200);

            ObjectAnimator o2 = ObjectAnimator.ofFloat(hoursImageView, "scaleX", 1.0f, 0.0f);
            o2.setDuration(200);

            ObjectAnimator o3 = ObjectAnimator.ofFloat(hoursImageView, "scaleY", 1.0f, 0.0f);
            o3.setDuration(200);

            // Animazione lancetta dei minuti
            ObjectAnimator o5 = ObjectAnimator.ofFloat(minutesImageView, "alpha", 1.0f, 0.0f);
            o5.setDuration(200);

            ObjectAnimator o6 = ObjectAnimator.ofFloat(minutesImageView, "scaleX", 1.0f, 0.0f);
            o6.setDuration(200);

            ObjectAnimator o7 = ObjectAnimator.ofFloat(minutesImageView, "scaleY", 1.0f, 0.0f);
            o7.setDuration(200);

            // set animations
            AnimatorSet set = new AnimatorSet();
            // The rotations are not in this set; they keep spinning from showSet while the hands
            // shrink and fade.
            set.playTogether(o1, o2, o3, o5, o6, o7);
            set.addListener(new Animator.AnimatorListener()
            {
                @Override
                public void onAnimationStart(Animator animation)
                {
                }

                @Override
                public void onAnimationEnd(Animator animation)
                {
                    // Clearing resumeOnAttach keeps a later attach from restarting the hidden
                    // clock, and cancelling showSet stops the endless rotations.
                    isAnimated = false;
                    resumeOnAttach = false;
                    if(showSet != null)
                    {
                        showSet.cancel();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation)
                {
                    isAnimated = true;
                }

                @Override
                public void onAnimationRepeat(Animator animation)
                {
                }
            });

            if(listener != null)
            {
                // The caller's listener is added after the internal one that resets the state.
                set.addListener(listener);
            }

            set.start();
        }
    }

    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        // Only a running set is stopped and flagged; a set already cancelled by hide() stays
        // stopped.
        if(showSet != null && showSet.isRunning())
        {
            resumeOnAttach = true;
            showSet.cancel();
        }
    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        // Restarting replays the whole set, including the 200 ms fade and scale-in, and the minute
        // hand's scale end sets isAnimated again.
        if(resumeOnAttach && showSet != null)
        {
            resumeOnAttach = false;
            showSet.start();
        }
    }

    // #endregion
}
