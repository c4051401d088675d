/*
 * Connects a RegisterFragment to its inflated layout. The constructor finds each required view by
 * id, casts it into the matching fragment field and sends clicks on the submit button to
 * onSubmitClick. unbind undoes all of this by nulling every field and removing the click listener,
 * and it may run only once per binding. Both steps also pass through BaseFragment_ViewBinding for
 * the base class's fields.
 */
package com.beldavik.view.section.register;

import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldavik.R;
import com.beldavik.view.section.BaseFragment_ViewBinding;

public class RegisterFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Kept so unbind can clear the fragment's fields. unbind sets it to null, which is also how a
   * second call is detected.
   */
  private RegisterFragment target;

  /**
   * Holds the submit button so unbind can remove its click listener.
   */
  private View view2131296330;

  @UiThread
  public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the field from the description
    // string, when the id is missing from the layout or the view has another type.
    target.imageViewRegisterLogo = Utils.findRequiredViewAsType(source, R.id.imageViewRegisterLogo, "field 'imageViewRegisterLogo'", ImageView.class);
    target.nameTextInputLayout = Utils.findRequiredViewAsType(source, R.id.textInputLayoutRegisterName, "field 'nameTextInputLayout'", TextInputLayout.class);
    target.nameTextInputEditText = Utils.findRequiredViewAsType(source, R.id.textInputEditTextRegisterName, "field 'nameTextInputEditText'", TextInputEditText.class);
    target.surnameTextInputLayout = Utils.findRequiredViewAsType(source, R.id.textInputLayoutRegisterSurname, "field 'surnameTextInputLayout'", TextInputLayout.class);
    target.surnameTextInputEditText = Utils.findRequiredViewAsType(source, R.id.textInputEditTextRegisterSurname, "field 'surnameTextInputEditText'", TextInputEditText.class);
    target.emailTextInputLayout = Utils.findRequiredViewAsType(source, R.id.textInputLayoutRegisterEmail, "field 'emailTextInputLayout'", TextInputLayout.class);
    target.emailTextInputEditText = Utils.findRequiredViewAsType(source, R.id.textInputEditTextRegisterEmail, "field 'emailTextInputEditText'", TextInputEditText.class);
    target.phoneTextInputLayout = Utils.findRequiredViewAsType(source, R.id.textInputLayoutRegisterPhone, "field 'phoneTextInputLayout'", TextInputLayout.class);
    target.phoneTextInputEditText = Utils.findRequiredViewAsType(source, R.id.textInputEditTextRegisterPhone, "field 'phoneTextInputEditText'", TextInputEditText.class);
    target.passTextInputLayout = Utils.findRequiredViewAsType(source, R.id.textInputLayoutRegisterPass, "field 'passTextInputLayout'", TextInputLayout.class);
    target.passTextInputEditText = Utils.findRequiredViewAsType(source, R.id.textInputEditTextRegisterPass, "field 'passTextInputEditText'", TextInputEditText.class);
    target.commentTextInputLayout = Utils.findRequiredViewAsType(source, R.id.textInputLayoutRegisterComment, "field 'commentTextInputLayout'", TextInputLayout.class);
    target.commentTextInputEditText = Utils.findRequiredViewAsType(source, R.id.textInputEditTextRegisterComment, "field 'commentTextInputEditText'", TextInputEditText.class);
    target.tosCheckBox = Utils.findRequiredViewAsType(source, R.id.checkBoxRegisterToS, "field 'tosCheckBox'", AppCompatCheckBox.class);
    // The submit button is looked up once and serves as both the field and the click source, which
    // is why the description names both.
    view = Utils.findRequiredView(source, R.id.appCompatButtonRegisterSend, "field 'submitButton' and method 'onSubmitClick'");
    target.submitButton = Utils.castView(view, R.id.appCompatButtonRegisterSend, "field 'submitButton'", AppCompatButton.class);
    view2131296330 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a fast double tap gives a single onSubmitClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClick(p0);
      }
    });
    target.branchBuildingSelectorSpinner = Utils.findRequiredViewAsType(source, R.id.spinnerRegisterbranchBuilding, "field 'branchBuildingSelectorSpinner'", AppCompatSpinner.class);
  }

  @Override
  public void unbind() {
    RegisterFragment target = this.target;
    // A second call finds target already null and throws, so unbind must be called exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewRegisterLogo = null;
    target.nameTextInputLayout = null;
    target.nameTextInputEditText = null;
    target.surnameTextInputLayout = null;
    target.surnameTextInputEditText = null;
    target.emailTextInputLayout = null;
    target.emailTextInputEditText = null;
    target.phoneTextInputLayout = null;
    target.phoneTextInputEditText = null;
    target.passTextInputLayout = null;
    target.passTextInputEditText = null;
    target.commentTextInputLayout = null;
    target.commentTextInputEditText = null;
    target.tosCheckBox = null;
    target.submitButton = null;
    target.branchBuildingSelectorSpinner = null;

    // Removing the listener drops the view's reference to the fragment through the anonymous click
    // handler.
    view2131296330.setOnClickListener(null);
    view2131296330 = null;

    // The base binding is cleared last, after this class's own fields.
    super.unbind();
  }
}
