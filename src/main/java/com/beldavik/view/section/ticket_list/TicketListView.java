/*
 * Contract for a ticket list page. The type constants equal the pager positions, 0 for upcoming
 * and 1 for history, and tickets are only appended or cleared, never replaced in place.
 */
package com.beldavik.view.section.ticket_list;

import com.beldavik.model.data.layer.TicketLayer;
import com.beldavik.view.section.BaseView;

import java.util.ArrayList;

public interface TicketListView extends BaseView {
	int TYPE_VALID = 0;
	int TYPE_HISTORY = 1;
	
	void addTickets(ArrayList<TicketLayer> tickets);
	
	void clearAllTickets();
	
}
