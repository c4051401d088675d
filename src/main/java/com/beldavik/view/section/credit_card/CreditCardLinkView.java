/*
 * The contract for the card-linking screen, through which the presenter passes the URL to load.
 */
package com.beldavik.view.section.credit_card;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.beldavik.view.section.BaseView;

public interface CreditCardLinkView extends MvpView, BaseView {

  void setUrl(String url);

}
