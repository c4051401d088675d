package com.beldavik.view.section.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.beldavik.R;
import com.beldavik.model.data.layer.AdmissionLayer;
import com.beldavik.model.helper.ActivityDaysTransformer;
import com.beldavik.view.section.BaseFragment;
import com.beldavik.view.section.admission_list.AdmissionListAdapter;

import java.util.ArrayList;

/**
 * One activity (class) with its sessions day by day: a tab per available day, each page an
 * admission list of that day. A tapped session goes to the presenter, which opens its details.
 */
public class ActivityFragment extends BaseFragment<ActivityView, ActivityPresenter>
        implements ActivityView, AdmissionListAdapter.OnItemClickListener {

    private static final String ARG_ACTIVITY_ID = "argActivityId";

    @BindView(R.id.appBarActivity)
    AppBarLayout appBarLayout;
    @BindView(R.id.tabLayoutActivity)
    TabLayout tabLayout;
    @BindView(R.id.viewpagerActivity)
    ViewPager viewPager;

    private String activityId;
    private ActivityPagerAdapter adapter;

    public static ActivityFragment newInstance(String activityId) {
        ActivityFragment fragment = new ActivityFragment();
        Bundle args = new Bundle();
        args.putString(ARG_ACTIVITY_ID, activityId);
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public ActivityPresenter createPresenter() {
        return new ActivityPresenter(getContext(), activityId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            activityId = getArguments().getString(ARG_ACTIVITY_ID);
        }
        // Day pages belong to this fragment, so they use its child fragment manager.
        adapter = new ActivityPagerAdapter(getChildFragmentManager(), getContext(), activityId, this);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        toolbarManager.setToolbarWithBackButton(getToolbar());
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        setTabViews();
        return view;
    }

    @Override
    public void onColorCurrentPrimary(Integer color) throws NullPointerException {
        super.onColorCurrentPrimary(color);
        toolbarManager.setToolbarColor(color);
        appBarLayout.setBackgroundColor(color);
    }

    @Override
    public void onColorCurrentAccent(Integer color) throws NullPointerException {
        super.onColorCurrentAccent(color);
        tabLayout.setSelectedTabIndicatorColor(color);
        // Tints the ticket dot of the day tabs built from now on.
        adapter.setColor(color);
        setTabViews();
    }

    @Override
    public void setTitle(String title) {
        getToolbar().setTitle(title);
    }

    @Override
    public void setAllDays(ArrayList<ActivityDaysTransformer> formatedDays) {
        // The tab layout rebuilds its tabs when the adapter changes, so the day views are set
        // again afterwards.
        adapter.setDays(formatedDays);
        setTabViews();
    }

    private void setTabViews() {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            // The tab keeps a custom view it was given before unless it is cleared first.
            tabLayout.getTabAt(i).setCustomView(null).setCustomView(adapter.getTabView(i));
        }
    }

    @Override
    public void onItemClickListener(AdmissionLayer admissionLayer) {
        presenter.onItemClickListener(admissionLayer);
    }
}
