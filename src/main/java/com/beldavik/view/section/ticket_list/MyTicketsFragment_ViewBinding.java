/*
 * Sets MyTicketsFragment's view fields from its inflated layout and nulls them again on unbind.
 * The constructor runs the base lookups first; unbind clears this class's fields before calling
 * the base, so each class nulls only what it set itself.
 */
package com.beldavik.view.section.ticket_list;

import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.beldavik.R;
import com.beldavik.view.section.BaseFragment_ViewBinding;

/**
 * Adds the pager, tabs and app bar of the tickets screen on top of the base fragment bindings.
 */
public class MyTicketsFragment_ViewBinding extends BaseFragment_ViewBinding {
  private MyTicketsFragment target;

  @UiThread
  public MyTicketsFragment_ViewBinding(MyTicketsFragment target, View source) {
    super(target, source);

    this.target = target;

    // These three are required, unlike the base's optional ones: a layout missing any of these ids
    // makes binding throw rather than leave a null field.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPagerMyTickets, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayoutMyTickets, "field 'tabLayout'", TabLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarMyTickets, "field 'appBarLayout'", AppBarLayout.class);
  }

  @Override
  public void unbind() {
    MyTicketsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabLayout = null;
    target.appBarLayout = null;

    super.unbind();
  }
}
