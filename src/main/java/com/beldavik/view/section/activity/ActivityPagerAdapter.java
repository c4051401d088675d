/*
 * Backs a tab pager with one admission-list page per day, using a list of ActivityDaysTransformer
 * entries that setDays supplies. getItem builds each page's fragment from that day's date and
 * position and hands it the shared click listener. getTabView inflates a tab header showing day,
 * week and month, plus a dot tinted with the setColor colour when the day's indicator flag is on.
 * Until setDays is called the list is empty and the pager has no pages.
 */
package com.beldavik.view.section.activity;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldavik.R;
import com.beldavik.model.helper.ActivityDaysTransformer;
import com.beldavik.view.section.admission_list.AdmissionListAdapter;
import com.beldavik.view.section.admission_list.AdmissionListFragment;

import java.util.ArrayList;

public class ActivityPagerAdapter extends FragmentStatePagerAdapter {

    private final Context context;
    private final String activityId;
    private final AdmissionListAdapter.OnItemClickListener listener;
    /**
     * Not final because setDays replaces it with the caller's list instance.
     */
    private ArrayList<ActivityDaysTransformer> activityDaysTransformers;
    private int color;

    public ActivityPagerAdapter(FragmentManager fm, Context context, String activityId, AdmissionListAdapter.OnItemClickListener listener) {
        super(fm);
        this.context = context;
        this.activityId = activityId;
        this.listener = listener;
        activityDaysTransformers = new ArrayList<>();
    }

    /**
     * position must lie within the current list, or get throws; the row is inflated without a
     * parent view.
     */
    public View getTabView(int position) {
        View row = LayoutInflater.from(context).inflate(R.layout.row_activity_days, null);
        ImageView imageView = (ImageView) row.findViewById(R.id.circleImageViewRowActivityDays);
        TextView textViewDays = (TextView) row.findViewById(R.id.textViewRowActivityDaysDay);
        TextView textViewWeek = (TextView) row.findViewById(R.id.textViewRowActivityDaysWeek);
        TextView textViewMonth = (TextView) row.findViewById(R.id.textViewRowActivityDaysMonth);
        ActivityDaysTransformer activityDay = activityDaysTransformers.get(position);
        textViewDays.setText(activityDay.getDay());
        textViewWeek.setText(activityDay.getWeek());
        textViewMonth.setText(activityDay.getMonth());

        // Only the shown state is set, on a freshly inflated row each call; color stays 0 until
        // setColor is called.
        if (activityDay.isIndicatorEnable()) {
            Drawable myIcon = ContextCompat.getDrawable(context, R.drawable.ic_fiber_manual_record_black_24dp);
            imageView.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageDrawable(myIcon);
        }
        return row;
    }

    @Override
    public AdmissionListFragment getItem(int position) {
        // The pager asks for a fragment only when it needs a new page; the date comes from the
        // entry at that position.
        String date = activityDaysTransformers.get(position).getDate();
        AdmissionListFragment fragment = AdmissionListFragment.newInstance(
                activityId,
                date,
                position);
        fragment.setOnItemClickListener(listener);
        return fragment;
    }

    @Override
    public int getCount() {
        return activityDaysTransformers.size();
    }

    public void setDays(ArrayList<ActivityDaysTransformer> activityDays) {
        activityDaysTransformers = activityDays;
        // Every page and tab is rebuilt from the new list, and getCount follows its size.
        notifyDataSetChanged();
    }

    public void setColor(int color) {
        this.color = color;
    }

}
