/*
 * Shows the featured activities for one branch building, optionally limited to an activity group,
 * as a vertical list of rows. The ids come from the arguments that newInstance writes and onCreate
 * reads, and createPresenter hands them to the presenter. The presenter pushes rows through
 * showActivities and clearAll. More pages are requested as the list scrolls near its end, and
 * admission clicks go back to the presenter.
 */
package com.beldavik.view.section.schedule;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.beldavik.R;
import com.beldavik.model.data.layer.ActivityLayer;
import com.beldavik.model.data.layer.AdmissionLayer;
import com.beldavik.view.components.EndlessRecyclerViewScrollListener;
import com.beldavik.view.helper.BackableFragment;
import com.beldavik.view.section.BaseFragment;

import java.util.ArrayList;

public class ScheduleFragment extends BaseFragment<ScheduleView, SchedulePresenter> implements ScheduleView, FeaturedActivityAdapter.OnAdmissionClickListener, BackableFragment {

    /**
     * Argument keys; newInstance writes them and onCreate reads them back.
     */
    private static final String ARG_BRANCH_BUILDING = "branchBuildingId";
    private static final String ARG_ACTIVITY_GROUP = "argActivityGroupId";
    private String activityGroupId;
    private String branchBuildingId;

    @BindView(R.id.recyclerViewFeaturedActivity)
    RecyclerView featuredRecyclerView;

    private FeaturedActivityAdapter adapter;

    public static ScheduleFragment newInstance(String branchBuildingId, @Nullable String activityGroupId) {
        ScheduleFragment fragment = new ScheduleFragment();
        Bundle args = new Bundle();
        args.putString(ARG_BRANCH_BUILDING, branchBuildingId);
        // A null group id is stored as is and read back as null.
        args.putString(ARG_ACTIVITY_GROUP, activityGroupId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public SchedulePresenter createPresenter() {
        return new SchedulePresenter(getContext(), branchBuildingId, activityGroupId);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_schedule;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both ids stay null.
        if(getArguments() != null) {
            branchBuildingId = getArguments().getString(ARG_BRANCH_BUILDING);
            activityGroupId = getArguments().getString(ARG_ACTIVITY_GROUP);
        }

        // Built in onCreate rather than with the view, so rows already added outlive a recreated
        // view and are shown again when onViewCreated reattaches the adapter.
        adapter = new FeaturedActivityAdapter(getContext(), this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // TOOLBAR
        toolbarManager.setToolbarWithBackButton(getToolbar());

        // ================
        // RECYCLER
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        featuredRecyclerView.setLayoutManager(linearLayoutManager);
        featuredRecyclerView.addOnScrollListener(new EndlessRecyclerViewScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                // Each near-end scroll asks the presenter for more; rows it returns are appended
                // through showActivities.
                presenter.onLoadMoreActivities();
            }
        });
        featuredRecyclerView.setAdapter(adapter);

    }

    // ===================
    // COLOR
    // ===================
    @Override
    public void onColorCurrentPrimary(Integer color) throws NullPointerException {
        super.onColorCurrentPrimary(color);
        toolbarManager.setToolbarColor(color);
    }

    // ===================
    // TOOLBAR
    // ===================
    @Override
    public void setHeaderText(String title) {
        getToolbar().setTitle(title);
    }

    // ===================
    // ListSection
    // ===================
    @Override
    public void showActivities(ArrayList<ActivityLayer> activityLayers) {
        // Rows are appended, so a fresh list needs clearAll first.
        adapter.add(activityLayers);
    }

    @Override
    public void clearAll() {
        adapter.clearAll();
    }

    @Override
    public void onAdmissionClickListener(ActivityLayer activityLayer, AdmissionLayer admissionLayer) {
        // Only the admission goes to the presenter; the activity is not passed on.
        presenter.onAdmissionClick(admissionLayer);
    }
}
