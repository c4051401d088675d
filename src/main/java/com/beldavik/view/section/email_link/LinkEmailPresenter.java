/*
 * Handles the email-link dialog's buttons: validate shows loading, sends a validation request,
 * then on success hides loading, shows a snackbar and goes back; later just goes back.
 */
package com.beldavik.view.section.email_link;

import android.content.Context;

import com.beldavik.R;
import com.beldavik.model.network.DefaultCallback;
import com.beldavik.view.section.BasePresenter;

public class LinkEmailPresenter extends BasePresenter<LinkEmailView> {

  public LinkEmailPresenter(Context context) {
    super(context);
  }

  /**
   * There is nothing to load; the screen stays static until a button is pressed.
   */
  @Override protected void setupData() {

  }

  public void onValidateEmailClick() {
    showLoadingView();
    dataManager.validateEmailRequest(new DefaultCallback.SingleCache<Void>() {
      @Override public void onData(Void object) {
        hideLoadingView();
        showLongSnackbar(getContext().getString(R.string.info_message_email_sent));
        onBackButtonClick();
      }
    });
  }

  public void onLaterEmailClick() {
    onBackButtonClick();
  }
}
