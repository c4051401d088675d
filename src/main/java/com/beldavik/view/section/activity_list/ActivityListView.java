/*
 * Declares what a screen listing activities must be able to do. It has four blocks: activity
 * groups, orphan activities, schedule and recent activities. A caller shows or hides each block on
 * its own and pushes in the block titles and item lists. It also sets the screen title and can
 * clear everything at once.
 */
package com.beldavik.view.section.activity_list;

import com.beldavik.model.data.layer.ActivityGroupLayer;
import com.beldavik.model.data.layer.ActivityLayer;
import com.beldavik.view.section.BaseView;

import java.util.ArrayList;

public interface ActivityListView extends BaseView {

    void hideActivitiesGroupBlock();

    void showActivitiesGroupBlock();

    void setActivityGroups(ArrayList<ActivityGroupLayer> items);

    void setActivitiesGroupTitle(String title);

    void setOrphanActivities(ArrayList<ActivityLayer> items);

    void hideOrphanActivitiesBlock();

    void showOrphanActivitiesBlock();

    void setOrphanActivitiesTitle(String title);

    void setScheduleTitle(String title);

    void setTitle(String title);

    void clearAll();

    void hideScheduleBlock();

    void showScheduleBlock();

    void setRecentActivities(ArrayList<ActivityLayer> items);

    void hideRecentActivitiesBlock();

    void showRecentActivitiesBlock();

    void setRecentActivitiesTitle(String title);
}
