/*
 * Connects a ProfessionalChipAdapter.ProfessionalViewHolder to the views of its row: the
 * constructor looks up the chip photo and chip name views in source and stores them in the
 * holder's fields, and unbind sets them back to null.
 */
package com.beldavik.view.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldavik.R;

public class ProfessionalChipAdapter$ProfessionalViewHolder_ViewBinding implements Unbinder {
  private ProfessionalChipAdapter.ProfessionalViewHolder target;

  @UiThread
  public ProfessionalChipAdapter$ProfessionalViewHolder_ViewBinding(
      ProfessionalChipAdapter.ProfessionalViewHolder target, View source) {
    this.target = target;

    // Fails with an error naming the field when source lacks this id or the view found has another
    // type.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageViewChipPhoto, "field 'imageView'", ImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textViewChipName, "field 'textView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfessionalChipAdapter.ProfessionalViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.textView = null;
  }
}
