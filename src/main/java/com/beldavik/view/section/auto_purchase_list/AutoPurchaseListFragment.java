/*
 * Shows automatic purchases as an endlessly scrolling list under a toolbar with a back button. The
 * adapter is made once in onCreate and reattached each time the view is built. The scroll
 * listener's onLoadMore asks the presenter for another page. The presenter answers through
 * addItems and clearAll, which append to or empty the adapter.
 */
package com.beldavik.view.section.auto_purchase_list;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.beldavik.R;
import com.beldavik.model.data.layer.PurchaseLayer;
import com.beldavik.view.components.EndlessRecyclerViewScrollListener;
import com.beldavik.view.decorator.DividerItemDecoration;
import com.beldavik.view.section.BaseFragment;

import java.util.ArrayList;

public class AutoPurchaseListFragment extends BaseFragment<AutoPurchaseListView, AutoPurchaseListPresenter> implements AutoPurchaseListView {

    @BindView(R.id.recyclerViewAutoPurchases)
    RecyclerView recyclerView;

    @BindView(R.id.appBarAutoPurchases)
    AppBarLayout appBarLayout;

    private AutoPurchaseListAdapter adapter;
    private LinearLayoutManager manager;

    public static AutoPurchaseListFragment newInstance() {
        return new AutoPurchaseListFragment();
    }

    @Override
    public AutoPurchaseListPresenter createPresenter() {
        return new AutoPurchaseListPresenter(this.getContext());
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_auto_purchase_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new AutoPurchaseListAdapter(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // The same manager instance goes to both the RecyclerView and the scroll listener, so the
        // listener reads positions from the list it watches.
        manager = new LinearLayoutManager(getContext());

        toolbarManager.setToolbarWithBackButton(getToolbar());
        getToolbar().setTitle(getString(R.string.purchase_section_auto));

        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        // The default animator lets the range-removal notice sent by clearAll animate rows out.
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration(ContextCompat.getDrawable(getContext(), R.drawable.divider_simple)));
        // Each load-more signal goes straight to the presenter, which leaves paging decisions to
        // its pagination helper.
        recyclerView.addOnScrollListener(new EndlessRecyclerViewScrollListener(manager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                presenter.loadMore();
            }
        });

        return view;
    }


    @Override
    public void onColorCurrentPrimary(Integer color) throws NullPointerException {
        super.onColorCurrentPrimary(color);
        toolbarManager.setToolbarColor(color);
        appBarLayout.setBackgroundColor(color);
    }

    @Override
    public void addItems(ArrayList<PurchaseLayer> purchaseLayers) {
        adapter.add(purchaseLayers);
    }

    @Override
    public void clearAll() {
        adapter.clearAll();
    }
}
