/*
 * Shows a paged centre list inside a dialog. onCreateView builds the adapter, its layout manager
 * and an endless scroll listener that asks the presenter for each later page, and
 * onActivityCreated asks for page 1 once the presenter exists. The presenter returns rows through
 * addAll, which appends them to the adapter. A picked branch building goes from the adapter to the
 * presenter, and hideDialog dismisses the dialog. The adapter exists only from onCreateView
 * onward, so addAll must not be called before then.
 */
package com.beldavik.view.section.center_list;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.beldavik.R;
import com.beldavik.model.data.layer.BranchBuildingLayer;
import com.beldavik.model.data.layer.standard.SimpleRow;
import com.beldavik.view.components.EndlessRecyclerViewScrollListener;
import com.beldavik.view.section.BaseDialogFragment;

import java.util.ArrayList;

/**
 * Centre switcher, shown as a dialog: a header, then each centre with its public branch buildings.
 * A tapped branch building becomes the current one and the presenter closes the dialog.
 */
public class CenterListFragment extends BaseDialogFragment<CenterListView, CenterListPresenter>
        implements CenterListView, CenterListAdapter.OnBrancBuildingSelect {

    @BindView(R.id.recyclerViewCenterList)
    RecyclerView recyclerView;

    private CenterListAdapter adapter;

    public static CenterListFragment newInstance() {
        return new CenterListFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This has to run before the dialog is built. Theme 0 keeps the default theme for the
        // no-title style.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_center_list;
    }

    @Override
    public CenterListPresenter createPresenter() {
        return new CenterListPresenter(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        adapter = new CenterListAdapter(getContext());
        adapter.setOnItemClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new EndlessRecyclerViewScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                presenter.onLoadMore(page);
            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // The presenter is set up in super (its pagination helper with it); the first page is
        // asked for here.
        super.onActivityCreated(savedInstanceState);
        presenter.onLoadMore(1);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog window exists only after DialogFragment.onStart has shown it, so the size is
        // set here: full width, with the height following the content. getDialog() returns null
        // unless the fragment is shown as a dialog.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void addAll(ArrayList<SimpleRow> simpleRows) {
        adapter.addAll(simpleRows);
    }

    @Override
    public void hideDialog() {
        dismiss();
    }

    @Override
    public void onCenterSelected(BranchBuildingLayer branchBuildingLayer) {
        presenter.onBranchBuildingSelected(branchBuildingLayer);
    }
}
