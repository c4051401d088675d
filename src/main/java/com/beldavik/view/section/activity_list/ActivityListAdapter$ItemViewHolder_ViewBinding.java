/*
 * Binds the icon and title views of a single-line list row into an ItemViewHolder and nulls them
 * on unbind. Subclasses add fields of their own and must call this unbind, as @CallSuper marks.
 */
package com.beldavik.view.section.activity_list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldavik.R;

public class ActivityListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private ActivityListAdapter.ItemViewHolder target;

  @UiThread
  public ActivityListAdapter$ItemViewHolder_ViewBinding(ActivityListAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // Throws if the row lacks this id or the view is not an ImageView, naming the field in the
    // message.
    target.iconImageView = Utils.findRequiredViewAsType(source, R.id.imageViewRowSimpleLineIcon, "field 'iconImageView'", ImageView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.textViewRowSimpleLineText, "field 'titleTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityListAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconImageView = null;
    target.titleTextView = null;
  }
}
