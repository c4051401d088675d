/*
 * Binds the header's illustration image on CenterListAdapter.HeaderViewHolder and clears it on
 * unbind. The view is required, so a header layout without that id fails when the binding is
 * created.
 */
package com.beldavik.view.section.center_list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldavik.R;

public class CenterListAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private CenterListAdapter.HeaderViewHolder target;

  @UiThread
  public CenterListAdapter$HeaderViewHolder_ViewBinding(CenterListAdapter.HeaderViewHolder target,
      View source) {
    this.target = target;

    target.ilustrationImageView = Utils.findRequiredViewAsType(source, R.id.imageViewCenterSwapper, "field 'ilustrationImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CenterListAdapter.HeaderViewHolder target = this.target;
    // Target is nulled on the first unbind, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ilustrationImageView = null;
  }
}
