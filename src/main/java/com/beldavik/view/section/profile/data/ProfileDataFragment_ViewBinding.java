/*
 * Connects ProfileDataFragment to its inflated layout: the constructor looks up each required view
 * by id, stores it in the fragment's bound fields and attaches click listeners that forward to the
 * fragment's edit handlers. The view fields keep those clickable views so unbind can detach their
 * listeners; unbind then nulls the fragment's fields, and a second unbind throws. The base binding
 * runs first on construction and last on unbind.
 */
package com.beldavik.view.section.profile.data;

import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldavik.R;
import com.beldavik.view.section.BaseFragment_ViewBinding;

public class ProfileDataFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Set to null by unbind, and that null doubles as the already-unbound flag.
   */
  private ProfileDataFragment target;

  /**
   * Each of these fields holds one clickable view found in the constructor, kept only so unbind
   * can remove its listener.
   */
  private View view2131296355;

  private View view2131296839;

  private View view2131296837;

  private View view2131296840;

  private View view2131296838;

  private View view2131296835;

  @UiThread
  public ProfileDataFragment_ViewBinding(final ProfileDataFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType fails, naming the quoted field, when the id is absent or has another
    // type, so a layout change shows up at bind time.
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.textViewProfileDataName, "field 'nameTextView'", TextView.class);
    target.emailTextView = Utils.findRequiredViewAsType(source, R.id.textViewProfileDataEmail, "field 'emailTextView'", TextView.class);
    target.phoneTextView = Utils.findRequiredViewAsType(source, R.id.textViewProfileDataPhone, "field 'phoneTextView'", TextView.class);
    target.birthdateTextView = Utils.findRequiredViewAsType(source, R.id.textViewProfileDataBirthdate, "field 'birthdateTextView'", TextView.class);
    target.genderTextView = Utils.findRequiredViewAsType(source, R.id.textViewProfileDataGender, "field 'genderTextView'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageViewProfileDataImage, "field 'imageView'", ImageView.class);
    // The edit button is both a bound field and a click target, so it is looked up once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.buttonProfileDataImage, "field 'editImageFloatingActionButton' and method 'onEditImageClick'");
    target.editImageFloatingActionButton = Utils.castView(view, R.id.buttonProfileDataImage, "field 'editImageFloatingActionButton'", FloatingActionButton.class);
    view2131296355 = view;
    // DebouncingOnClickListener ignores clicks arriving in quick succession, so a double tap
    // triggers the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditImageClick();
      }
    });
    // The table rows have click handlers but no field in the fragment, so they are found without a
    // type cast.
    view = Utils.findRequiredView(source, R.id.tableRowProfileInfoName, "method 'onNameEdit'");
    view2131296839 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNameEdit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tableRowProfileInfoEmail, "method 'onEmailEdit'");
    view2131296837 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEmailEdit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tableRowProfileInfoPhone, "method 'onPhoneEdit'");
    view2131296840 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhoneEdit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tableRowProfileInfoGender, "method 'onGenderEdit'");
    view2131296838 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGenderEdit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tableRowProfileInfoBirthdate, "method 'onBirthdateEdit'");
    view2131296835 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBirthdateEdit();
      }
    });
  }

  @Override
  public void unbind() {
    ProfileDataFragment target = this.target;
    // Guards against a second unbind, which would otherwise dereference the already-nulled view
    // fields below.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.nameTextView = null;
    target.emailTextView = null;
    target.phoneTextView = null;
    target.birthdateTextView = null;
    target.genderTextView = null;
    target.imageView = null;
    target.editImageFloatingActionButton = null;

    // Clearing the listeners stops these views from keeping a reference to the fragment.
    view2131296355.setOnClickListener(null);
    view2131296355 = null;
    view2131296839.setOnClickListener(null);
    view2131296839 = null;
    view2131296837.setOnClickListener(null);
    view2131296837 = null;
    view2131296840.setOnClickListener(null);
    view2131296840 = null;
    view2131296838.setOnClickListener(null);
    view2131296838 = null;
    view2131296835.setOnClickListener(null);
    view2131296835 = null;

    // The base binding is released last, after this class's own fields.
    super.unbind();
  }
}
