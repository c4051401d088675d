/*
 * Binds the payments screen's app bar, tab strip and pager into PaymentsFragment after the base
 * fragment fields.
 */
package com.beldavik.view.section.payment_list;

import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.beldavik.R;
import com.beldavik.view.section.BaseFragment_ViewBinding;

/**
 * Adds the app bar, tabs and pager of the payments screen on top of the base fragment bindings.
 */
public class PaymentsFragment_ViewBinding extends BaseFragment_ViewBinding {
  private PaymentsFragment target;

  @UiThread
  public PaymentsFragment_ViewBinding(PaymentsFragment target, View source) {
    // Base bindings run first, so its fields are set before these three.
    super(target, source);

    this.target = target;

    // All three lookups are required and cast, so any missing id or wrong widget type throws
    // IllegalStateException and stops the binding.
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarPayments, "field 'appBarLayout'", AppBarLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayoutPayments, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPagerPayments, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    PaymentsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once target is null, a second unbind throws.
    this.target = null;

    target.appBarLayout = null;
    target.tabLayout = null;
    target.viewPager = null;

    // Base fields are cleared last.
    super.unbind();
  }
}
