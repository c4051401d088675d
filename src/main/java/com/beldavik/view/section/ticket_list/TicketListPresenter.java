/*
 * Loads one type of ticket list page by page and pushes each page to the view. PaginationHelper
 * drives the paging: setupData creates it and requests the first page, and later loads come from
 * the fragment's scroll callback. onLoadMoreData, implemented here for the helper, fetches a page,
 * updates the helper's counters and appends the converted tickets. A refresh, which a ticket
 * update event also triggers, clears the view before reloading.
 */
package com.beldavik.view.section.ticket_list;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.beldavik.events.Events;
import com.beldavik.model.data.model.Ticket;
import com.beldavik.model.network.DefaultCallback;
import com.beldavik.util.PaginationHelper;
import com.beldavik.view.section.BasePresenter;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

public class TicketListPresenter extends BasePresenter<TicketListView> implements PaginationHelper.OnPaginationCallback {
	/**
	 * TicketListView.TYPE_VALID or TYPE_HISTORY; it selects which repository call fetches pages.
	 */
	private final int type;
	private PaginationHelper paginationHelper;
	
	public TicketListPresenter(Context context, int type) {
		super(context);
		this.type = type;

		//Trigger analytics event
		Bundle bundleAnalytics = new Bundle();
		// Logged once per presenter instance, that is, each time a list page creates its
		// presenter.
		bundleAnalytics.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "Ticket");
		mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM_LIST, bundleAnalytics);
	}
	
	@Override
	protected void setupData() {
		// The null check means a repeated setupData call neither builds a second helper nor
		// reloads the first page.
		if (paginationHelper == null){
			paginationHelper = new PaginationHelper(this, this);
			paginationHelper.onLoadMore();
		}
	}
	
	@Override
	public void onRefresh() {
		// The view is emptied first so that the reloaded pages replace the list instead of
		// extending it. This relies on setupData having created paginationHelper.
		clearAll();
		paginationHelper.onRefresh();
	}
	
	private void clearAll() {
		if (getView() != null){
			getView().clearAllTickets();
		}
	}
	
	@Override
	public void onLoadMoreData(int page) {
		final DefaultCallback.MultiplePaginationCache<Ticket> callback = new DefaultCallback.MultiplePaginationCache<Ticket>() {
			@Override
			public void onData(ArrayList<Ticket> arrayList, Integer currentPage, Integer totalCount, Integer totalPages) {
				// Updates the helper's paging counters from the response, then converts the Ticket
				// models to TicketLayer items and appends them to the view.
				paginationHelper.update(currentPage, totalCount, totalPages);
				setTickets(arrayList);
			}
		};
		
		// A type other than the two constants makes no request, so the callback never fires.
		switch (type) {
			case TicketListView.TYPE_VALID:
				dataManager.getTicketRepository().getPending(page, callback);
				break;
			case TicketListView.TYPE_HISTORY:
				dataManager.getTicketRepository().getHistory(page, callback);
				break;
		}
	}
	
	private void setTickets(ArrayList<Ticket> arrayList) {
		// The view can be detached by the time a response arrives, in which case the page is
		// dropped.
		if (getView() != null){
			getView().addTickets(Ticket.fromList(arrayList));
		}
	}
	
	public void onLoadMoreCallback(int page) {
		paginationHelper.onLoadMore();
	}
	
	@Subscribe
	public void onTicketRemoved(Events.TicketEvents.Updated event) {
		onRefresh();
	}
}
