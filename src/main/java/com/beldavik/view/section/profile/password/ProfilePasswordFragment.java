/*
 * Holds the password change form: the current password, a new password and its confirmation, plus
 * a confirm button. Each edit sends all three texts to the presenter, which enables or disables
 * the button. A tap on the button goes to the presenter, which asks this fragment to run the
 * Saripaar validator. The validator reports back to the presenter, so a failure returns here as
 * showErrorsValidation and a success leads to the network call. After a successful change,
 * clearFields empties the inputs without sending the presenter another update.
 */
package com.beldavik.view.section.profile.password;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.ConfirmPassword;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Password;
import com.beldavik.R;
import com.beldavik.model.data.layer.ValidationErrorLayer;
import com.beldavik.view.section.BaseFragment;

import java.util.List;

public class ProfilePasswordFragment extends BaseFragment<ProfilePasswordView, ProfilePasswordPresenter> implements ProfilePasswordView {

    /**
     * The Saripaar annotations on these fields are what Validator(this) reads. Empty current
     * password, a new password that fails the Password rule, and a confirmation that does not
     * match each become a ValidationError.
     */
    @NotEmpty
    @BindView(R.id.editTextProfileDataOldPassword)
    AppCompatEditText oldPasswordEditText;
    @Password
    @BindView(R.id.editTextProfileDataNewPassword)
    AppCompatEditText newPasswordEditText;
    @ConfirmPassword
    @BindView(R.id.editTextProfileDataNewPasswordAgain)
    AppCompatEditText newPasswordAgainEditText;
    @BindView(R.id.textInputLayoutProfileDataOldPassword)
    TextInputLayout oldPasswordTextInputLayout;
    @BindView(R.id.textInputLayoutProfileDataNewPassword)
    TextInputLayout newPasswordTextInputLayout;
    @BindView(R.id.textInputLayoutProfileDataNewPasswordAgain)
    TextInputLayout newPasswordAgainTextInputLayout;
    @BindView(R.id.buttonProfileDataConfirmAction)
    Button buttConfirmAction;

    private Validator validator;

    /**
     * A single watcher is shared by all three inputs. Any change sends the full current text of
     * every field, so the presenter never holds a mix of old and new values.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {}
        @Override public void onTextChanged(CharSequence s, int i, int i1, int i2) {}
        @Override
        public void afterTextChanged(Editable s) {
            presenter.setPassword(oldPasswordEditText.getText().toString(), newPasswordEditText.getText().toString(), newPasswordAgainEditText.getText().toString());
        }
    };



    public static ProfilePasswordFragment newInstance() {
        return new ProfilePasswordFragment();
    }

    @Override
    public ProfilePasswordPresenter createPresenter() {
        return new ProfilePasswordPresenter(getContext());
    }

    @Override
    protected int getLayoutRes() {return R.layout.fragment_profile_password;}

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbarManager.setToolbarWithBackButton(getToolbar());
        getToolbar().setTitle(getString(R.string.profile_password_change_title));

        // The presenter is the listener, so validation results go straight to it; validator stays
        // null until the view exists, and validateForm depends on that.
        validator = new Validator(this);
        validator.setValidationListener(presenter);

        oldPasswordEditText.addTextChangedListener(textWatcher);
        newPasswordEditText.addTextChangedListener(textWatcher);
        newPasswordAgainEditText.addTextChangedListener(textWatcher);

        // All three fields start empty, and the watcher only fires on a change, so the button has
        // to be disabled here directly.
        buttConfirmAction.setEnabled(false);
    }

    @Override
    public void onColorCurrentPrimary(Integer color) throws NullPointerException {
        super.onColorCurrentPrimary(color);
        toolbarManager.setToolbarColor(color);
        // The primary color tints both the edit texts and their wrapping input layouts, and the
        // accent tints only the confirm button.
        ViewCompat.setBackgroundTintList(oldPasswordEditText, ColorStateList.valueOf(color));
        ViewCompat.setBackgroundTintList(newPasswordEditText, ColorStateList.valueOf(color));
        ViewCompat.setBackgroundTintList(newPasswordAgainEditText, ColorStateList.valueOf(color));
        ViewCompat.setBackgroundTintList(oldPasswordTextInputLayout, ColorStateList.valueOf(color));
        ViewCompat.setBackgroundTintList(newPasswordTextInputLayout, ColorStateList.valueOf(color));
        ViewCompat.setBackgroundTintList(newPasswordAgainTextInputLayout, ColorStateList.valueOf(color));

    }

    @Override
    public void onColorCurrentAccent(Integer color) throws NullPointerException {
        super.onColorCurrentAccent(color);
        ViewCompat.setBackgroundTintList(buttConfirmAction, ColorStateList.valueOf(color));
    }

    /*
     *  Click Listeners
     * ----------------------------------------------
     */

    @OnClick(R.id.buttonProfileDataConfirmAction)
    public void onActionClick() {presenter.onActionClick();}

    @Override
    public void clearFields() {
        // Watchers are detached first so that the three setText("") calls do not send setPassword
        // to the presenter; the presenter has already reset its own copies before calling this.
        oldPasswordEditText.removeTextChangedListener(textWatcher);
        newPasswordEditText.removeTextChangedListener(textWatcher);
        newPasswordAgainEditText.removeTextChangedListener(textWatcher);

        oldPasswordEditText.setText("");
        newPasswordEditText.setText("");
        newPasswordAgainEditText.setText("");

        oldPasswordEditText.addTextChangedListener(textWatcher);
        newPasswordEditText.addTextChangedListener(textWatcher);
        newPasswordAgainEditText.addTextChangedListener(textWatcher);
    }

    @Override
    public void hideButton() {buttConfirmAction.setEnabled(false);}

    @Override
    public void setSaveButton() {buttConfirmAction.setEnabled(true);}

    @Override
    public void validateForm() {
        // Turning errors off first removes inline messages left from the last run; setError in
        // showErrorsValidation turns them on again for fields that still fail.
        oldPasswordTextInputLayout.setErrorEnabled(false);
        newPasswordTextInputLayout.setErrorEnabled(false);
        newPasswordAgainTextInputLayout.setErrorEnabled(false);
        validator.validate();
    }

    @Override
    public void showErrorsValidation(List<ValidationErrorLayer> errors) {
        // The snackbar text is built from this starting string and gets one line per recognised
        // error. For example, an empty current password plus a mismatched confirmation gives two
        // lines and two inline errors.
        String errorMessage = getString(R.string.generic_empty);
        for (ValidationErrorLayer error : errors) {
            // Errors are matched to fields by view id. Both an edit text and its input layout are
            // accepted for the two new-password fields, and the matching layout shows the
            // validator's localized message inline.
            if (error.getView().getId() == oldPasswordEditText.getId()) {
                errorMessage += getString(R.string.validator_password_empty_current) + getString(R.string.generic_new_line);
                oldPasswordTextInputLayout.setError(error.getLocalizedMessage(getContext()));
            }
            else if (error.getView().getId() == newPasswordAgainTextInputLayout.getId() || error.getView().getId() == newPasswordAgainEditText.getId()) {
                errorMessage += getString(R.string.validator_password_dont_match) + getString(R.string.generic_new_line);
                newPasswordAgainTextInputLayout.setError(error.getLocalizedMessage(getContext()));
            }
            else if (error.getView().getId() == newPasswordEditText.getId() || error.getView().getId() == newPasswordTextInputLayout.getId()) {
                errorMessage += getString(R.string.validator_password_invalid_length) + getString(R.string.generic_new_line);
                newPasswordTextInputLayout.setError(error.getLocalizedMessage(getContext()));
            }
            else {
                // Errors from any other view have no inline target, so only their localized text
                // is added to the snackbar, with no line break after it.
                errorMessage += error.getLocalizedMessage(getContext());
            }
        }
        showLongSnackbar(errorMessage);
    }
}
