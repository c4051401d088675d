/*
 * Binds the login layout's views to the fragment's fields and wires four buttons to fragment
 * handlers, then releases all of it on unbind. The constructor looks up each view by id in the
 * source view and casts it to the field's type. For clickable views it also installs a debouncing
 * click listener that calls the matching fragment method. Those clickable views are kept in this
 * binding's own fields, so unbind can remove their listeners after the fragment's fields are
 * cleared. A binding can be unbound only once.
 */
package com.beldavik.view.section.login;

import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldavik.R;
import com.beldavik.view.section.BaseFragment_ViewBinding;

public class LoginFragment_ViewBinding extends BaseFragment_ViewBinding {
    /**
     * Set in the constructor and cleared by unbind; a null value marks the binding as already
     * released.
     */
    private LoginFragment target;

    /**
     * Holds the forgot-password view so unbind can detach its click listener; the next three
     * fields do the same for the send, sign-up and mode-switch views.
     */
    private View view2131296351;
    private View view2131296329;
    private View view2131296935;
    private View view2131296352;

    @UiThread
    public LoginFragment_ViewBinding(final LoginFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Each lookup fails with an exception when the id is absent from the inflated layout, and
        // the quoted description names the field in that message.
        target.mainView = Utils.findRequiredView(source, R.id.viewLoginMainView, "field 'mainView'");
        target.logoImageView = Utils.findRequiredViewAsType(source, R.id.imageViewLoginLogo, "field 'logoImageView'", ImageView.class);
        target.emailTextInputLayout = Utils.findRequiredViewAsType(source, R.id.textInputLayoutLoginEmail, "field 'emailTextInputLayout'", TextInputLayout.class);
        target.passTextInputLayout = Utils.findRequiredViewAsType(source, R.id.textInputLayoutLoginPass, "field 'passTextInputLayout'", TextInputLayout.class);
        target.emailEditText = Utils.findRequiredViewAsType(source, R.id.editTextLoginEmail, "field 'emailEditText'", TextInputEditText.class);
        target.passEditText = Utils.findRequiredViewAsType(source, R.id.editTextLoginPass, "field 'passEditText'", TextInputEditText.class);
        target.magicLinkDetailsTextView = Utils.findRequiredViewAsType(source, R.id.textViewLoginMagicLinkDetails, "field 'magicLinkDetailsTextView'", TextView.class);
        // One lookup serves both the field and the click handler, so the same view is cast, stored
        // for unbinding and given a listener.
        view = Utils.findRequiredView(source, R.id.buttonLoginForgotPassword, "field 'forgotPasswordButton' and method 'onForgotPasswordClick'");
        target.forgotPasswordButton = Utils.castView(view, R.id.buttonLoginForgotPassword, "field 'forgotPasswordButton'", Button.class);
        view2131296351 = view;
        // The debouncing listener ignores clicks that arrive in quick succession, so a double tap
        // calls onForgotPasswordClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onForgotPasswordClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.appCompatButtonLoginSend, "field 'sendButton' and method 'onSendButton'");
        target.sendButton = Utils.castView(view, R.id.appCompatButtonLoginSend, "field 'sendButton'", AppCompatButton.class);
        view2131296329 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onSendButton();
            }
        });
        view = Utils.findRequiredView(source, R.id.textViewLoginSignUp, "field 'signupButton' and method 'onRegister'");
        // The sign-up view is cast to AppCompatButton, so the layout entry must be of that type or
        // this cast throws.
        target.signupButton = Utils.castView(view, R.id.textViewLoginSignUp, "field 'signupButton'", AppCompatButton.class);
        view2131296935 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onRegister();
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonLoginModeSwitch, "field 'modeSwitchButon' and method 'onSwitchMode'");
        target.modeSwitchButon = Utils.castView(view, R.id.buttonLoginModeSwitch, "field 'modeSwitchButon'", Button.class);
        view2131296352 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onSwitchMode();
            }
        });
    }

    @Override
    public void unbind() {
        LoginFragment target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment's fields keeps it from holding views of a destroyed layout.
        target.mainView = null;
        target.logoImageView = null;
        target.emailTextInputLayout = null;
        target.passTextInputLayout = null;
        target.emailEditText = null;
        target.passEditText = null;
        target.magicLinkDetailsTextView = null;
        target.forgotPasswordButton = null;
        target.sendButton = null;
        target.signupButton = null;
        target.modeSwitchButon = null;

        // The listeners capture target, so they are removed to stop the views from referencing the
        // fragment.
        view2131296351.setOnClickListener(null);
        view2131296351 = null;
        view2131296329.setOnClickListener(null);
        view2131296329 = null;
        view2131296935.setOnClickListener(null);
        view2131296935 = null;
        view2131296352.setOnClickListener(null);
        view2131296352 = null;

        // The base binding is released last, after every login-specific reference is gone.
        super.unbind();
    }
}
