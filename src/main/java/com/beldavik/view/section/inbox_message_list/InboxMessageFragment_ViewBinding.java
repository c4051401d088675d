/*
 * After the base class binds its views, looks up the message detail sheet, the pager and the tab
 * layout by id into the fragment's fields. unbind nulls these fields and then lets the base class
 * unbind its own. A second unbind throws IllegalStateException because target is cleared first.
 */
package com.beldavik.view.section.inbox_message_list;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.beldavik.R;
import com.beldavik.view.section.BaseFragment_ViewBinding;

public class InboxMessageFragment_ViewBinding extends BaseFragment_ViewBinding {
  private InboxMessageFragment target;

  @UiThread
  public InboxMessageFragment_ViewBinding(InboxMessageFragment target, View source) {
    // The base class binds first, so its views are set before the fields below.
    super(target, source);

    this.target = target;

    target.viewInboxMessageDetail = Utils.findRequiredView(source, R.id.viewInboxMessageDetail, "field 'viewInboxMessageDetail'");
    target.viewPagerInbox = Utils.findRequiredViewAsType(source, R.id.viewPagerInbox, "field 'viewPagerInbox'", ViewPager.class);
    target.tabLayoutInbox = Utils.findRequiredViewAsType(source, R.id.tabLayoutInbox, "field 'tabLayoutInbox'", TabLayout.class);
  }

  @Override
  public void unbind() {
    InboxMessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewInboxMessageDetail = null;
    target.viewPagerInbox = null;
    target.tabLayoutInbox = null;

    // Runs last, after this class's fields are cleared.
    super.unbind();
  }
}
