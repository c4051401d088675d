/*
 * Binds the image and title views of a ServiceDetailsViewHolder from its inflated row and clears
 * them again on unbind. If either view is missing or has the wrong type, the constructor throws.
 * unbind may be called only once, and a second call throws IllegalStateException because target is
 * already null.
 */
package com.beldavik.view.section.feed.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldavik.R;

public class FeedServicesAdapter$ServiceDetailsViewHolder_ViewBinding implements Unbinder {
  private FeedServicesAdapter.ServiceDetailsViewHolder target;

  @UiThread
  public FeedServicesAdapter$ServiceDetailsViewHolder_ViewBinding(
      FeedServicesAdapter.ServiceDetailsViewHolder target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageViewRowSimpleSmallCard, "field 'imageView'", ImageView.class);
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewRowSimpleSmallCard, "field 'textViewTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedServicesAdapter.ServiceDetailsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.textViewTitle = null;
  }
}
