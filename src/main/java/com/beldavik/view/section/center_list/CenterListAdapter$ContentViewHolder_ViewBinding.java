/*
 * Binds the avatar image and title text of CenterListAdapter.ContentViewHolder from its row, and
 * nulls both on unbind. Both views are required, so creating the binding fails when the layout
 * lacks either id.
 */
package com.beldavik.view.section.center_list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldavik.R;

public class CenterListAdapter$ContentViewHolder_ViewBinding implements Unbinder {
  private CenterListAdapter.ContentViewHolder target;

  @UiThread
  public CenterListAdapter$ContentViewHolder_ViewBinding(CenterListAdapter.ContentViewHolder target,
      View source) {
    this.target = target;

    target.avatarImageView = Utils.findRequiredViewAsType(source, R.id.imageViewRowCenterSwapper, "field 'avatarImageView'", ImageView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.textViewRowCenterSwapper, "field 'titleTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CenterListAdapter.ContentViewHolder target = this.target;
    // A second unbind throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarImageView = null;
    target.titleTextView = null;
  }
}
