/*
 * Attaches SignTosFragment's annotated fields to the views found under the given root and sends
 * the two buttons' clicks to the fragment's handlers. The constructor looks up each required id,
 * casting the buttons to AppCompatButton, and keeps the button views so unbind can detach their
 * listeners. unbind may run only once: it clears the fragment's fields and the listeners, then
 * lets the base class unbind.
 */
package com.beldavik.view.section.sign_tos;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldavik.R;
import com.beldavik.view.section.BaseFragment_ViewBinding;

public class SignTosFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Set to null by unbind; a second unbind then throws IllegalStateException.
   */
  private SignTosFragment target;

  private View acceptButtonView;
  private View rejectButtonView;

  @UiThread
  public SignTosFragment_ViewBinding(final SignTosFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each required lookup fails when the id is absent, and the quoted description names the field
    // in the error.
    target.contentTextView = Utils.findRequiredViewAsType(source, R.id.textViewSignTosContent, "field 'contentTextView'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.buttonSignTos, "field 'acceptButton' and method 'onAcceptSignTos'");
    target.acceptButton = Utils.castView(view, R.id.buttonSignTos, "field 'acceptButton'", AppCompatButton.class);
    acceptButtonView = view;
    // A debouncing listener, so rapid repeated taps do not invoke the handler again immediately.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAcceptSignTos(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonSignTosReject, "field 'rejectButton' and method 'onRejectSignTos'");
    target.rejectButton = Utils.castView(view, R.id.buttonSignTosReject, "field 'rejectButton'", AppCompatButton.class);
    rejectButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRejectSignTos(p0);
      }
    });
    target.buttonContainer = Utils.findRequiredView(source, R.id.viewSignTosContainer, "field 'buttonContainer'");
    target.imageViewSignTosContainerShadow = Utils.findRequiredView(source, R.id.imageViewSignTosContainerShadow, "field 'imageViewSignTosContainerShadow'");
  }

  @Override
  public void unbind() {
    SignTosFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentTextView = null;
    target.acceptButton = null;
    target.rejectButton = null;
    target.buttonContainer = null;
    target.imageViewSignTosContainerShadow = null;

    // Listeners are removed so the button views no longer hold the fragment through their click
    // handlers.
    acceptButtonView.setOnClickListener(null);
    acceptButtonView = null;
    rejectButtonView.setOnClickListener(null);
    rejectButtonView = null;

    // The base class is unbound last, after this class's own fields are cleared.
    super.unbind();
  }
}
