/*
 * Shows a placeholder screen for one of the Type states: an icon, a title and a message. The state
 * comes from an integer XML attribute or from setState(). onDraw() finds the drawable and string
 * resources by building names from the state's enum name. Both images are tinted with the theme's
 * current primary color on each draw.
 */
package com.beldavik.view.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldavik.R;
import com.beldavik.model.data.repo.ThemeRepository;

public class EmptyView extends LinearLayout {

    /**
     * Stays null when the view is built from code with the one-argument constructor, and onDraw
     * dereferences it, so setState must be called before the view is first drawn.
     */
    private Type state;

    private ImageView logoImageView;
    private ImageView containerView;
    private TextView titleTextView;
    private TextView messageTextView;

    public EmptyView(Context context) {
        super(context);
        this.init();
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setAttributes(attrs);
        this.init();
    }

    public EmptyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.setAttributes(attrs);
        this.init();
    }

    private void setAttributes(AttributeSet attrs) {
        TypedArray a = this.getContext().obtainStyledAttributes(attrs, R.styleable.EmptyView, 0, 0);

        try {
            // The attribute is read as a string and parsed as an integer, so a missing or
            // non-numeric value throws NumberFormatException during inflation. A number without a
            // mapping falls back to no_connection instead.
            this.state = getTypeByActionCode(Integer.parseInt(a.getString(0)));
        } finally {
            a.recycle();
        }
    }

    public void setState(Type v) {
        this.state = v;
        // onDraw picks up the new state; requestLayout is what triggers the redraw here.
        this.requestLayout();
    }

    private void init() {
        // Needed because ViewGroups skip onDraw by default, and the whole state-to-resource
        // mapping happens there.
        this.setWillNotDraw(false);

        LayoutInflater inflater = (LayoutInflater)this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.view_empty, this, true);
        this.containerView = (ImageView)view.findViewById(R.id.imageViewEmptyImageContainer);
        this.logoImageView = (ImageView)view.findViewById(R.id.imageViewEmptyView);
        this.titleTextView = (TextView)view.findViewById(R.id.textViewEmptyViewTitle);
        this.messageTextView = (TextView)view.findViewById(R.id.textViewEmptyViewMessage);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Drawable and string resources are looked up by the state's name
        if (this.state.name().startsWith("module_disable")) {
            // For module_disable states the drawable is "ic_" plus the name; for example,
            // module_disable_inbox resolves to ic_module_disable_inbox, and the message string
            // uses the bare name.
            int imageIdentifier = this.getContext().getResources().getIdentifier("ic_"+this.state.name(), "drawable", this.getContext().getPackageName());
            logoImageView.setImageResource(imageIdentifier);

            // Every disabled-module state shares this one title; only the icon and message differ.
            titleTextView.setText(R.string.module_disable_title);

            int messageidentifier = this.getContext().getResources().getIdentifier(this.state.name(), "string", this.getContext().getPackageName());
            messageTextView.setText(messageidentifier);
        } else {

            // Other states use fixed prefixes: no_sessions resolves to ic_empty_no_sessions,
            // empty_state_no_sessions_title and empty_state_no_sessions. getIdentifier returns 0
            // when no resource has that name, so renaming a constant or a resource breaks this
            // link with no compile error.
            int imageIdentifier = this.getContext().getResources().getIdentifier("ic_empty_"+this.state.name(), "drawable", this.getContext().getPackageName());
            logoImageView.setImageResource(imageIdentifier);

            int titleIdentifier = this.getContext().getResources().getIdentifier("empty_state_"+this.state.name()+"_title", "string", this.getContext().getPackageName());
            titleTextView.setText(titleIdentifier);

            int messageidentifier = this.getContext().getResources().getIdentifier("empty_state_"+this.state.name(), "string", this.getContext().getPackageName());
            messageTextView.setText(messageidentifier);

        }

        // The tint is read again on every draw, so a theme change shows up at the next redraw
        // without calling setState.
        containerView.setColorFilter(ThemeRepository.getInstance().getCurrentPrimary().getValue());
        logoImageView.setColorFilter(ThemeRepository.getInstance().getCurrentPrimary().getValue());
    }

    /**
     * Maps the XML code to a state: 0 to 14 are the no_* states in declaration order, and 1000 to
     * 1002 are the disabled-module states. For example, "1001" in XML gives module_disable_inbox,
     * and any other number gives no_connection.
     */
    private static Type getTypeByActionCode(int state) {
        Type mode;
        switch(state) {
            case 0:
                mode = Type.no_notifications;
                break;
            case 1:
                mode = Type.no_activities;
                break;
            case 2:
                mode = Type.no_sessions;
                break;
            case 3:
                mode = Type.no_mailbox;
                break;
            case 4:
                mode = Type.no_favorite_mailbox;
                break;
            case 5:
                mode = Type.no_schedule;
                break;
            case 6:
                mode = Type.no_connection;
                break;
            case 7:
                mode = Type.no_bookings_pending;
                break;
            case 8:
                mode = Type.no_bookings_history;
                break;
            case 9:
                mode = Type.no_purchases;
                break;
            case 10:
                mode = Type.no_payment_method;
                break;
            case 11:
                mode = Type.no_bookings_auto;
                break;
            case 12:
                mode = Type.no_payment_in_app;
                break;
            case 13:
                mode = Type.no_payment_debit;
                break;
            case 14:
                mode = Type.no_payment_recurrent;
                break;
            case 1000:
                mode = Type.module_disable_voucher;
                break;
            case 1001:
                mode = Type.module_disable_inbox;
                break;
            case 1002:
                mode = Type.module_disable_in_app;
                break;
            default:
                mode = Type.no_connection;
                break;
        }

        return mode;
    }

    /**
     * The mapping goes through the switch above, not ordinal(), so reordering constants does not
     * change the XML codes. Renaming a constant does change which resources onDraw looks up.
     */
    public enum Type {
        no_notifications,
        no_activities,
        no_sessions,
        no_mailbox,
        no_favorite_mailbox,
        no_schedule,
        no_connection,
        no_bookings_pending,
        no_bookings_history,
        no_purchases,
        no_payment_method,
        no_bookings_auto,
        no_payment_in_app,
        no_payment_debit,
        no_payment_recurrent,
        module_disable_voucher,
        module_disable_inbox,
        module_disable_in_app
    }
}
