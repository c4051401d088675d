/*
 * Butter Knife binder for the category chip. It looks up the container, image and text views in
 * the row and assigns them to the holder's fields, and clears those fields on unbind.
 */
package com.beldavik.view.section.center_item_list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldavik.R;

public class CenterItemCategoryViewHolder_ViewBinding implements Unbinder {
  private CenterItemCategoryViewHolder target;

  @UiThread
  public CenterItemCategoryViewHolder_ViewBinding(CenterItemCategoryViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the view is missing from the layout; the string names the field in
    // that error.
    target.containerView = Utils.findRequiredView(source, R.id.viewChipContainer, "field 'containerView'");
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageViewChipPhoto, "field 'imageView'", ImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textViewChipName, "field 'textView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CenterItemCategoryViewHolder target = this.target;
    // A second unbind throws, because the target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.containerView = null;
    target.imageView = null;
    target.textView = null;
  }
}
