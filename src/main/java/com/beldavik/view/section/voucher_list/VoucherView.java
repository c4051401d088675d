/*
 * Contract for the voucher screen: replace its pages with one subscription, or clear them.
 */
package com.beldavik.view.section.voucher_list;

import com.beldavik.model.data.layer.SuscriptionLayer;
import com.beldavik.view.section.BaseView;

public interface VoucherView extends BaseView {
  void addPage(SuscriptionLayer suscription);
  void clear();
}
