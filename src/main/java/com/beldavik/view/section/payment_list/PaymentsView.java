/*
 * Marker view contract for the payments screen. It adds no methods.
 */
package com.beldavik.view.section.payment_list;

import com.beldavik.view.section.BaseView;

public interface PaymentsView extends BaseView {

}
