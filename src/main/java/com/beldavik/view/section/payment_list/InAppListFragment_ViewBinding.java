/*
 * Binds the in-app payment list into InAppListFragment, the page PaymentsListsPagerAdapter shows
 * at position 0.
 */
package com.beldavik.view.section.payment_list;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.beldavik.R;
import com.beldavik.view.section.BaseFragment_ViewBinding;

/**
 * Adds the in-app payment list on top of the base fragment bindings.
 */
public class InAppListFragment_ViewBinding extends BaseFragment_ViewBinding {
  private InAppListFragment target;

  @UiThread
  public InAppListFragment_ViewBinding(InAppListFragment target, View source) {
    super(target, source);

    this.target = target;

    // Required and typed, so binding fails with IllegalStateException if the layout lacks this
    // RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerViewInAppList, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    InAppListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeat unbind throw.
    this.target = null;

    target.recyclerView = null;

    // Base fields are cleared after this class's field.
    super.unbind();
  }
}
