/*
 * Connects the password form layout to the fragment: the constructor looks up six input views and
 * the confirm button by id and stores them in the fragment's fields. It also routes button clicks
 * to onActionClick. unbind nulls each field, detaches the click listener and then lets the base
 * binding release its own, and it rejects a second call.
 */
package com.beldavik.view.section.profile.password;

import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldavik.R;
import com.beldavik.view.section.BaseFragment_ViewBinding;

public class ProfilePasswordFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ProfilePasswordFragment target;

  /**
   * Holds the confirm button's view so unbind can remove its click listener after the fragment
   * field has been nulled.
   */
  private View view2131296354;

  @UiThread
  public ProfilePasswordFragment_ViewBinding(final ProfilePasswordFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.oldPasswordEditText = Utils.findRequiredViewAsType(source, R.id.editTextProfileDataOldPassword, "field 'oldPasswordEditText'", AppCompatEditText.class);
    target.newPasswordEditText = Utils.findRequiredViewAsType(source, R.id.editTextProfileDataNewPassword, "field 'newPasswordEditText'", AppCompatEditText.class);
    target.newPasswordAgainEditText = Utils.findRequiredViewAsType(source, R.id.editTextProfileDataNewPasswordAgain, "field 'newPasswordAgainEditText'", AppCompatEditText.class);
    target.oldPasswordTextInputLayout = Utils.findRequiredViewAsType(source, R.id.textInputLayoutProfileDataOldPassword, "field 'oldPasswordTextInputLayout'", TextInputLayout.class);
    target.newPasswordTextInputLayout = Utils.findRequiredViewAsType(source, R.id.textInputLayoutProfileDataNewPassword, "field 'newPasswordTextInputLayout'", TextInputLayout.class);
    target.newPasswordAgainTextInputLayout = Utils.findRequiredViewAsType(source, R.id.textInputLayoutProfileDataNewPasswordAgain, "field 'newPasswordAgainTextInputLayout'", TextInputLayout.class);
    // The same view serves as both the bound field and the click source; the description names
    // both uses so that a lookup failure reports both.
    view = Utils.findRequiredView(source, R.id.buttonProfileDataConfirmAction, "field 'buttConfirmAction' and method 'onActionClick'");
    target.buttConfirmAction = Utils.castView(view, R.id.buttonProfileDataConfirmAction, "field 'buttConfirmAction'", Button.class);
    view2131296354 = view;
    // Butter Knife's DebouncingOnClickListener filters rapid repeated taps, so a quick double tap
    // yields one onActionClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionClick();
      }
    });
  }

  @Override
  public void unbind() {
    ProfilePasswordFragment target = this.target;
    // target becomes null after the first unbind, so a second call fails here before touching any
    // field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oldPasswordEditText = null;
    target.newPasswordEditText = null;
    target.newPasswordAgainEditText = null;
    target.oldPasswordTextInputLayout = null;
    target.newPasswordTextInputLayout = null;
    target.newPasswordAgainTextInputLayout = null;
    target.buttConfirmAction = null;

    // Detaching the listener stops it from holding the fragment after the bindings are cleared.
    view2131296354.setOnClickListener(null);
    view2131296354 = null;

    super.unbind();
  }
}
