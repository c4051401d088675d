/*
 * Turns the ticket screen's user actions into navigation by posting screen switch events on the
 * event bus, and loads no data of its own. A ticket click sends the ticket's admission id as the
 * id and the ticket id as the string object.
 */
package com.beldavik.view.section.ticket_list;

import android.content.Context;

import com.beldavik.events.ScreenSwitchEvent;
import com.beldavik.model.data.layer.TicketLayer;
import com.beldavik.view.section.BasePresenter;

public class MyTicketsPresenter extends BasePresenter<MyTicketsView> {
	
	public MyTicketsPresenter(Context context) {
		super(context);
	}
	
	@Override
	protected void setupData() {
	
	}
	
	public void onShowAutoTicketsClick() {
		ScreenSwitchEvent.to(ScreenSwitchEvent.FragmentType.AUTO_TICKETS).show(eventBus);
	}
	
	public void onTicketClick(TicketLayer ticket) {
		ScreenSwitchEvent.to(ScreenSwitchEvent.FragmentType.TICKET_DETAILS).setId(ticket.getAdmissionId()).setStringObject(ticket.getId()).show(eventBus);
	}
}
