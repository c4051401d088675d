/*
 * Fills each bound field of LeaderboardHeaderViewHolder by looking up its view ID in the source
 * view, and sets them all back to null on unbind. The required lookups throw if an ID is missing
 * or the view has the wrong type, and the quoted field description goes into that error message.
 * Each array is built in the same ID order as its @BindViews list, so index i is header slot i +
 * 1.
 */
package com.beldavik.view.section.leaderboard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldavik.R;

public class LeaderboardHeaderViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind. Null marks the bindings as already cleared.
   */
  private LeaderboardHeaderViewHolder target;

  @UiThread
  public LeaderboardHeaderViewHolder_ViewBinding(LeaderboardHeaderViewHolder target, View source) {
    this.target = target;

    target.emptyPlaceholderImageView = Utils.findRequiredViewAsType(source, R.id.imageViewLeaderboardHeaderEmptyPlaceholder, "field 'emptyPlaceholderImageView'", ImageView.class);
    target.emptyPlaceholderTextView = Utils.findRequiredViewAsType(source, R.id.textViewLeaderboardHeaderEmptyPlaceholder, "field 'emptyPlaceholderTextView'", TextView.class);
    // Utils.arrayOf keeps argument order, which fixes which image belongs to which podium slot.
    target.headerImages = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.imageViewLeaderboardHeader1, "field 'headerImages'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.imageViewLeaderboardHeader2, "field 'headerImages'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.imageViewLeaderboardHeader3, "field 'headerImages'", ImageView.class));
    target.headerTitleTextViews = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.textViewLeaderboardHeader1Title, "field 'headerTitleTextViews'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.textViewLeaderboardHeader2Title, "field 'headerTitleTextViews'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.textViewLeaderboardHeader3Title, "field 'headerTitleTextViews'", TextView.class));
    target.headerInfoTextViews = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.textViewLeaderboardHeader1Info, "field 'headerInfoTextViews'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.textViewLeaderboardHeader2Info, "field 'headerInfoTextViews'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.textViewLeaderboardHeader3Info, "field 'headerInfoTextViews'", TextView.class));
    target.headerCountTextViews = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.textViewLeaderboardHeader1Count, "field 'headerCountTextViews'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.textViewLeaderboardHeader2Count, "field 'headerCountTextViews'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.textViewLeaderboardHeader3Count, "field 'headerCountTextViews'", TextView.class));
    // Looked up as plain Views with no type check, because countContainerViews is declared as
    // View[].
    target.countContainerViews = Utils.arrayOf(
        Utils.findRequiredView(source, R.id.frameLayoutLeaderboardHeader1Count, "field 'countContainerViews'"),
        Utils.findRequiredView(source, R.id.frameLayoutLeaderboardHeader2Count, "field 'countContainerViews'"),
        Utils.findRequiredView(source, R.id.frameLayoutLeaderboardHeader3Count, "field 'countContainerViews'"));
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaderboardHeaderViewHolder target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binding no longer holds the
    // view holder.
    this.target = null;

    target.emptyPlaceholderImageView = null;
    target.emptyPlaceholderTextView = null;
    target.headerImages = null;
    target.headerTitleTextViews = null;
    target.headerInfoTextViews = null;
    target.headerCountTextViews = null;
    target.countContainerViews = null;
  }
}
