/*
 * Shows the login screen and forwards user input to a LoginPresenter, which drives the screen back
 * through the LoginFragmentView callbacks. One send button serves two forms, email plus password
 * or email only for a magic link, and each form installs its own click listener on it. Saved
 * credentials come from the Google Credentials API: a silent read may log in directly, a read that
 * needs the user's choice opens a chooser, and any other result shows an email hint picker, with
 * picker results returning through onActivityResult by request code. Fragment arguments carry
 * either a screen event to open after login or a user id with an access token id and serial, all
 * handed to the presenter when it is created.
 */
package com.beldavik.view.section.login;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatButton;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialPickerConfig;
import com.google.android.gms.auth.api.credentials.CredentialRequest;
import com.google.android.gms.auth.api.credentials.CredentialRequestResult;
import com.google.android.gms.auth.api.credentials.HintRequest;
import com.google.android.gms.auth.api.credentials.IdentityProviders;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.beldavik.R;
import com.beldavik.events.ScreenSwitchEvent;
import com.beldavik.view.helper.GoogleApiBridge;
import com.beldavik.view.section.BaseFragment;

public class LoginFragment extends BaseFragment<LoginFragmentView, LoginPresenter> implements LoginFragmentView{

    /**
     * Argument keys; a fragment gets either the next-event key or the three token keys, depending
     * on which factory built it.
     */
    private final static String ARG_NEXT_EVENT = "argNextEvent";
    private final static String ARG_USER_ID = "argUserId";
    private final static String ARG_ACCESS_TOKEN_ID = "argAccessTokenId";
    private final static String ARG_ACCESS_TOKEN_SERIAL = "argAccessTokenSerial";
    /**
     * Request codes matched in onActivityResult; RC_SAVE is only used when asking the user to
     * confirm saving credentials and has no branch there.
     */
    public static final int RC_READ = 701;
    public static final int RC_HINT = 702;
    public static final int RC_SAVE = 703;


    @BindView(R.id.viewLoginMainView)
    View mainView;

    @BindView(R.id.imageViewLoginLogo)
    ImageView logoImageView;

    @BindView(R.id.textInputLayoutLoginEmail)
    TextInputLayout emailTextInputLayout;

    @BindView(R.id.editTextLoginEmail)
    TextInputEditText emailEditText;

    @BindView(R.id.textInputLayoutLoginPass)
    TextInputLayout passTextInputLayout;

    @BindView(R.id.editTextLoginPass)
    TextInputEditText passEditText;

    @BindView(R.id.textViewLoginMagicLinkDetails)
    TextView magicLinkDetailsTextView;

    @BindView(R.id.appCompatButtonLoginSend)
    AppCompatButton sendButton;

    @BindView(R.id.buttonLoginForgotPassword)
    Button forgotPasswordButton;

    @BindView(R.id.textViewLoginSignUp)
    AppCompatButton signupButton;

    @BindView(R.id.buttonLoginModeSwitch)
    Button modeSwitchButon;

    /**
     * Filled in onCreate from the token arguments; null when the fragment came from the event
     * factory.
     */
    private String userId;
    private String accessTokenId;
    private String accessTokenSerialId;

    public static LoginFragment newInstance(ScreenSwitchEvent nextEvent) {
        LoginFragment fragment = new LoginFragment();
        // With no event no Bundle is attached, so getArguments() returns null and the lookups in
        // onCreate and extractNextEvent fall into their NullPointerException catches.
        if (nextEvent != null) {
            Bundle args = new Bundle();
            args.putParcelable(ARG_NEXT_EVENT, nextEvent);
            fragment.setArguments(args);
        }
        return fragment;
    }

    /**
     * Token variant: no next event is stored, so extractNextEvent returns null.
     */
    public static LoginFragment newInstance(String userId, String accessTokenId, String accessTokenSerialId) {
        LoginFragment fragment = new LoginFragment();
        Bundle args = new Bundle();
        args.putString(ARG_USER_ID, userId);
        args.putString(ARG_ACCESS_TOKEN_ID, accessTokenId);
        args.putString(ARG_ACCESS_TOKEN_SERIAL, accessTokenSerialId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_login;
    }

    @Override
    public void onCreate(Bundle savedInstandState) {
        super.onCreate(savedInstandState);
        try {
            // Each of the three stays null when its key is absent from the Bundle.
            this.userId = getArguments().getString(ARG_USER_ID);
            this.accessTokenId = getArguments().getString(ARG_ACCESS_TOKEN_ID);
            this.accessTokenSerialId = getArguments().getString(ARG_ACCESS_TOKEN_SERIAL);
        } catch (NullPointerException e) {
            //arguments are optional
        }
    }

    /**
     * Returns null when there are no arguments or no event among them.
     */
    public ScreenSwitchEvent extractNextEvent() {
        ScreenSwitchEvent nextEvent = null;
        try {
            nextEvent = getArguments().getParcelable(ARG_NEXT_EVENT);
        } catch (NullPointerException e) {
            //if nexEvent is null it doesn't matter
        }
        return nextEvent;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater,container,savedInstanceState);
        // Back button in the toolbar and an empty title string.
        toolbarManager.setToolbarWithBackButton(getToolbar());
        getToolbar().setTitle(getString(R.string.generic_empty));
        return view;
    }

    @Override
    public void onColorDefaultPrimary(Integer color) throws NullPointerException {
        super.onColorDefaultPrimary(color);
        // Uses the primary color for the toolbar and the background, and as the text color of the
        // send and sign-up buttons.
        toolbarManager.setToolbarColor(color);
        mainView.setBackgroundColor(color);
        sendButton.setTextColor(color);
        signupButton.setTextColor(color);
    }

    @Override
    public void manageSmartLock() {
        // Asks for stored email/password credentials as well as Google and Facebook accounts.
        CredentialRequest mCredentialRequest = new CredentialRequest.Builder()
                .setPasswordLoginSupported(true)
                .setAccountTypes(IdentityProviders.GOOGLE, IdentityProviders.FACEBOOK)
                .build();

        // The hosting activity must implement GoogleApiBridge or this cast fails; the callback
        // runs later, once the API answers.
        Auth.CredentialsApi.request(((GoogleApiBridge) getActivity()).getGoogleApiClient(), mCredentialRequest).setResultCallback(
                new ResultCallback<CredentialRequestResult>() {
                    @Override
                    public void onResult(CredentialRequestResult credentialRequestResult) {
                        if (credentialRequestResult.getStatus().isSuccess()) {
                            // Successfully read the credential without any user interaction, this
                            // means there was only a single credential and the user has auto
                            // sign-in enabled.
                            onCredentialRetrieved(credentialRequestResult.getCredential());
                        } else {
                            // A failed read is not final: resolveResult either lets the user
                            // choose or falls back to the email hint.
                            resolveResult(credentialRequestResult.getStatus());
                        }
                    }
                });
    }

    /**
     * Opens the system picker for the email of a Google account, whose result returns as RC_HINT;
     * a send failure or a missing activity or client is swallowed, leaving the email field as it
     * is.
     */
    private void manageSmartHint() {
        try {
            HintRequest hintRequest = new HintRequest.Builder()
                    .setHintPickerConfig(new CredentialPickerConfig.Builder()
                            .setShowCancelButton(true)
                            .build())
                    .setEmailAddressIdentifierSupported(true)
                    .setAccountTypes(IdentityProviders.GOOGLE)
                    .build();

            PendingIntent intent = Auth.CredentialsApi.getHintPickerIntent(
                    ((GoogleApiBridge) getActivity()).getGoogleApiClient(), hintRequest);

            // The Fragment version of startIntentSenderForResult routes the result back to this
            // fragment's onActivityResult.
            startIntentSenderForResult(intent.getIntentSender(), RC_HINT, null, 0, 0, 0,null);
        } catch (IntentSender.SendIntentException | NullPointerException e) {

        }
    }

    private void onCredentialRetrieved(Credential credential) {
        try {
            String accountType = credential.getAccountType();
            // Only credentials without an account type, that is saved email/password pairs,
            // trigger a login; Google or Facebook accounts are ignored here.
            if (accountType == null) {
                presenter.doLogin(credential.getId(),
                        credential.getPassword());
            }
        } catch (NullPointerException e) {

        }
    }

    private void resolveResult(Status status) {
        // RESOLUTION_REQUIRED means the user has to choose or confirm a credential, and that
        // result comes back as RC_READ; any other failure falls back to the hint picker.
        if (status.getStatusCode() == CommonStatusCodes.RESOLUTION_REQUIRED) {
            try {
                status.startResolutionForResult(this.getActivity(), RC_READ);
            } catch (IntentSender.SendIntentException | NullPointerException e) {
                e.printStackTrace();
            }
        } else {
            manageSmartHint();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_READ) {
            // Only a confirmed choice logs in; a cancelled chooser does nothing.
            if (resultCode == Activity.RESULT_OK) {
                Credential credential = data
                        .getParcelableExtra(Credential.EXTRA_KEY);

                onCredentialRetrieved(credential);
            }
        } else if (requestCode == RC_HINT) {
            // The null check guards against a result arriving while the email field is not bound;
            // the chosen hint's id is used as the email.
            if (resultCode == Activity.RESULT_OK && emailEditText != null) {
                // Obtain the email from the hint result
                Credential credential = data.getParcelableExtra(Credential.EXTRA_KEY);
                emailEditText.setText(credential.getId());
            }
        }
    }

    @NonNull
    @Override
    public LoginPresenter createPresenter() {
        // Built from the fields set in onCreate plus the next event read from the arguments.
        return new LoginPresenter(getContext(),extractNextEvent(),userId,accessTokenId,accessTokenSerialId);
    }

    @Override
    public void setLoginIcon(String icon) {
        // Glide ties the load to this fragment's lifecycle.
        Glide.with(this)
                .load(icon)
                .into(logoImageView);
    }

    @Override
    public void showPassLoginForm() {
        // Password mode shows the password field and the forgot-password button and hides the
        // magic-link explanation.
        passTextInputLayout.setVisibility(View.VISIBLE);
        forgotPasswordButton.setVisibility(View.VISIBLE);

        magicLinkDetailsTextView.setVisibility(View.GONE);

        modeSwitchButon.setText(R.string.login_action_switch_magic_link);
        sendButton.setText(R.string.action_sign_in);

        // Replaces the send button's current listener, so from now on it sends email and password.
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                // Errors are cleared before each attempt so messages from the last try do not
                // linger; new ones can arrive through setEmailError and setPasswordError.
                emailTextInputLayout.setErrorEnabled(false);
                passTextInputLayout.setErrorEnabled(false);
                presenter.doLogin(emailEditText.getText().toString(), passEditText.getText().toString());
            }
        });
    }

    @Override
    public void showMagicLinkForm() {
        // Magic-link mode hides the password field, and its listener sends only the email.
        passTextInputLayout.setVisibility(View.GONE);
        forgotPasswordButton.setVisibility(View.GONE);

        magicLinkDetailsTextView.setVisibility(View.VISIBLE);

        modeSwitchButon.setText(R.string.login_action_switch_pass);
        sendButton.setText(R.string.login_sign_in_magic_link);

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                emailTextInputLayout.setErrorEnabled(false);
                passTextInputLayout.setErrorEnabled(false);
                presenter.doLogin(emailEditText.getText().toString());
            }
        });
    }

    @Override
    public void showLoginError() {
    }

    @Override
    public void setEmailError(String error) {
        emailTextInputLayout.setError(error);
    }

    @Override
    public void setPasswordError(String error) {
        passTextInputLayout.setError(error);
    }

    @Override
    public void setRegisterButtonVisible(boolean visible) {
        // GONE rather than INVISIBLE, so the hidden button takes no space.
        signupButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Runs only until showPassLoginForm or showMagicLinkForm replaces the button's listener, since
     * a view keeps one click listener; it sends both fields regardless of mode.
     */
    @OnClick(R.id.appCompatButtonLoginSend)
    public void onSendButton() {
        presenter.doLogin(emailEditText.getText().toString(),passEditText.getText().toString());
    }

    @OnClick(R.id.buttonLoginForgotPassword)
    public void onForgotPasswordClick() {
        showForgotPasswordDialog();
    }

    public void showForgotPasswordDialog() {
        // Asks for an email in a dialog and hands the typed text to the presenter when the input
        // is confirmed.
        new MaterialDialog.Builder(getActivity())
                .title(R.string.login_forgot_password)
                .content(R.string.login_forgot_password_text)
                .inputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
                .input(R.string.login_field_email, R.string.generic_empty, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        presenter.onForgotPasswordClick(input.toString());
                    }
                }).show();
    }

    @Override
    public void showNoSuscriptionDialog(boolean canRegister) {
        // The loading indicator is hidden first because this dialog ends the login attempt.
        hideLoading();
        // The optional text is appended only when registration is possible, matching the extra
        // neutral button added below.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.DialogTheme)
                .setMessage(getString(R.string.info_message_login_not_signed_in) +
                        (canRegister ? getString(R.string.info_message_login_not_signed_in_opt) : ""));

        // A null listener means accept just closes the dialog.
        builder.setPositiveButton(getString(R.string.action_accept), null);

        if (canRegister) {
            builder.setNeutralButton(getString(R.string.generic_sign_in), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    presenter.register();
                }
            });
        }
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @OnClick(R.id.buttonLoginModeSwitch)
    public void onSwitchMode() {
        presenter.switchMode();
    }

    @OnClick(R.id.textViewLoginSignUp)
    public void onRegister() {
        presenter.register();
    }

    @Override
    public void storeCredentials(String email, String password) {
        // Saves the entered email and password so a later manageSmartLock call can offer them.
        Credential credential = new Credential.Builder(email)
                .setPassword(password)
                .build();

        // Save the credential using the Credentials API
        Auth.CredentialsApi.save(((GoogleApiBridge) getActivity()).getGoogleApiClient(), credential)
                .setResultCallback(new ResultCallback<Status>() {
                    @Override
                    public void onResult(@NonNull Status status) {
                        if (status.isSuccess()) {
                            // Credential saved
                        } else {
                            // Credential save failed
                            // Resolve the credential if possible
                            if (status.hasResolution()) {
                                // When saving needs user confirmation a system prompt opens with
                                // RC_SAVE; failures without a resolution and exceptions are
                                // dropped, so the login itself is unaffected.
                                try {
                                    status.startResolutionForResult(getActivity(), RC_SAVE);
                                } catch (NullPointerException | IntentSender.SendIntentException e) {

                                }
                            }
                        }
                    }
                });
    }

}
