/*
 * Shows one leaderboard as a card page in the feed pager: its name, plus its top rows handed to a
 * shared header holder. The leaderboard travels as Gson JSON in the fragment arguments. onCreate
 * parses it, onCreateView builds the view holder, and onActivityCreated binds the data into that
 * holder. A tap on the card's root reports the leaderboard id to the listener the adapter set
 * through setOnClickListener; with no listener set, taps do nothing.
 */
package com.beldavik.view.section.feed.leaderboard;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.beldavik.R;
import com.beldavik.model.data.model.Leaderboard;
import com.beldavik.model.data.model.LeaderboardRow;
import com.beldavik.view.helper.ToolbarManager;
import com.beldavik.view.section.FragmentViewHolder;
import com.beldavik.view.section.LiveFragment;
import com.beldavik.view.section.leaderboard.LeaderboardHeaderViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class FeedLeaderboardFragment extends LiveFragment {

	private static final String ARG_LEADERBOARD = "argLeaderboardId";

	private Leaderboard leaderboard;

	private FeedLeaderboardFragmentViewHolder viewHolder;

	private FeedLeaderboardAdapter.OnLeaderboardClickListener listener;

	public static FeedLeaderboardFragment newInstance(Leaderboard leaderboard) {
		FeedLeaderboardFragment fragment = new FeedLeaderboardFragment();
		Bundle args = new Bundle();
		// Kept as a JSON string in the arguments bundle, which Android keeps when the fragment is
		// recreated, so onCreate can rebuild the leaderboard each time.
		args.putString(ARG_LEADERBOARD, new Gson().toJson(leaderboard));
		fragment.setArguments(args);
		return fragment;
	}

	public FeedLeaderboardFragment() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			String leaderboardJson =  getArguments().getString(ARG_LEADERBOARD);
			leaderboard = new Gson().fromJson(leaderboardJson, Leaderboard.class);
		}
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Needs viewHolder from onCreateView and arguments from newInstance: the name bind skips a
		// null leaderboard, but the rows call reads from leaderboard directly.
		viewHolder.bind(leaderboard);
		viewHolder.bind(leaderboard.getTopLeaderboardRows());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		viewHolder = new FeedLeaderboardFragmentViewHolder(this,
				inflater, container, R.layout.fragment_feed_leaderboard_item);
		return viewHolder.getRoot();
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		viewHolder.getRoot().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (listener != null) {
					listener.onItemSelected(leaderboard.getId());
				}
			}

		});
	}

	@Override
	protected void unbindViewHolder() {
		viewHolder.unbind();
	}

	/**
	 * Returns this fragment so the call can be chained. The listener is not kept in saved state,
	 * which is why the adapter sets it again in instantiateItem.
	 */
	public Fragment setOnClickListener(FeedLeaderboardAdapter.OnLeaderboardClickListener listener) {
		this.listener = listener;
		return this;
	}

	/**
	 * Holds the card's bound views and a LeaderboardHeaderViewHolder built over headerView;
	 * creating that holder right after super relies on headerView having been bound by then.
	 */
	protected class FeedLeaderboardFragmentViewHolder extends FragmentViewHolder {

		@BindView(R.id.textViewRowLeaderboardItemTitle)
		TextView titleTextView;

		@BindView(R.id.layoutLeaderboardHeaderRowLeaderboardItem)
		View headerView;

		LeaderboardHeaderViewHolder headerViewHolder;

		public FeedLeaderboardFragmentViewHolder(Fragment fragment, LayoutInflater inflater, ViewGroup container, int layoutId) {
			super(fragment, inflater, container, layoutId);
			headerViewHolder = new LeaderboardHeaderViewHolder(fragment.getContext(), headerView);
		}

		@Override
		protected ToolbarManager.ActionType getToolbarActionType() {
			return ToolbarManager.ActionType.NONE;
		}

		@Override
		public void onColorCurrentPrimary(Integer color) throws NullPointerException {
			// Tints the whole card by casting the page's root view to CardView, so the layout's
			// root must be a CardView.
			super.onColorCurrentPrimary(color);
			((CardView) FeedLeaderboardFragment.this.viewHolder.getRoot()).setCardBackgroundColor(color);
		}

		public void bind(Leaderboard leaderboard) {
            if (leaderboard != null) {
                titleTextView.setText(leaderboard.getName());
            }
		}

		public void bind(ArrayList<LeaderboardRow> leaderboardRows) {
			// Sorts the list in place by ascending position, with rows that have no position
			// placed last; for example, positions 3, null, 1 become 1, 3, null. This reorders the
			// caller's own list, which here is the leaderboard's list of top rows.
			Collections.sort(leaderboardRows, new Comparator<LeaderboardRow>() {
				@Override
				public int compare(LeaderboardRow o1, LeaderboardRow o2) {
					if (o1.getPositionAtLeaderboard() == null && o2.getPositionAtLeaderboard() == null) {
						return 0;
					} else if (o1.getPositionAtLeaderboard() == null) {
						return 1;
					} else if (o2.getPositionAtLeaderboard() == null) {
						return -1;
					} else {
						return o1.getPositionAtLeaderboard() - o2.getPositionAtLeaderboard();
					}
				}
			});
			headerViewHolder.bind(leaderboardRows);
		}


	}

}
