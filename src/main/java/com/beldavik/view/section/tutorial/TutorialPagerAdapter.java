/*
 * Serves a fixed set of three tutorial pages to a view pager, and builds each page fragment from
 * its position, 0 to 2.
 */
package com.beldavik.view.section.tutorial;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class TutorialPagerAdapter extends FragmentStatePagerAdapter {
  @Override
  public TutorialPageFragment getItem(int position) {
    return TutorialPageFragment.newInstance(position);
  }

  public TutorialPagerAdapter(FragmentManager fm) {
    super(fm);
  }

  @Override
  public int getCount() {
    // The pager asks getItem only for positions below this count.
    return 3;
  }
}
