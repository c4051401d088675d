/*
 * View contract for the ticket pager screen; it adds nothing to BaseView.
 */
package com.beldavik.view.section.ticket_list;

import com.beldavik.view.section.BaseView;

public interface MyTicketsView extends BaseView {
}
