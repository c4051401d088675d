/*
 * Connects a LeaderboardFragmentViewHolder to the app bar, collapsing toolbar, header, current-row
 * container and row list, after the base binding has bound its shared fields. Clicks on the
 * current-row container go to the holder's showEditDialog through a debouncing listener. unbind
 * clears the holder's fields, detaches that listener and only then lets the base class clear its
 * own bindings.
 */
package com.beldavik.view.section.leaderboard;

import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldavik.R;
import com.beldavik.view.section.FragmentViewHolder_ViewBinding;

public class LeaderboardFragment$LeaderboardFragmentViewHolder_ViewBinding extends FragmentViewHolder_ViewBinding {
  private LeaderboardFragment.LeaderboardFragmentViewHolder target;

  /**
   * Kept apart from the holder's field so unbind can still remove the click listener after
   * target.currentLeaderboardRow has been nulled.
   */
  private View leaderboardRowContainerView;

  @UiThread
  public LeaderboardFragment$LeaderboardFragmentViewHolder_ViewBinding(final LeaderboardFragment.LeaderboardFragmentViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayoutLeaderboard, "field 'appBarLayout'", AppBarLayout.class);
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsingToolbarLayoutLeaderboard, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.headerView = Utils.findRequiredView(source, R.id.layoutLeaderboardHeaderLeaderboard, "field 'headerView'");
    view = Utils.findRequiredView(source, R.id.leaderboardRowLeaderboardContainer, "field 'currentLeaderboardRow' and method 'showEditDialog'");
    target.currentLeaderboardRow = view;
    leaderboardRowContainerView = view;
    // DebouncingOnClickListener ignores clicks that come right after an accepted one, so a quick
    // double tap opens the edit dialog only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showEditDialog();
      }
    });
    // The list is found under the viewPagerLeaderboard id, but the view there must be a
    // RecyclerView or binding fails.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.viewPagerLeaderboard, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LeaderboardFragment.LeaderboardFragmentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBarLayout = null;
    target.collapsingToolbar = null;
    target.headerView = null;
    target.currentLeaderboardRow = null;
    target.recyclerView = null;

    // Detaching the listener stops the container from calling showEditDialog on a holder whose
    // fields are now null.
    leaderboardRowContainerView.setOnClickListener(null);
    leaderboardRowContainerView = null;

    super.unbind();
  }
}
