/*
 * Shows the purchases of one subscription as a grouped list. The subscription id passed to
 * newInstance is stored in the arguments, read back in onCreate and handed to the presenter, so
 * the presenter gets the id only if createPresenter runs after onCreate. The presenter pushes
 * grouped data through setPurchases, or calls showModuleDisabled to show the disabled-module empty
 * state instead.
 */
package com.beldavik.view.section.voucher_list;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.beldavik.R;
import com.beldavik.model.data.layer.PurchaseLayer;
import com.beldavik.view.components.EmptyView;
import com.beldavik.view.helper.BackableFragment;
import com.beldavik.view.section.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;

public class VoucherListFragment extends BaseFragment<VoucherListView, VoucherListPresenter> implements VoucherListView, BackableFragment {
  private static final String ARG_SUSCRIPTION_ID = "argSuscriptionId";

  private String suscriptionId;
  private VoucherListAdapter voucherListAdapter;

  @BindView(R.id.recyclerViewVoucherList) RecyclerView recyclerView;

  public static VoucherListFragment newInstance(String suscriptionId) {
    VoucherListFragment voucherListFragment = new VoucherListFragment();

    Bundle bundle = new Bundle();
    bundle.putString(ARG_SUSCRIPTION_ID, suscriptionId);
    voucherListFragment.setArguments(bundle);

    return voucherListFragment;
  }

  @Override
  public VoucherListPresenter createPresenter() {
    return new VoucherListPresenter(getContext(), suscriptionId);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    if (getArguments() != null) {
      // The id stays null if no string was stored under the key.
      suscriptionId = getArguments().getString(ARG_SUSCRIPTION_ID);
    }
  }

  @Override
  protected int getLayoutRes() {
    return R.layout.fragment_voucher_list;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);

    // The adapter is created here, so setPurchases works only once the view has been created.
    voucherListAdapter = new VoucherListAdapter(getContext());
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    recyclerView.setAdapter(voucherListAdapter);
    recyclerView.setNestedScrollingEnabled(false);

    return view;
  }

  @Override
  public void setPurchases(HashMap<String, ArrayList<PurchaseLayer>> purchases) {
    voucherListAdapter.addAll(purchases);
  }

  @Override
  public void showModuleDisabled() {
    // The empty view's state is set before it is shown. Both loading indicators are then hidden,
    // because no load follows a disabled module.
    emptyView.setState(EmptyView.Type.module_disable_voucher);
    showEmptyView();
    hideLoading();
    hideHardLoading();
  }
}
