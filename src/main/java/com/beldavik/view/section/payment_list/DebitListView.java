/*
 * Contract that the debit list presenter uses to append a page of purchases or to empty the list.
 */
package com.beldavik.view.section.payment_list;

import com.beldavik.model.data.layer.PurchaseLayer;
import com.beldavik.view.section.BaseView;

import java.util.ArrayList;

public interface DebitListView extends BaseView {

  void addItems(ArrayList<PurchaseLayer> purchaseLayers);


  void clearAll();

}
