/*
 * Shows the voucher screen: a toolbar, a view pager of purchase lists and an info bottom sheet
 * opened from the options menu. The flag passed to newInstance decides whether the toolbar gets a
 * burger button or a back button. The presenter supplies pages through addPage, which replaces the
 * pager's content with the one subscription it is given. The sheet starts hidden. The info menu
 * item switches it between hidden and expanded, and onBackButton hides it and reports whether the
 * press was used for that.
 */
package com.beldavik.view.section.voucher_list;

import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.beldavik.R;
import com.beldavik.model.data.layer.SuscriptionLayer;
import com.beldavik.view.helper.BackableFragment;
import com.beldavik.view.section.BaseFragment;

public class VoucherFragment extends BaseFragment<VoucherView, VoucherPresenter>
        implements VoucherView, BackableFragment {
  /**
   * This is the bundle key for the parent flag. newInstance writes it and onCreate reads it back.
   */
  private static String ARG_IS_PARENT = "argIsParent";

  @BindView(R.id.viewPagerVoucher) ViewPager viewPager;
  @BindView(R.id.linearLayoutVoucherBottomSheet) LinearLayout linearLayout;

  boolean isParent;
  VoucherPagerAdapter adapter;
  private BottomSheetBehavior<LinearLayout> behavior;

  public static VoucherFragment newInstance(boolean isParent) {
    VoucherFragment fragment = new VoucherFragment();
    Bundle args = new Bundle();
    args.putBoolean(ARG_IS_PARENT, isParent);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public VoucherPresenter createPresenter() {
    return new VoucherPresenter(getContext());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      // The flag falls back to false when the key is absent, which selects the back-button
      // toolbar.
      isParent = getArguments().getBoolean(ARG_IS_PARENT, false);
    }
  }

  @Override
  protected int getLayoutRes() {
    return R.layout.fragment_voucher;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    setHasOptionsMenu(true);
    getToolbar().setTitle(getString(R.string.voucher_title));
    if (isParent) {
      toolbarManager.setToolbarWithBurgerButton(getToolbar());
    } else {
      toolbarManager.setToolbarWithBackButton(getToolbar());
    }

    // The sheet is hidden as soon as its behavior is set up, so the first info tap expands it.
    behavior = BottomSheetBehavior.from(linearLayout);
    behavior.setState(BottomSheetBehavior.STATE_HIDDEN);

    // The child fragment manager is used because the pager's pages are fragments nested inside
    // this one.
    adapter = new VoucherPagerAdapter(getChildFragmentManager());
    viewPager.setAdapter(adapter);
    return view;
  }

  @Override
  public void onColorCurrentPrimary(Integer color) throws NullPointerException {
    super.onColorCurrentPrimary(color);
    toolbarManager.setToolbarColor(color);
  }

  @Override
  public void addPage(SuscriptionLayer suscription) {
    // clear does not notify the pager. The notify inside addSuscription refreshes it once, and
    // then only the new subscription is left as a page.
    adapter.clear();
    adapter.addSuscription(suscription);
  }

  @Override
  public void clear() {
    adapter.clear();
  }

  private void toggleBottomSheet() {
    if (behavior.getState() == BottomSheetBehavior.STATE_HIDDEN) {
      behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
      // The analytics event is logged only when the sheet opens, not when it closes.
      presenter.showInfoBottomSheet();
    } else {
      behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    // Clearing first drops items already in the menu, so only the purchase list menu is shown.
    menu.clear();
    inflater.inflate(R.menu.purchase_list_menu, menu);
    super.onCreateOptionsMenu(menu, inflater);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.action_info:
        toggleBottomSheet();
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  @Override
  public boolean onBackButton() {
    // The method returns false when the sheet is already hidden, which leaves the press to the
    // caller. Otherwise the press only hides the sheet and true is returned.
    if (BottomSheetBehavior.STATE_HIDDEN == behavior.getState()) {
      return false;
    } else {
      behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
      return true;
    }
  }
}
