/*
 * Supplies the ticket screen's two TicketListFragment pages. Each page's position becomes its list
 * type, and each page gets the callback that forwards ticket clicks to the host.
 */
package com.beldavik.view.section.ticket_list;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.beldavik.model.data.layer.TicketLayer;

public class TicketsPagerAdapter extends FragmentStatePagerAdapter {
	private final TicketListCallback callback;

	public TicketsPagerAdapter(FragmentManager fm, TicketListCallback callback) {
		super(fm);
		this.callback = callback;
	}
	
	@Override
	public TicketListFragment getItem(int position) {
		return TicketListFragment.newInstance(position, callback);
	}

	@Override
	public int getCount() {
		// Must stay in step with TicketListView's two type constants and the two tab labels set in
		// MyTicketsFragment.setPages.
		return 2;
	}
	
	/**
	 * Implemented by MyTicketsFragment to receive ticket clicks from its list pages.
	 */
	public interface TicketListCallback {
		void onTicketClick(TicketLayer ticket);
	}
}
