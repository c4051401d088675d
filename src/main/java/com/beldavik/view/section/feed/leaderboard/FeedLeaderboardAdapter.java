/*
 * Supplies a pager with one FeedLeaderboardFragment per Leaderboard in the list, and passes each
 * page's click, carrying the leaderboard id, to the one listener given with the list.
 * setLeaderboards replaces the list and listener together and tells the pager to refresh.
 * instantiateItem gives every page a wrapper that reads the adapter's listener field at click
 * time, so a later setLeaderboards also reaches pages made earlier.
 */
package com.beldavik.view.section.feed.leaderboard;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.beldavik.model.data.model.Leaderboard;

import java.util.ArrayList;

public class FeedLeaderboardAdapter extends FragmentStatePagerAdapter {

	private ArrayList<Leaderboard> leaderboards = new ArrayList<>();

	private OnLeaderboardClickListener listener;

	public FeedLeaderboardAdapter(FragmentManager fm) {
		super(fm);
	}

	public void setLeaderboards(ArrayList<Leaderboard> leaderboards, OnLeaderboardClickListener listener) {
		this.leaderboards = leaderboards;
		this.listener = listener;
		notifyDataSetChanged();
	}

	@Override
	public Fragment getItem(int position) {
		// position runs from 0 to getCount()-1; newInstance writes the chosen leaderboard into the
		// new fragment's arguments as JSON.
		return FeedLeaderboardFragment.newInstance(leaderboards.get(position));
	}

	/**
	 * Every page gets the click listener here, whether getItem built it or the state pager
	 * restored it from saved state.
	 */
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		Object item = super.instantiateItem(container, position);
		if (item instanceof FeedLeaderboardFragment) {
			((FeedLeaderboardFragment) item).setOnClickListener(new OnLeaderboardClickListener() {
				@Override
				public void onItemSelected(String leaderboardId) {
					if (listener != null) {
						listener.onItemSelected(leaderboardId);
					}
				}
			});
		}
		return item;
	}

	@Override
	public int getCount() {
		return leaderboards.size();
	}

	public interface OnLeaderboardClickListener {
		void onItemSelected(String leaderboardId);
	}
}
