/*
 * Shows the debit purchases in a scrolling list and passes user actions to DebitListPresenter. The
 * adapter is built once in onCreate. In onCreateView it is attached to the RecyclerView together
 * with a layout manager, a divider and an endless-scroll listener that asks the presenter for the
 * next page. The presenter pushes results back through addItems and clearAll, which only delegate
 * to the adapter.
 */
package com.beldavik.view.section.payment_list;

import android.os.Bundle;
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

public class DebitListFragment extends BaseFragment<DebitListView, DebitListPresenter> implements DebitListView {

  @BindView(R.id.recyclerViewDebitList) RecyclerView recyclerView;

  private LinearLayoutManager manager;
  private SuscriptionDebitAdapter adapter;

  public static DebitListFragment newInstance() {
    return new DebitListFragment();
  }

  @Override
  public DebitListPresenter createPresenter() {
    return new DebitListPresenter(getContext());
  }

  @Override
  protected int getLayoutRes() {
    return R.layout.fragment_debit_list;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Built here rather than in onCreateView, so the same adapter and its rows are reattached when
    // the view is rebuilt. A row tap sends the tapped purchase to the presenter.
    adapter = new SuscriptionDebitAdapter(getContext(), new SuscriptionDebitAdapter.ActionListener() {
      @Override
      public void onItemClickListener(PurchaseLayer purchaseLayer) {
        presenter.onPurchaseClick(purchaseLayer);
      }
    });
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);

    // Kept in a field and also handed to the scroll listener, so both work on the same list
    // positions.
    manager = new LinearLayoutManager(getContext());
    recyclerView.setLayoutManager(manager);
    recyclerView.setAdapter(adapter);
    recyclerView.setItemAnimator(new DefaultItemAnimator());
    recyclerView.addItemDecoration(new DividerItemDecoration(ContextCompat.getDrawable(getContext(), R.drawable.divider_simple)));
    recyclerView.addOnScrollListener(new EndlessRecyclerViewScrollListener(manager) {
      @Override
      public void onLoadMore(int page, int totalItemsCount) {
        presenter.loadMore();
      }
    });
    return view;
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
