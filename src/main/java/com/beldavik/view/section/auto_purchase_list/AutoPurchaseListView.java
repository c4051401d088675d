/*
 * View operations for the auto purchase list: append a page of purchases, or remove every row.
 */
package com.beldavik.view.section.auto_purchase_list;

import com.beldavik.model.data.layer.PurchaseLayer;
import com.beldavik.view.section.BaseView;

import java.util.ArrayList;

public interface AutoPurchaseListView extends BaseView {

    void addItems(ArrayList<PurchaseLayer> purchaseLayers);

    void clearAll();
}
