/*
 * Hosts the two-page ticket screen: a tab strip bound to a pager whose pages are ticket lists,
 * with the toolbar showing a burger or back button depending on how the screen was opened.
 * onCreate reads the arguments set by newInstance. onCreateView then wires the pager and tabs,
 * labels the tabs and moves to the chosen one. Ticket clicks from child lists arrive through
 * onTicketClick, and menu taps through onOptionsItemSelected. Both are handed to the presenter,
 * which switches screens.
 */
package com.beldavik.view.section.ticket_list;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.beldavik.R;
import com.beldavik.model.data.layer.TicketLayer;
import com.beldavik.view.section.BaseFragment;

public class MyTicketsFragment extends BaseFragment<MyTicketsView, MyTicketsPresenter> implements MyTicketsView, TicketsPagerAdapter.TicketListCallback {

	/**
	 * ARG
	 */
	private final static String ARG_TAB_INDEX = "argTabIndex";
	private static String ARG_IS_PARENT = "argIsParent";

	/**
	 * TICKET
	 */
	private TicketsPagerAdapter adapter;

	/**
	 * VIEWS
	 */
	@BindView(R.id.viewPagerMyTickets)
	ViewPager viewPager;
	@BindView(R.id.tabLayoutMyTickets)
	TabLayout tabLayout;
	@BindView(R.id.appBarMyTickets)
	AppBarLayout appBarLayout;

	/**
	 * DATA
	 */
	private Integer selectedTab = 0;
	/**
	 * Chooses the toolbar button in onCreateView: true gives the burger button, false the back
	 * button.
	 */
	boolean isParent;

	/**
	 * selectedTab may be null, in which case no index is stored and the first tab opens. isParent
	 * is unboxed for putBoolean, so it must not be null. For example, newInstance(1, false) opens
	 * the second tab with a back button.
	 */
	public static MyTicketsFragment newInstance(Integer selectedTab, Boolean isParent) {
		Bundle bundle = new Bundle();
		if (selectedTab != null) {
			bundle.putInt(ARG_TAB_INDEX, selectedTab);
		}

		bundle.putBoolean(ARG_IS_PARENT, isParent);

		MyTicketsFragment fragment = new MyTicketsFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public MyTicketsPresenter createPresenter() {
		return new MyTicketsPresenter(getContext());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created in onCreate rather than onCreateView, so the same adapter is set on the pager
		// each time the view is rebuilt. Using the child fragment manager makes the list pages
		// children of this fragment, which TicketListFragment relies on when it falls back to
		// getParentFragment().
		adapter = new TicketsPagerAdapter(getChildFragmentManager(), this);
		// -1 doubles as the no-index marker, so passing -1 to newInstance also leaves the first
		// tab selected. getArguments() is not null-checked because newInstance always sets a
		// bundle.
		if (getArguments().getInt(ARG_TAB_INDEX, -1) != -1) {
			selectedTab = getArguments().getInt(ARG_TAB_INDEX);
		}
		isParent = getArguments().getBoolean(ARG_IS_PARENT, false);
	}

	@Override
	protected int getLayoutRes() {
		return R.layout.fragment_my_tickets;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = super.onCreateView(inflater, container, savedInstanceState);

		if (isParent) {
			toolbarManager.setToolbarWithBurgerButton(getToolbar());
		} else {
			toolbarManager.setToolbarWithBackButton(getToolbar());
		}

		getToolbar().setTitle(getString(R.string.navigation_my_tickets));
		viewPager.setAdapter(adapter);
		// Tabs are generated from the adapter's pages here, so setPages must run after this line
		// or getTabAt would find no tabs.
		tabLayout.setupWithViewPager(viewPager);
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
		setPages();
		// Needed for onCreateOptionsMenu to be called for this fragment.
		setHasOptionsMenu(true);
		return view;
	}

	@Override
	public void onColorCurrentPrimary(Integer color) throws NullPointerException {
		super.onColorCurrentPrimary(color);
		// Colors the app bar to match the toolbar.
		toolbarManager.setToolbarColor(color);
		appBarLayout.setBackgroundColor(color);
	}

	private void setPages() {
		// Indexes 0 and 1 assume the two pages TicketsPagerAdapter.getCount returns. Position 0 is
		// the upcoming list and position 1 the history list, matching TicketListView's type
		// constants.
		tabLayout.getTabAt(0).setText(getString(R.string.ticket_list_next));
		tabLayout.getTabAt(1).setText(getString(R.string.ticket_list_history));

		viewPager.setCurrentItem(selectedTab);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Removes whatever items are already in the menu, so only this screen's menu is shown.
		menu.clear();
		inflater.inflate(R.menu.my_tickets_menu, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result;
		switch (item.getItemId()) {
			// Consumes the auto-tickets action by returning true; any other item goes to the base
			// class.
			case R.id.action_auto_tickets:
				presenter.onShowAutoTicketsClick();
				result = true;
				break;
			default:
				result = super.onOptionsItemSelected(item);
				break;
		}

		return result;
	}

	@Override
	public void onTicketClick(TicketLayer ticket) {
		presenter.onTicketClick(ticket);
	}

}
