/*
 * Hosts the payments screen: a toolbar and app bar above tabs linked to a ViewPager whose pages
 * come from PaymentsListsPagerAdapter. The isParent argument, read in onCreate, picks a burger or
 * back button in onCreateView, after which the pager and tabs are linked and the tab titles are
 * set. A menu item asks PaymentsPresenter to open automatic purchases, and a primary color change
 * tints both the toolbar and the app bar.
 */
package com.beldavik.view.section.payment_list;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.beldavik.R;
import com.beldavik.view.section.BaseFragment;
import com.beldavik.view.section.ticket_list.MyTicketsView;

public class PaymentsFragment extends BaseFragment<PaymentsView, PaymentsPresenter> implements MyTicketsView {

  /**
   * Argument key under which newInstance stores isParent and onCreate reads it back.
   */
  private static String ARG_IS_PARENT = "argIsParent";
  boolean isParent;
  /**
   * Stays 0 in this class, so the first tab is shown when the view is built.
   */
  private Integer selectedTab = 0;
  private PaymentsListsPagerAdapter adapter;
  @BindView(R.id.appBarPayments) AppBarLayout appBarLayout;
  @BindView(R.id.tabLayoutPayments) TabLayout tabLayout;
  @BindView(R.id.viewPagerPayments) ViewPager viewPager;

  /**
   * The flag is stored in the fragment arguments so that it survives the fragment being recreated.
   * A null Boolean fails when it is unboxed for putBoolean.
   */
  public static PaymentsFragment newInstance(Boolean isParent) {
    PaymentsFragment fragment = new PaymentsFragment();
    Bundle args = new Bundle();
    args.putBoolean(ARG_IS_PARENT, isParent);

    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public PaymentsPresenter createPresenter() {
    return new PaymentsPresenter(getContext());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      // If the arguments or the key are missing, isParent stays false, which gives the back
      // button.
      isParent = getArguments().getBoolean(ARG_IS_PARENT, false);
    }
    // The child fragment manager is used so that the pages are owned by this fragment.
    adapter = new PaymentsListsPagerAdapter(getChildFragmentManager());
  }

  @Override
  protected int getLayoutRes() {
    return R.layout.fragment_payments;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);

    getToolbar().setTitle(getString(R.string.purchase_title));
    if (isParent) {
      toolbarManager.setToolbarWithBurgerButton(getToolbar());
    } else {
      toolbarManager.setToolbarWithBackButton(getToolbar());
    }

    viewPager.setAdapter(adapter);
    // Tabs are generated from the pager's pages, so this must run after setAdapter and before
    // setPages renames them.
    tabLayout.setupWithViewPager(viewPager);

    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override
      public void onPageSelected(int position) {

      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }
    });
    setPages();
    // This call is needed for onCreateOptionsMenu below to be invoked.
    setHasOptionsMenu(true);
    return view;
  }

  @Override
  public void onColorCurrentPrimary(Integer color) throws NullPointerException {
    super.onColorCurrentPrimary(color);
    toolbarManager.setToolbarColor(color);
    appBarLayout.setBackgroundColor(color);
  }

  private void setPages() {
    // Assumes the pager supplies at least two pages, because getTabAt returns null for a missing
    // index.
    tabLayout.getTabAt(0).setText(getString(R.string.purchase_section_in_app));
    tabLayout.getTabAt(1).setText(getString(R.string.purchase_section_domiciliation));

    viewPager.setCurrentItem(this.selectedTab);
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    // Clearing first means only this screen's items remain when the menu is rebuilt.
    menu.clear();
    inflater.inflate(R.menu.payments_menu, menu);
    super.onCreateOptionsMenu(menu, inflater);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    boolean response;
    switch (item.getItemId()) {
      case R.id.action_auto_purchases:
        presenter.onShowAutoPurchases();
        response = true;
        break;
      default:
        response = super.onOptionsItemSelected(item);
    }
    return response;
  }
}
