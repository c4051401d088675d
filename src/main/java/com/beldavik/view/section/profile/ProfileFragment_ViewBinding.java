/*
 * Connects ProfileFragment to its layout. The constructor looks up each required view by id,
 * stores it in the fragment's fields and wires the seven clickable rows and buttons to the
 * matching fragment methods. The clickable views are also kept here so that unbind can detach
 * their listeners later. unbind clears the fragment's fields and those listeners before handing
 * over to the base binding, and may be called only once per binding.
 */
package com.beldavik.view.section.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldavik.R;
import com.beldavik.view.section.BaseFragment_ViewBinding;

public class ProfileFragment_ViewBinding extends BaseFragment_ViewBinding {
  @UiThread
  public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
    // The fragment's base fields are bound first, through the parent binding.
    super(target, source);
    // Kept so unbind can reach the fragment and can detect a second unbind.
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the given type.
    // The quoted text names the field in that error.
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayoutProfile, "field 'appBarLayout'", AppBarLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageViewProfileImage, "field 'imageView'", ImageView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.imageViewProfileName, "field 'titleTextView'", TextView.class);
    target.emailTextView = Utils.findRequiredViewAsType(source, R.id.imageViewProfileEmail, "field 'emailTextView'", TextView.class);
    target.varsionTextView = Utils.findRequiredViewAsType(source, R.id.textViewProfileVersion, "field 'varsionTextView'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tableRowProfileInfoData, "method 'showProfileInformation'");
    // Stored so unbind can remove this listener; the local view variable is reused for every
    // clickable view.
    profileInformationView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending
    // in the same frame, so a quick double tap runs showProfileInformation once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showProfileInformation();
      }
    });
    view = Utils.findRequiredView(source, R.id.tableRowProfilePassword, "method 'showProfilePassword'");
    profilePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showProfilePassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.tableRowProfilePaymentMethod, "method 'showProfilePaymentMethod'");
    profilePaymentMethodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showProfilePaymentMethod();
      }
    });
    view = Utils.findRequiredView(source, R.id.tableRowProfileNotificationSettings, "method 'showProfileNotificationSettings'");
    profileNotificationSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showProfileNotificationSettings();
      }
    });
    // Same pattern as the rows above; this button opens the logout confirmation.
    view = Utils.findRequiredView(source, R.id.buttonProfileLogout, "method 'onDeleteSession'");
    profileLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteSession();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonProfileDataTOS, "method 'onShowToS'");
    profileTosView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowToS();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonProfileDataOpenSourceLicenses, "method 'onShowOpenSourceLicenses'");
    profileOpenSourceLicensesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowOpenSourceLicenses();
      }
    });
    // The four icons are collected in the same order as the @BindViews ids on the fragment field.
    target.iconsImageView = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.imageViewProfileInfoData, "field 'iconsImageView'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.imageViewProfilePassword, "field 'iconsImageView'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.imageViewProfilePaymentMethod, "field 'iconsImageView'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.imageViewProfileNotificationSettings, "field 'iconsImageView'", ImageView.class)
    );
  }

  @CallSuper
  @Override
  public void unbind() {
    ProfileFragment target = this.target;
    // A second call finds target already null and fails rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fragment fields, so the binding drops its own reference as well.
    this.target = null;

    target.appBarLayout = null;
    target.imageView = null;
    target.titleTextView = null;
    target.emailTextView = null;
    target.varsionTextView = null;
    target.iconsImageView = null;

    // Listeners are removed so the views no longer hold callbacks that reach the fragment.
    profileInformationView.setOnClickListener(null);
    profileInformationView = null;
    profilePasswordView.setOnClickListener(null);
    profilePasswordView = null;
    profilePaymentMethodView.setOnClickListener(null);
    profilePaymentMethodView = null;
    profileNotificationSettingsView.setOnClickListener(null);
    profileNotificationSettingsView = null;
    profileLogoutView.setOnClickListener(null);
    profileLogoutView = null;
    profileTosView.setOnClickListener(null);
    profileTosView = null;
    profileOpenSourceLicensesView.setOnClickListener(null);
    profileOpenSourceLicensesView = null;

    // The base binding is cleared last, after this class's own fields.
    super.unbind();
  }

  /**
   * Set after the base constructor has run, and null after unbind.
   */
  private ProfileFragment target;

  private View profileInformationView;
  private View profilePasswordView;
  private View profilePaymentMethodView;
  private View profileNotificationSettingsView;
  private View profileLogoutView;
  private View profileTosView;
  private View profileOpenSourceLicensesView;
}
