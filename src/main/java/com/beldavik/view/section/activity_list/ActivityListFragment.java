/*
 * Builds a screen of up to four cards for one branch building or activity group: activity groups,
 * activities, recent activities and a schedule shortcut. The presenter decides which cards are
 * visible, sets their titles and pushes rows into three adapters. onCreate reads the id and type
 * from the arguments and creates the adapters. onCreateView then attaches those adapters to the
 * recycler views. Every row click gives the app bar and toolbar transition names, records them in
 * the row's TransitionHolder and hands the row to the presenter, which switches screens.
 */
package com.beldavik.view.section.activity_list;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.v13.view.ViewCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.beldavik.R;
import com.beldavik.model.data.layer.ActivityGroupLayer;
import com.beldavik.model.data.layer.ActivityLayer;
import com.beldavik.model.helper.BaseRowModelTransformer;
import com.beldavik.view.decorator.DividerItemDecoration;
import com.beldavik.view.section.BaseFragment;
import com.beldavik.view.transition.TransitionHolder;

import java.util.ArrayList;

public class ActivityListFragment extends BaseFragment<ActivityListView, ActivityListPresenter>
        implements ActivityListView {

    /**
     * Argument keys shared by newInstance and onCreate; changing one key without the other makes
     * onCreate read null.
     */
    private static final String ARG_RESOURCE_ID = "resourceId";
    private static final String ARG_RESOURCE_TYPE = "resourceType";
    /**
     * Each bound field is assigned by ActivityListFragment_ViewBinding from the inflated layout
     * and reset to null when the bindings are cleared, so it is only usable while the view exists.
     */
    @BindView(R.id.appBarActivityGroup)
    AppBarLayout appBarLayout;
    @BindView(R.id.recyclerViewActivityGroupOrphan)
    RecyclerView orphanActivityRecyclerView;
    @BindView(R.id.textViewActivityGroupHeaderOrphan)
    TextView headerOrphanActivities;
    @BindView(R.id.cardViewActivityGroupOrphan)
    CardView orphanCardView;
    @BindView(R.id.cardViewActivityGroup)
    CardView groupCardView;
    @BindView(R.id.cardViewSchedule)
    CardView scheduleCardView;
    @BindView(R.id.cardViewActivityRecent)
    CardView recentCardView;
    @BindView(R.id.textViewActivityGroupHeaderGroup)
    TextView headerGroups;
    @BindView(R.id.recyclerViewActivityGroup)
    RecyclerView activityGroupsRecyclerView;
    @BindView(R.id.textViewActivityRecentHeader)
    TextView headerRecentActivities;
    /**
     * These ids name a generic single-line row, and here that row is the schedule card's icon and
     * title.
     */
    @BindView(R.id.imageViewRowSimpleLineIcon)
    ImageView iconScheduleImageView;
    @BindView(R.id.textViewRowSimpleLineText)
    TextView titleScheduleTextView;
    @BindView(R.id.recyclerViewActivityRecent)
    RecyclerView recentActivityRecyclerView;
    /**
     * These fields are only assigned in onCreate and stay null if the fragment has no arguments;
     * createPresenter passes whatever they hold at that moment.
     */
    private String resourceId;
    private String resourceType;
    /**
     * The three adapters are created once in onCreate rather than per view. The same instances,
     * with any rows they already hold, are attached again whenever onCreateView runs.
     */
    private ActivityListAdapter activityAdapter;
    private ActivityListAdapter recentAdapter;
    private ActivityListAdapter groupAdapter;
    /**
     * Group rows open the group screen. The transition names are set on the views before they go
     * into the holder under the same name strings, so the shared-element transition can match app
     * bar and toolbar on both screens.
     */
    private ActivityListAdapter.OnItemClickListener groupAdapterOnItemClickListener =
            new ActivityListAdapter.OnItemClickListener() {
        @Override
        public void onItemClickListener(BaseRowModelTransformer row, TransitionHolder transitionHolder) {
            ViewCompat.setTransitionName(appBarLayout, getString(R.string.transition_names_appBarLayout));
            ViewCompat.setTransitionName(getToolbar(), getString(R.string.transition_names_toolbar));
            transitionHolder.put(getString(R.string.transition_names_appBarLayout), appBarLayout);
            transitionHolder.put(getString(R.string.transition_names_toolbar), getToolbar());
            presenter.onGroupClickListener(row, transitionHolder);
        }
    };
    /**
     * Rows in the activities list take the same transition setup but call onActivityClickListener.
     */
    private ActivityListAdapter.OnItemClickListener activityAdapterOnItemClickListener =
            new ActivityListAdapter.OnItemClickListener() {
        @Override
        public void onItemClickListener(BaseRowModelTransformer row, TransitionHolder transitionHolder) {
            ViewCompat.setTransitionName(appBarLayout, getString(R.string.transition_names_appBarLayout));
            ViewCompat.setTransitionName(getToolbar(), getString(R.string.transition_names_toolbar));
            transitionHolder.put(getString(R.string.transition_names_appBarLayout), appBarLayout);
            transitionHolder.put(getString(R.string.transition_names_toolbar), getToolbar());
            presenter.onActivityClickListener(row, transitionHolder);
        }
    };
    /**
     * Recent rows lead to the same activity screen as the activities list, through the same
     * presenter method.
     */
    private ActivityListAdapter.OnItemClickListener recentAdapterOnItemClickListener =
            new ActivityListAdapter.OnItemClickListener() {
        @Override
        public void onItemClickListener(BaseRowModelTransformer row, TransitionHolder transitionHolder) {
            ViewCompat.setTransitionName(appBarLayout, getString(R.string.transition_names_appBarLayout));
            ViewCompat.setTransitionName(getToolbar(), getString(R.string.transition_names_toolbar));
            transitionHolder.put(getString(R.string.transition_names_appBarLayout), appBarLayout);
            transitionHolder.put(getString(R.string.transition_names_toolbar), getToolbar());
            presenter.onActivityClickListener(row, transitionHolder);
        }
    };

    /**
     * Factory that stores id and type in the argument bundle, the only source onCreate reads them
     * from.
     */
    public static ActivityListFragment newInstance(String resourceId, String resourceType) {
        ActivityListFragment fragment = new ActivityListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_RESOURCE_ID, resourceId);
        args.putString(ARG_RESOURCE_TYPE, resourceType);
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public ActivityListPresenter createPresenter() {
        // The presenter gets the id and type as they stand now; if this runs before onCreate has
        // read the arguments, both are null.
        return new ActivityListPresenter(getContext(), resourceId, resourceType);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without an argument bundle, resourceId and resourceType keep their null defaults.
        if (getArguments() != null) {
            resourceId = getArguments().getString(ARG_RESOURCE_ID);
            resourceType = getArguments().getString(ARG_RESOURCE_TYPE);
        }
        setHasOptionsMenu(false);
        // Each adapter is tagged with its row type and its own click listener, which decides the
        // screen a tap opens.
        groupAdapter = new ActivityListAdapter(groupAdapterOnItemClickListener, ActivityListAdapter.TYPE.GROUP);
        activityAdapter = new ActivityListAdapter(activityAdapterOnItemClickListener, ActivityListAdapter.TYPE.ACTIVITY);
        recentAdapter = new ActivityListAdapter(recentAdapterOnItemClickListener, ActivityListAdapter.TYPE.RECENT);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_activity_list;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        toolbarManager.setToolbarWithBackButton(getToolbar());
        // Each list gets its own LinearLayoutManager, because RecyclerView does not allow one
        // layout manager instance to be shared. Each list also gets its own divider decoration.
        activityGroupsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        orphanActivityRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recentActivityRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        activityGroupsRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), null));
        orphanActivityRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), null));
        recentActivityRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), null));
        activityGroupsRecyclerView.setAdapter(groupAdapter);
        orphanActivityRecyclerView.setAdapter(activityAdapter);
        recentActivityRecyclerView.setAdapter(recentAdapter);
        // Tapping the schedule card defers to the presenter, which opens the featured sessions
        // screen.
        scheduleCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onShowNextSessionsButtonClick();
            }
        });
        // The shared row layout has no fixed icon, so the timetable drawable is set here.
        iconScheduleImageView.setImageResource(R.drawable.ic_timetable);
        return view;
    }

    @Override
    public void onColorCurrentPrimary(Integer color) throws NullPointerException {
        super.onColorCurrentPrimary(color);
        // The toolbar is recoloured after the base class has handled the new primary colour.
        toolbarManager.setToolbarColor(color);
    }

    @Override
    public void setTitle(String title) {
        toolbarManager.setTitle(title);
    }

    /**
     * The header and the card are toggled together; GONE also removes them from the layout, so
     * hidden blocks take no space.
     */
    @Override
    public void showRecentActivitiesBlock() {
        headerRecentActivities.setVisibility(View.VISIBLE);
        recentCardView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideRecentActivitiesBlock() {
        headerRecentActivities.setVisibility(View.GONE);
        recentCardView.setVisibility(View.GONE);
    }

    @Override
    public void setRecentActivitiesTitle(String title) {
        // Only the header text changes; it does not affect visibility.
        headerRecentActivities.setText(title);
    }

    @Override
    public void setActivitiesGroupTitle(String title) {
        headerGroups.setText(title);
    }

    @Override
    public void setOrphanActivitiesTitle(String title) {
        headerOrphanActivities.setText(title);
    }

    @Override
    public void setScheduleTitle(String title) {
        // The presenter passes a formatted string that already includes the resource's name.
        titleScheduleTextView.setText(title);
    }

    @Override
    public void setRecentActivities(ArrayList<ActivityLayer> activities) {
        // Rows are appended, not replaced, so callers must call clearAll first to avoid
        // duplicates; the presenter does this on refresh.
        recentAdapter.addActivityRows(activities);
    }

    @Override
    public void setActivityGroups(ArrayList<ActivityGroupLayer> activityGroups) {
        // Groups go through addActivityGroupRows because they arrive as ActivityGroupLayer rather
        // than ActivityLayer.
        groupAdapter.addActivityGroupRows(activityGroups);
    }

    @Override
    public void setOrphanActivities(ArrayList<ActivityLayer> activities) {
        // Activities not nested under a group are appended to the activities adapter.
        activityAdapter.addActivityRows(activities);
    }

    @Override
    public void showActivitiesGroupBlock() {
        headerGroups.setVisibility(View.VISIBLE);
        groupCardView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showOrphanActivitiesBlock() {
        headerOrphanActivities.setVisibility(View.VISIBLE);
        orphanCardView.setVisibility(View.VISIBLE);
    }

    /**
     * The schedule block has no separate header; only its card is toggled.
     */
    @Override
    public void showScheduleBlock() {
        scheduleCardView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideActivitiesGroupBlock() {
        headerGroups.setVisibility(View.GONE);
        groupCardView.setVisibility(View.GONE);
    }

    @Override
    public void hideOrphanActivitiesBlock() {
        headerOrphanActivities.setVisibility(View.GONE);
        orphanCardView.setVisibility(View.GONE);
    }

    @Override
    public void hideScheduleBlock() {
        scheduleCardView.setVisibility(View.GONE);
    }

    @Override
    public void clearAll() {
        activityAdapter.clearAll();
        groupAdapter.clearAll();
        recentAdapter.clearAll();
    }
}
