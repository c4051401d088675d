package com.beldavik.view.section.payment_list;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

/**
 * The two lists of the payments screen. Page order follows the tab titles PaymentsFragment sets:
 * 0 is the in-app payments, 1 the direct debits.
 */
public class PaymentsListsPagerAdapter extends FragmentStatePagerAdapter {

  public PaymentsListsPagerAdapter(FragmentManager fm) {
    super(fm);
  }

  @Override
  public Fragment getItem(int position) {
    return position == 0 ? InAppListFragment.newInstance() : DebitListFragment.newInstance();
  }

  @Override
  public int getCount() {
    return 2;
  }
}
