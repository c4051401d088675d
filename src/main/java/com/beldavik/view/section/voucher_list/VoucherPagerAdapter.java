/*
 * Holds a list of subscriptions as pager pages, and creates a purchase list fragment for each one
 * from its id.
 */
package com.beldavik.view.section.voucher_list;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.beldavik.model.data.layer.SuscriptionLayer;

import java.util.ArrayList;

public class VoucherPagerAdapter extends FragmentStatePagerAdapter {
  private ArrayList<SuscriptionLayer> suscriptions = new ArrayList<>();

  public VoucherPagerAdapter(FragmentManager fm) {
    super(fm);
  }

  @Override
  public VoucherListFragment getItem(int position) {
    return VoucherListFragment.newInstance(suscriptions.get(position).getId());
  }

  @Override
  public int getCount() {
    return suscriptions.size();
  }

  public void addSuscription(SuscriptionLayer suscription) {
    suscriptions.add(suscription);
    // Each add refreshes the pager so the new page appears.
    notifyDataSetChanged();
  }

  /**
   * clear does not notify the pager by itself. The pager sees the change at the next
   * addSuscription.
   */
  public void clear() {
    suscriptions.clear();
  }
}
