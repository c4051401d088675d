/*
 * Shows a sign-up form and hands its input to RegisterPresenter, which answers through the
 * RegisterView methods implemented here. onCreateView tints the fields, attaches an empty spinner
 * adapter and keeps the submit button disabled until the terms checkbox is ticked. The presenter
 * can open the account hint picker through setHint, and the picked credential comes back in
 * onActivityResult to prefill email and name. Branch building names arrive one at a time through
 * setBranchBuilding, and onSubmitClick sends the chosen name back for the presenter to map to a
 * branch building.
 */
package com.beldavik.view.section.register;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatSpinner;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialPickerConfig;
import com.google.android.gms.auth.api.credentials.HintRequest;
import com.google.android.gms.auth.api.credentials.IdentityProviders;
import com.beldavik.R;
import com.beldavik.util.SpannedUtils;
import com.beldavik.view.helper.GoogleApiBridge;
import com.beldavik.view.section.BaseFragment;

public class RegisterFragment extends BaseFragment<RegisterView, RegisterPresenter>
    implements RegisterView {

  /**
   * Request code that ties the picker started in setHint to its result in onActivityResult;
   * results with any other code go only to super.
   */
  private final static int RC_HINT = 2;

  @BindView(R.id.imageViewRegisterLogo)
  ImageView imageViewRegisterLogo;
  @BindView(R.id.textInputLayoutRegisterName)
  TextInputLayout nameTextInputLayout;
  @BindView(R.id.textInputEditTextRegisterName)
  TextInputEditText nameTextInputEditText;
  @BindView(R.id.textInputLayoutRegisterSurname)
  TextInputLayout surnameTextInputLayout;
  @BindView(R.id.textInputEditTextRegisterSurname)
  TextInputEditText surnameTextInputEditText;
  @BindView(R.id.textInputLayoutRegisterEmail)
  TextInputLayout emailTextInputLayout;
  @BindView(R.id.textInputEditTextRegisterEmail)
  TextInputEditText emailTextInputEditText;
  @BindView(R.id.textInputLayoutRegisterPhone)
  TextInputLayout phoneTextInputLayout;
  @BindView(R.id.textInputEditTextRegisterPhone)
  TextInputEditText phoneTextInputEditText;
  @BindView(R.id.textInputLayoutRegisterPass)
  TextInputLayout passTextInputLayout;
  @BindView(R.id.textInputEditTextRegisterPass)
  TextInputEditText passTextInputEditText;
  @BindView(R.id.textInputLayoutRegisterComment)
  TextInputLayout commentTextInputLayout;
  @BindView(R.id.textInputEditTextRegisterComment)
  TextInputEditText commentTextInputEditText;
  @BindView(R.id.checkBoxRegisterToS)
  AppCompatCheckBox tosCheckBox;
  @BindView(R.id.appCompatButtonRegisterSend)
  AppCompatButton submitButton;
  @BindView(R.id.spinnerRegisterbranchBuilding)
  AppCompatSpinner branchBuildingSelectorSpinner;

  /**
   * Backs the branch building spinner. It starts empty and grows only through setBranchBuilding,
   * so spinner positions follow the order the names arrived in.
   */
  private ArrayAdapter<String> adapterBusinessType;

  public static RegisterFragment newInstance() {
    return new RegisterFragment();
  }

  @Override
  public RegisterPresenter createPresenter() {
    return new RegisterPresenter(getContext());
  }

  @Override
  protected int getLayoutRes() {
    return R.layout.fragment_register;
  }

  @SuppressWarnings("ConstantConditions")
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = super.onCreateView(inflater, container, savedInstanceState);

    toolbarManager.setToolbarWithBackButton(getToolbar());
    getToolbar().setTitle(getString(R.string.generic_empty));

    // One white tint list is shared by the field underlines, the spinner and both toggle tints;
    // the checkbox gets its own white list further down.
    ColorStateList colorStateList = ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.white));
    ViewCompat.setBackgroundTintList(nameTextInputEditText, colorStateList);
    ViewCompat.setBackgroundTintList(surnameTextInputEditText, colorStateList);
    ViewCompat.setBackgroundTintList(emailTextInputEditText, colorStateList);
    ViewCompat.setBackgroundTintList(phoneTextInputEditText, colorStateList);
    ViewCompat.setBackgroundTintList(passTextInputEditText, colorStateList);
    passTextInputLayout.setPasswordVisibilityToggleTintList(colorStateList);
    commentTextInputLayout.setPasswordVisibilityToggleTintList(colorStateList);

    // mutate() gives each field its own drawable state, so the white_54 filter does not spread to
    // other views that share the same background drawable; SRC_ATOP paints the colour only over
    // the drawable's opaque pixels.
    nameTextInputEditText.getBackground().mutate().setColorFilter(ContextCompat.getColor(getContext(), R.color.white_54), PorterDuff.Mode.SRC_ATOP);
    surnameTextInputEditText.getBackground().mutate().setColorFilter(ContextCompat.getColor(getContext(), R.color.white_54), PorterDuff.Mode.SRC_ATOP);
    emailTextInputEditText.getBackground().mutate().setColorFilter(ContextCompat.getColor(getContext(), R.color.white_54), PorterDuff.Mode.SRC_ATOP);
    phoneTextInputEditText.getBackground().mutate().setColorFilter(ContextCompat.getColor(getContext(), R.color.white_54), PorterDuff.Mode.SRC_ATOP);
    passTextInputEditText.getBackground().mutate().setColorFilter(ContextCompat.getColor(getContext(), R.color.white_54), PorterDuff.Mode.SRC_ATOP);
    commentTextInputEditText.getBackground().mutate().setColorFilter(ContextCompat.getColor(getContext(), R.color.white_54), PorterDuff.Mode.SRC_ATOP);

    // Collapsed items use the platform dropdown layout, while the open dropdown uses the app's own
    // layout of the same name.
    adapterBusinessType = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_dropdown_item);
    adapterBusinessType.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
    branchBuildingSelectorSpinner.setAdapter(adapterBusinessType);
    ViewCompat.setBackgroundTintList(branchBuildingSelectorSpinner, colorStateList);

    ViewCompat.setBackgroundTintList(tosCheckBox, ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.white)));

    // Selectors are matched top-down and the first match wins: an enabled button matches
    // state_enabled and gets white, a disabled one falls through to -state_enabled and gets
    // white_54.
    int[][] states = new int[][]{
        new int[]{android.R.attr.state_enabled},
        new int[]{-android.R.attr.state_enabled}
    };
    int[] colors = new int[]{
        ContextCompat.getColor(getContext(), R.color.white),
        ContextCompat.getColor(getContext(), R.color.white_54)
    };

    ViewCompat.setBackgroundTintList(submitButton, new ColorStateList(states, colors));
    // The checkbox listener below is the only place that enables the button again, and unticking
    // the box disables it once more.
    submitButton.setEnabled(false);

    // The terms text is built from HTML, and LinkMovementMethod lets the links inside the checkbox
    // label respond to taps.
    tosCheckBox.setText(SpannedUtils.getFromHtmlString(getString(R.string.register_tos_check)));
    tosCheckBox.setMovementMethod(new LinkMovementMethod());
    tosCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        submitButton.setEnabled(isChecked);
      }
    });

    return rootView;
  }

  @Override
  public void onColorDefaultPrimary(Integer color) throws NullPointerException {
    // After the base handling, the primary colour goes to the toolbar, the fragment's root
    // background and the submit button's text.
    super.onColorDefaultPrimary(color);
    toolbarManager.setToolbarColor(color);
    getView().setBackgroundColor(color);

    submitButton.setTextColor(color);
  }

  @OnClick(R.id.appCompatButtonRegisterSend)
  public void onSubmitClick(View view) {
    // Clears the name, email and password errors from the previous attempt. The presenter sets at
    // most one error per submit.
    nameTextInputLayout.setErrorEnabled(false);
    emailTextInputLayout.setErrorEnabled(false);
    passTextInputLayout.setErrorEnabled(false);

    // No selection yet (e.g. no branch building loaded) yields a negative position
    int selectedPosition = branchBuildingSelectorSpinner.getSelectedItemPosition();

    // The item's name is sent, not its position; the presenter looks it up in its own map and
    // shows a snackbar when it finds no match.
    presenter.onSubitClick(
        nameTextInputEditText.getText().toString(),
        surnameTextInputEditText.getText().toString(),
        emailTextInputEditText.getText().toString(),
        phoneTextInputEditText.getText().toString(),
        passTextInputEditText.getText().toString(),
        commentTextInputEditText.getText().toString(),
        selectedPosition >= 0 ? adapterBusinessType.getItem(selectedPosition) : null
    );
  }

  @Override
  public void setHint() {
    // Asks only for email-style identifiers from Google accounts, with a cancel button on the
    // picker.
    HintRequest hintRequest = new HintRequest.Builder()
        .setHintPickerConfig(new CredentialPickerConfig.Builder()
            .setShowCancelButton(true)
            .build())
        .setEmailAddressIdentifierSupported(true)
        .setAccountTypes(IdentityProviders.GOOGLE)
        .build();
    // The hosting activity must implement GoogleApiBridge, otherwise this cast throws
    // ClassCastException.
    PendingIntent intent = Auth.CredentialsApi.getHintPickerIntent(((GoogleApiBridge) getActivity()).getGoogleApiClient(), hintRequest);
    try {
      // The picker's answer comes back in onActivityResult under RC_HINT; a SendIntentException is
      // caught and the form stays as it is.
      startIntentSenderForResult(intent.getIntentSender(),
          RC_HINT, null, 0, 0, 0, null);
    } catch (IntentSender.SendIntentException e) {
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A cancelled pick leaves the fields unchanged; on RESULT_OK the credential's id goes into the
    // email field and its name into the name field.
    if (requestCode == RC_HINT) {
      if (resultCode == Activity.RESULT_OK) {
        Credential credential = data.getParcelableExtra(Credential.EXTRA_KEY);

        emailTextInputEditText.setText(credential.getId());
        nameTextInputEditText.setText(credential.getName());
      }
    }
  }

  @Override
  public void setLogo(String logoUrl) {
    // Glide.with(this) ties the load to this fragment's lifecycle, so the request is paused and
    // cleared along with the fragment.
    Glide.with(this)
        .load(logoUrl)
        .into(imageViewRegisterLogo);
  }

  @Override
  public void setNameError(String nameError) {
    // setError shows the message under its field, and onSubmitClick hides it again with
    // setErrorEnabled(false) before the next submit.
    nameTextInputLayout.setError(nameError);
  }

  @Override
  public void setEmailError(String emailError) {
    emailTextInputLayout.setError(emailError);
  }

  @Override
  public void setPasswordErrror(String passwordError) {
    passTextInputLayout.setError(passwordError);
  }

  @Override
  public void setBranchBuilding(String branchBuildingName) {
    // Each name is appended in the order the presenter delivers it, and the spinner is set visible
    // on every call, so it shows from the first name onward.
    adapterBusinessType.add(branchBuildingName);
    branchBuildingSelectorSpinner.setVisibility(View.VISIBLE);
  }
}
