/*
 * Shows one paged list of tickets, either upcoming or history, chosen by the page number passed in
 * as its type. The presenter fetches pages and pushes results back through addTickets and
 * clearAllTickets. Scrolling near the end of the list asks the presenter for the next page. Row
 * taps go to a callback that forwards them to the hosting ticket screen, and the scroll position
 * is saved and restored through the layout manager.
 */
package com.beldavik.view.section.ticket_list;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.beldavik.R;
import com.beldavik.model.data.layer.TicketLayer;
import com.beldavik.view.components.EmptyView;
import com.beldavik.view.components.EndlessRecyclerViewScrollListener;
import com.beldavik.view.decorator.DividerItemDecoration;
import com.beldavik.view.section.BaseFragment;

import java.util.ArrayList;

public class TicketListFragment extends BaseFragment<TicketListView, TicketListPresenter> implements TicketListView, TicketsAdapter.OnItemClickListener {

	/**
	 * ARG
	 */
	private static final String ARG_TYPE = "param1";
	private static final String LIST_STATE_KEY = "LIST_STATE_KEY";

	/**
	 * TICKET
	 */
	private TicketsAdapter adapter;
	private LinearLayoutManager manager;
	/**
	 * Set by newInstance and not stored in the arguments. A fragment the system recreates from
	 * saved state is not built through newInstance, so this field is null until
	 * onItemClickListener looks it up from the parent.
	 */
	private TicketsPagerAdapter.TicketListCallback ticketAdapterCallback;

	/**
	 * VIEWS
	 */
	@BindView(R.id.recyclerViewTicketList)
	RecyclerView recyclerView;

	/**
	 * DATA
	 */
	private int type;

	public static TicketListFragment newInstance(Integer pageNumber, TicketsPagerAdapter.TicketListCallback callback) {
		TicketListFragment fragment = new TicketListFragment();
		Bundle args = new Bundle();
		args.putInt(ARG_TYPE, pageNumber);
		fragment.setArguments(args);
		fragment.setTicketAdapterCallback(callback);
		return fragment;
	}

	@Override
	public TicketListPresenter createPresenter() {
		// Reads type, so it depends on onCreate having run. Before that, type is 0 and the
		// presenter would load the upcoming list.
		return new TicketListPresenter(getContext(), type);
	}

	@Override
	protected int getLayoutRes() {
		return R.layout.fragment_ticket_list;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			type = getArguments().getInt(ARG_TYPE);
		}
		
		// The adapter lives as long as the fragment, so tickets already loaded survive view
		// recreation.
		adapter = new TicketsAdapter(getContext(), true, this);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		manager = new LinearLayoutManager(getContext());

		// State is restored into the new layout manager before it is attached, so the list can
		// return to its earlier scroll position.
		if (savedInstanceState != null) {
			Parcelable mListState = savedInstanceState.getParcelable(LIST_STATE_KEY);
			manager.onRestoreInstanceState(mListState);
		}

		recyclerView.setLayoutManager(manager);
		recyclerView.setAdapter(adapter);
		recyclerView.setItemAnimator(new DefaultItemAnimator());
		recyclerView.addItemDecoration(new DividerItemDecoration(ContextCompat.getDrawable(getContext(), R.drawable.divider_simple)));

		recyclerView.addOnScrollListener(new EndlessRecyclerViewScrollListener(manager) {
			@Override
			public void onLoadMore(int page, int totalItemsCount) {
				// The page number is passed on, but onLoadMoreCallback does not use it and simply
				// asks PaginationHelper to load more.
				presenter.onLoadMoreCallback(page);
			}
		});

		// Picks the empty-state message by list type; any other type leaves the empty view as it
		// was.
		if (emptyView != null) {
			switch (type) {
				case TYPE_VALID:
					emptyView.setState(EmptyView.Type.no_bookings_pending);
					break;
				case TYPE_HISTORY:
					emptyView.setState(EmptyView.Type.no_bookings_history);
					break;
			}
		}
		
		return view;
	}

	@Override
	public void addTickets(ArrayList<TicketLayer> tickets) {
		adapter.addAll(tickets);
	}

	@Override
	public void clearAllTickets() {
		adapter.clearAll();
	}

	@Override
	public void onItemClickListener(TicketLayer ticketLayer) {
		// Falls back to the parent fragment when no callback was set, and caches it so the lookup
		// happens once.
		if (ticketAdapterCallback == null && getParentFragment() instanceof TicketsPagerAdapter.TicketListCallback) {
			ticketAdapterCallback = (TicketsPagerAdapter.TicketListCallback) getParentFragment();
		}
		if (ticketAdapterCallback != null) {
			ticketAdapterCallback.onTicketClick(ticketLayer);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saved so that onCreateView can restore the scroll position after recreation.
		Parcelable mListState = manager.onSaveInstanceState();
		outState.putParcelable(LIST_STATE_KEY, mListState);
	}

	public void setTicketAdapterCallback(TicketsPagerAdapter.TicketListCallback ticketAdapterCallback) {
		this.ticketAdapterCallback = ticketAdapterCallback;
	}
}
