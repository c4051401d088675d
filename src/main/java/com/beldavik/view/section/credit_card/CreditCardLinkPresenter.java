/*
 * Builds the card-linking URL once, in the constructor, from a formatted string resource. The
 * resource is filled with the API host, the current subscription id, the key "access_token_serial"
 * and the current access token's serial. setupData hands the URL to the view if one is attached.
 * onCardLinked reloads the subscription owner's user and posts events on the event bus.
 */
package com.beldavik.view.section.credit_card;

import android.content.Context;

import com.beldavik.R;
import com.beldavik.Timp;
import com.beldavik.events.Events;
import com.beldavik.events.FragmentBackEvent;
import com.beldavik.events.OnInAppPurchaseDone;
import com.beldavik.model.data.model.User;
import com.beldavik.model.network.DefaultCallback;
import com.beldavik.model.network.response.ErrorResponse;
import com.beldavik.view.section.BasePresenter;

import java.util.Locale;

public class CreditCardLinkPresenter extends BasePresenter<CreditCardLinkView> {
  private final String url;

  public CreditCardLinkPresenter(Context context) {
    super(context);
    // A current subscription and access token must exist at construction, and the URL stays fixed
    // for the presenter's lifetime.
    String suscriptionId = dataManager.getCurrentSuscription().getId();
    // Lowercasing with Locale.ROOT gives "access_token_serial" whatever the device locale is.
    url = Timp.getContext().getString(R.string.redsys_url, Timp.getContext()
        .getString(R.string.api_host), suscriptionId, "ACCESS_TOKEN_SERIAL".toLowerCase(Locale.ROOT), dataManager.getCurrentAccessToken().getSerial());
  }

  @Override public void setupData() {
    loadWebView();

  }

  private void loadWebView() {
    // With no attached view, nothing is loaded.
    if (getView() != null) {
      getView().setUrl(url);
    }
  }

  public void onCardLinked() {
    dataManager.getUser(dataManager.getCurrentSuscription().getUserId(), true, new DefaultCallback.SingleCache<User>() {
      // Events are posted in order: user change, then purchase done with the URL, then back
      // navigation.
      @Override public void onData(User object) {
        eventBus.post(new Events.User.Change(object));
        eventBus.post(new OnInAppPurchaseDone(url, true));
        eventBus.post(new FragmentBackEvent());
      }
      // On failure the screen only navigates back, with no user update or purchase event.
      @Override public void onError(ErrorResponse object) {
        eventBus.post(new FragmentBackEvent());
      }
    });
  }
}
