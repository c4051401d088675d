/*
 * Shows subscription payments in a scrolling list where the user can open a payment's details or
 * pay it, and passes both actions to InAppListPresenter. The adapter is made once in onCreate. In
 * onCreateView it is attached together with a layout manager, a divider and an endless-scroll
 * listener that requests the next page. The presenter fills or empties the list through addItems
 * and clearAll.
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
import com.beldavik.model.data.layer.SuscriptionPaymentLayer;
import com.beldavik.view.components.EndlessRecyclerViewScrollListener;
import com.beldavik.view.decorator.DividerItemDecoration;
import com.beldavik.view.section.BaseFragment;

import java.util.ArrayList;

public class InAppListFragment extends BaseFragment<InAppListView, InAppListPresenter> implements InAppListView {

  @BindView(R.id.recyclerViewInAppList) RecyclerView recyclerView;

  private LinearLayoutManager manager;
  private SuscriptionPaymentAdapter adapter;

  public static InAppListFragment newInstance() {
    return new InAppListFragment();
  }

  @Override
  public InAppListPresenter createPresenter() {
    return new InAppListPresenter(getContext());
  }

  @Override
  protected int getLayoutRes() {
    return R.layout.fragment_in_app_list;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The adapter reports two actions: a row tap opens the details, and the pay action starts a
    // purchase. The fragment itself is passed when paying, because the presenter hands it on to
    // TimpProcess.
    adapter = new SuscriptionPaymentAdapter(getContext(), new SuscriptionPaymentAdapter.SuscriptionPaymentPayListener() {
      @Override
      public void onSuscriptionPaymentClickListener(SuscriptionPaymentLayer suscriptionPaymentLayer) {
        presenter.onSuscriptionPaymentDetails(suscriptionPaymentLayer);
      }

      @Override
      public void onSuscriptionPaymentPayListener(SuscriptionPaymentLayer suscriptionPayment) {
        presenter.onPayInApp(InAppListFragment.this, suscriptionPayment);
      }
    }
    );
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);

    // The manager is also handed to the scroll listener, so both work on the same list positions.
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
  public void addItems(ArrayList<SuscriptionPaymentLayer> suscriptionPaymentLayers) {
    adapter.add(suscriptionPaymentLayers);
  }

  @Override
  public void clearAll() {
    adapter.clearAll();
  }

}
