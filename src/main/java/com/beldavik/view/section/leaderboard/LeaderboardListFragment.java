/*
 * Lists every leaderboard in a RecyclerView, and a tap opens that leaderboard's own screen.
 * onCreateView builds the view holder, onViewCreated sets the title, layout manager and refresh
 * callback, and onActivityCreated creates the adapter and starts observing the view model.
 * onActivityCreated depends on viewHolder, which the fragment lifecycle has already set in
 * onCreateView.
 */
package com.beldavik.view.section.leaderboard;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.beldavik.R;
import com.beldavik.events.ScreenSwitchEvent;
import com.beldavik.model.data.Resource;
import com.beldavik.model.data.model.Leaderboard;
import com.beldavik.model.manager.Status;
import com.beldavik.view.adapters.BaseSimpleAdapter;
import com.beldavik.view.decorator.DividerItemDecoration;
import com.beldavik.view.helper.AutoClearedValue;
import com.beldavik.view.helper.ToolbarManager;
import com.beldavik.view.section.FragmentViewHolder;
import com.beldavik.view.section.LiveFragment;
import com.beldavik.view.transition.TransitionHolder;

import java.util.ArrayList;

public class LeaderboardListFragment extends LiveFragment {

    /**
     * Created in onCreateView and released through unbindViewHolder.
     */
    private LeaderboardListFragmentViewHolder viewHolder;
    private LeaderboardListViewModel leaderboardListViewModel;
    /**
     * Built with this fragment passed in, and read through get() everywhere it is used.
     */
    private AutoClearedValue<LeaderboardAdapter> leaderboardAdapter;


    public static LeaderboardListFragment newInstance() {
        return new LeaderboardListFragment();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Scoped to the activity, so fragments of the same activity share one view model, and it
        // outlives this fragment's recreation.
        leaderboardListViewModel = ViewModelProviders.of(getActivity()).get(LeaderboardListViewModel.class);

        leaderboardAdapter = new AutoClearedValue<>(this, new LeaderboardAdapter(getContext(), new BaseSimpleAdapter.OnItemClickListener<Leaderboard>() {
            @Override
            public void onItemClickListener(Leaderboard object, int position, TransitionHolder transitionHolder) {
                // The clicked leaderboard's id and the row's transition holder go to the event
                // that opens the LEADERBOARD screen.
                ScreenSwitchEvent.to(ScreenSwitchEvent.FragmentType.LEADERBOARD)
                        .setId(object.getId())
                        .setTransitionHolder(transitionHolder)
                        .show();
            }
        }));

        viewHolder.recyclerView.setAdapter(leaderboardAdapter.get());
        viewHolder.recyclerView.addItemDecoration(new DividerItemDecoration(ContextCompat.getDrawable(getContext(), R.drawable.divider_simple)));


        // Observers registered with this fragment as owner are removed before a new one is added,
        // so a repeat call does not add a second observer.
        leaderboardListViewModel.getLeaderboards().removeObservers(this);
        leaderboardListViewModel.getLeaderboards().observe(this, new Observer<Resource<ArrayList<Leaderboard>>>() {
            @Override
            public void onChanged(@Nullable Resource<ArrayList<Leaderboard>> arrayListResource) {
                // LOADING and SUCCESS both replace the list with the resource's data, so data
                // carried with a loading state is shown right away. Any other status leaves the
                // current list as it is.
                if (arrayListResource.status == Status.LOADING) {
                    leaderboardAdapter.get().replace(arrayListResource.data);
                } else if (arrayListResource.status == Status.SUCCESS) {
                    leaderboardAdapter.get().replace(arrayListResource.data);
                }
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewHolder = new LeaderboardListFragmentViewHolder(this, inflater, container, R.layout.fragment_leaderboard_list);
        return viewHolder.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        viewHolder.setTitle(getString(R.string.leaderboard_title_list));
        viewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        viewHolder.setRefreshCallback(new FragmentViewHolder.OnRefresh() {
            @Override
            public void onRefresh() { }
        });
    }

    @Override
    protected void unbindViewHolder() {
        viewHolder.unbind();
    }

    /**
     * An inner, non-static class, so it can reach the enclosing fragment's toolbarManager.
     */
    protected class LeaderboardListFragmentViewHolder extends FragmentViewHolder {

        @BindView(R.id.appBarLeaderBoardList) AppBarLayout appBarLayout;
        @BindView(R.id.recyclerViewLeaderBoardList) RecyclerView recyclerView;


        public LeaderboardListFragmentViewHolder(Fragment fragment, LayoutInflater inflater, ViewGroup container, int layoutId) {
            super(fragment, inflater, container, layoutId);
        }

        @Override
        public void onColorCurrentPrimary(Integer color) throws NullPointerException {
            super.onColorCurrentPrimary(color);
            // The base class handles the new primary colour first, then the toolbar is recoloured
            // to match.
            LeaderboardListFragment.this.toolbarManager.setToolbarColor(color);
        }

        @Override
        protected ToolbarManager.ActionType getToolbarActionType() {
            return ToolbarManager.ActionType.BACK;
        }
    }
}
