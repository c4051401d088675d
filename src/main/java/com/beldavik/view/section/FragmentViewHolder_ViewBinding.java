package com.beldavik.view.section;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldavik.R;

/**
 * Binds the optional refresh layout and toolbar shared by every fragment view holder; a layout
 * without them leaves the field null. Holder bindings extend this one.
 */
public class FragmentViewHolder_ViewBinding implements Unbinder {
  private FragmentViewHolder target;

  @UiThread
  public FragmentViewHolder_ViewBinding(FragmentViewHolder target, View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findOptionalViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.toolbar = null;
  }
}
