/*
 * Shows one activity's admissions for a date in a RecyclerView, as the view half of a presenter
 * pair. The presenter pushes display flags and sorted rows through the view interface. Each setter
 * records its value in a @State field and forwards it to the adapter, so restoreView can replay
 * the last values after the view is rebuilt. Arguments set by newInstance are read in onCreate and
 * become the presenter's constructor inputs.
 */
package com.beldavik.view.section.admission_list;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.beldavik.R;
import com.beldavik.model.data.layer.AdmissionLayer;
import com.beldavik.util.LogUtils;
import com.beldavik.view.decorator.DividerItemDecoration;
import com.beldavik.view.section.BaseFragment;

import icepick.State;

import java.util.ArrayList;

public class AdmissionListFragment extends BaseFragment<AdmissionListView, AdmissionListPresenter> implements AdmissionListView {

    private static final String ARG_ACTIVITY_ID = "activityId";
    private static final String ARG_ADMISSION_DATE = "admissionDate";
    private static final String ARG_POSITION = "position";

    @BindView(R.id.recyclerViewActivityAdmission)
    RecyclerView recyclerView;

    private AdmissionListAdapter admissionAdapter;

    @State
    protected Boolean shouldShowProgress;
    @State
    protected Boolean shouldShowProfessional;
    @State
    protected ArrayList<AdmissionLayer> admissionRowTransformers;
    @State
    protected int firstIndex;

    @Override
    public AdmissionListPresenter createPresenter() {
        // Passes the fields read from the arguments in onCreate, so those values reach the
        // presenter only if onCreate has already run.
        return new AdmissionListPresenter(this.getContext(), activityId, admissionDate, position);
    }

    private String activityId;

    private String admissionDate;

    private Integer position;

    private AdmissionListAdapter.OnItemClickListener listener;

    public static AdmissionListFragment newInstance(String activityId, String date, int position) {
        AdmissionListFragment fragment = new AdmissionListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_ACTIVITY_ID, activityId);
        args.putString(ARG_ADMISSION_DATE, date);
        args.putInt(ARG_POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The adapter is built in onCreate with whatever listener is held at that moment, so a
     * listener set afterwards is not passed to the adapter.
     */
    public void setOnItemClickListener(AdmissionListAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the three fields stay null and are handed to the presenter as null.
        if (getArguments() != null) {
            activityId = getArguments().getString(ARG_ACTIVITY_ID);
            admissionDate = getArguments().getString(ARG_ADMISSION_DATE);
            position = getArguments().getInt(ARG_POSITION);
        }
        admissionAdapter = new AdmissionListAdapter(this.getContext(), listener);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_admission_list;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);


        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), null));
        recyclerView.setAdapter(admissionAdapter);

        return view;
    }

    @Override
    protected void restoreView() {
        super.restoreView();
        LogUtils.d("restoreView()");
        // The flags are boxed and stay null until first set, so each is replayed only once it has
        // a value, while rows and scroll index are replayed every time.
        if (shouldShowProfessional != null) setShouldShowProfessional(shouldShowProfessional);
        if (shouldShowProgress != null) setShouldShowProgress(shouldShowProgress);
        setRows(admissionRowTransformers, firstIndex);
    }

    @Override
    public void setShouldShowProgress(boolean shouldShowProgress) {
        this.shouldShowProgress = shouldShowProgress;
        admissionAdapter.setShouldShowProgress(shouldShowProgress);
    }

    @Override
    public void setMaxHoursLimit(int maxHoursLimit) {
        // Only forwarded, not kept in a @State field, so the limit is not part of the saved state.
        admissionAdapter.setMaxHoursLimit(maxHoursLimit);
    }

    @Override
    public void setShouldShowProfessional(boolean shouldShowProfessional) {
        this.shouldShowProfessional = shouldShowProfessional;
        admissionAdapter.setShouldShowProfessional(shouldShowProfessional);
    }

    @Override
    public void setRows(ArrayList<AdmissionLayer> admissionRowTransformers, int firstIndex) {
        // Keeping the list and index lets save persist them and restoreView reapply them, and
        // scrollToPosition then brings the index chosen by the presenter into view.
        this.admissionRowTransformers = admissionRowTransformers;
        this.firstIndex = firstIndex;
        admissionAdapter.setAll(admissionRowTransformers);
        recyclerView.scrollToPosition(firstIndex);
    }
}
