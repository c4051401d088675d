/*
 * Presenter for the payments screen. It loads nothing itself and only posts a screen-switch event
 * on the event bus to open automatic purchases.
 */
package com.beldavik.view.section.payment_list;

import android.content.Context;

import com.beldavik.events.ScreenSwitchEvent;
import com.beldavik.view.section.BasePresenter;

public class PaymentsPresenter extends BasePresenter<PaymentsView> {
  public PaymentsPresenter(Context context) {
    super(context);
  }

  @Override
  protected void setupData() {

  }

  public void onShowAutoPurchases() {
    ScreenSwitchEvent.to(ScreenSwitchEvent.FragmentType.AUTO_PURCHASES).show(eventBus);
  }
}
