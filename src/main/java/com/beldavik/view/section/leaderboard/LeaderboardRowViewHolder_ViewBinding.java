/*
 * Fills each bound field of LeaderboardRowViewHolder from the row view by ID, and sets them back
 * to null on unbind. A missing ID or a wrong view type throws during construction, and the quoted
 * field name is used in that error.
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

public class LeaderboardRowViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null until the first unbind, which sets it to null to mark the bindings as cleared.
   */
  private LeaderboardRowViewHolder target;

  @UiThread
  public LeaderboardRowViewHolder_ViewBinding(LeaderboardRowViewHolder target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageViewRowLeaderboardRow, "field 'imageView'", ImageView.class);
    // Looked up as a plain View with no cast, because countContainer is declared as View.
    target.countContainer = Utils.findRequiredView(source, R.id.frameLayoutRowLeaderboardRowCount, "field 'countContainer'");
    target.countTextView = Utils.findRequiredViewAsType(source, R.id.textViewRowLeaderboardRowCount, "field 'countTextView'", TextView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.textViewRowLeaderboardRowTitle, "field 'titleTextView'", TextView.class);
    target.infoTextView = Utils.findRequiredViewAsType(source, R.id.textViewRowLeaderboardRowInfo, "field 'infoTextView'", TextView.class);
    target.editImageView = Utils.findRequiredViewAsType(source, R.id.imageViewRowLeaderboardRowEdit, "field 'editImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaderboardRowViewHolder target = this.target;
    // A repeated unbind throws rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.countContainer = null;
    target.countTextView = null;
    target.titleTextView = null;
    target.infoTextView = null;
    target.editImageView = null;
  }
}
