/*
 * Contract through which the purchase list presenter hands grouped purchases to its view or
 * reports that the voucher module is disabled.
 */
package com.beldavik.view.section.voucher_list;

import com.beldavik.model.data.layer.PurchaseLayer;
import com.beldavik.view.section.BaseView;

import java.util.ArrayList;
import java.util.HashMap;

public interface VoucherListView extends BaseView {
  void setPurchases(HashMap<String, ArrayList<PurchaseLayer>> purchases);
  void showModuleDisabled();
}
