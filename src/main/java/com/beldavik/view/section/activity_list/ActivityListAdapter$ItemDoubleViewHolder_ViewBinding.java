/*
 * Binds the caption text view of a two-line activity row on top of the icon and title that the
 * parent binding handles. On unbind it nulls the caption and then lets the parent clear its own
 * fields.
 */
package com.beldavik.view.section.activity_list;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.beldavik.R;

public class ActivityListAdapter$ItemDoubleViewHolder_ViewBinding extends ActivityListAdapter$ItemViewHolder_ViewBinding {
  private ActivityListAdapter.ItemDoubleViewHolder target;

  @UiThread
  public ActivityListAdapter$ItemDoubleViewHolder_ViewBinding(ActivityListAdapter.ItemDoubleViewHolder target,
      View source) {
    super(target, source);
    this.target = target;

    target.captionTextView = Utils.findRequiredViewAsType(source, R.id.textViewRowSimpleLineCaption, "field 'captionTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivityListAdapter.ItemDoubleViewHolder target = this.target;
    // A second unbind fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.captionTextView = null;

    super.unbind();
  }
}
