/*
 * Binds the two TextViews of a leaderboard row view holder by looking them up by id in the source
 * view, and clears them again on unbind.
 */
package com.beldavik.view.section.leaderboard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldavik.R;

public class LeaderboardViewHolder_ViewBinding implements Unbinder {
  private LeaderboardViewHolder target;

  @UiThread
  public LeaderboardViewHolder_ViewBinding(LeaderboardViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception that names the field when the id is absent
    // from the source view, so the row layout must contain both ids.
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.rowLeaderboardTitle, "field 'titleTextView'", TextView.class);
    target.subtitleTextView = Utils.findRequiredViewAsType(source, R.id.rowLeaderboardSubtitle, "field 'subtitleTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaderboardViewHolder target = this.target;
    // Unbind may run only once: after the first call target is null and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.subtitleTextView = null;
  }
}
