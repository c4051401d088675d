/*
 * Contract that the in-app list presenter uses to append a page of subscription payments or to
 * empty the list.
 */
package com.beldavik.view.section.payment_list;

import com.beldavik.model.data.layer.SuscriptionPaymentLayer;
import com.beldavik.view.section.BaseView;

import java.util.ArrayList;

public interface InAppListView extends BaseView {

  void addItems(ArrayList<SuscriptionPaymentLayer> suscriptionPaymentLayers);

  void clearAll();
}
