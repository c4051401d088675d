/*
 * Connects the fragment's annotated view fields to views in its inflated layout and disconnects
 * them again. The constructor looks up each view by id and assigns it to the matching field after
 * the base class has bound its own fields. unbind sets every field back to null and then lets the
 * base class clear its part. A second unbind throws instead of running twice.
 */
package com.beldavik.view.section.activity_list;

import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.beldavik.R;
import com.beldavik.view.section.BaseFragment_ViewBinding;

public class ActivityListFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Holds the fragment until unbind. A null value marks the bindings as already cleared.
   */
  private ActivityListFragment target;

  @UiThread
  public ActivityListFragment_ViewBinding(ActivityListFragment target, View source) {
    super(target, source);

    this.target = target;

    // Butter Knife's findRequiredViewAsType fails at binding time if the id is missing from the
    // layout or has an incompatible type. The quoted field name identifies the culprit in that
    // error.
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarActivityGroup, "field 'appBarLayout'", AppBarLayout.class);
    target.headerGroups = Utils.findRequiredViewAsType(source, R.id.textViewActivityGroupHeaderGroup, "field 'headerGroups'", TextView.class);
    target.activityGroupsRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerViewActivityGroup, "field 'activityGroupsRecyclerView'", RecyclerView.class);
    target.headerOrphanActivities = Utils.findRequiredViewAsType(source, R.id.textViewActivityGroupHeaderOrphan, "field 'headerOrphanActivities'", TextView.class);
    target.orphanActivityRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerViewActivityGroupOrphan, "field 'orphanActivityRecyclerView'", RecyclerView.class);
    target.headerRecentActivities = Utils.findRequiredViewAsType(source, R.id.textViewActivityRecentHeader, "field 'headerRecentActivities'", TextView.class);
    target.recentActivityRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerViewActivityRecent, "field 'recentActivityRecyclerView'", RecyclerView.class);
    target.groupCardView = Utils.findRequiredViewAsType(source, R.id.cardViewActivityGroup, "field 'groupCardView'", CardView.class);
    target.orphanCardView = Utils.findRequiredViewAsType(source, R.id.cardViewActivityGroupOrphan, "field 'orphanCardView'", CardView.class);
    target.recentCardView = Utils.findRequiredViewAsType(source, R.id.cardViewActivityRecent, "field 'recentCardView'", CardView.class);
    target.iconScheduleImageView = Utils.findRequiredViewAsType(source, R.id.imageViewRowSimpleLineIcon, "field 'iconScheduleImageView'", ImageView.class);
    target.titleScheduleTextView = Utils.findRequiredViewAsType(source, R.id.textViewRowSimpleLineText, "field 'titleScheduleTextView'", TextView.class);
    target.scheduleCardView = Utils.findRequiredViewAsType(source, R.id.cardViewSchedule, "field 'scheduleCardView'", CardView.class);
  }

  @Override
  public void unbind() {
    ActivityListFragment target = this.target;
    // Guards against double unbinding: target is taken and nulled before anything else, so a
    // repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the fragment's references to the old view hierarchy.
    target.appBarLayout = null;
    target.headerGroups = null;
    target.activityGroupsRecyclerView = null;
    target.headerOrphanActivities = null;
    target.orphanActivityRecyclerView = null;
    target.headerRecentActivities = null;
    target.recentActivityRecyclerView = null;
    target.groupCardView = null;
    target.orphanCardView = null;
    target.recentCardView = null;
    target.iconScheduleImageView = null;
    target.titleScheduleTextView = null;
    target.scheduleCardView = null;

    // The base class is unbound last, after this class has cleared its own fields.
    super.unbind();
  }
}
