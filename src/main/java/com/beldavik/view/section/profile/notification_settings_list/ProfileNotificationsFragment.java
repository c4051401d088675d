/*
 * Shows the signed-in user's notification settings as a list, one entry per setting object the
 * presenter delivers. The adapter is created once in onCreate and reattached to a freshly inflated
 * RecyclerView in onCreateView, so it outlives any single view. The presenter pushes data through
 * the two addNotificationSettings overloads: single entries as network responses arrive, or a
 * whole list when it already holds entries. Both simply append to the adapter, which is cleared
 * each time a view is built.
 */
package com.beldavik.view.section.profile.notification_settings_list;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.beldavik.R;
import com.beldavik.model.data.layer.NotificationSettingsLayer;
import com.beldavik.view.adapters.NotificationSettingsListAdapter;
import com.beldavik.view.section.BaseFragment;

import java.util.ArrayList;

public class ProfileNotificationsFragment extends BaseFragment<ProfileNotificationsView, ProfileNotificationsPresenter> implements ProfileNotificationsView {

    @BindView(R.id.appBarLayoutProfileNotificationSettings)
    AppBarLayout appBarLayout;
    @BindView(R.id.recyclerViewProfileNotificationSettings)
    RecyclerView recyclerView;

    private boolean isSelected;
    /**
     * Created in onCreate rather than onCreateView, so it exists before any view is built and
     * stays with the fragment instance across view recreation.
     */
    private NotificationSettingsListAdapter adapter;

    public static ProfileNotificationsFragment newInstance() {return new ProfileNotificationsFragment();}

    @Override
    public ProfileNotificationsPresenter createPresenter() {return new ProfileNotificationsPresenter(getContext());}

    @Override
    protected int getLayoutRes() {return R.layout.fragment_profile_notifications;}


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new NotificationSettingsListAdapter(getContext());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = super.onCreateView(inflater, container, savedInstanceState);
        toolbarManager.setToolbarWithBackButton(getToolbar());
        getToolbar().setTitle(getString(R.string.profile_section_notifications));

        // Emptied before being reattached so that entries later added by the presenter land in an
        // empty list instead of after items left from an earlier view.
        adapter.clear();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onColorCurrentPrimary(Integer color) throws NullPointerException {
        super.onColorCurrentPrimary(color);
        toolbarManager.setToolbarColor(color);
    }


    /**
     * Called once per settings response as each one arrives, so the list grows one row at a time.
     */
    @Override
    public void addNotificationSettings(NotificationSettingsLayer notificationSettingsLayer) {
        adapter.addNotificationSettings(notificationSettingsLayer);
    }

    /**
     * Receives the presenter's copied list of already held entries and appends all of them in one
     * call.
     */
    @Override
    public void addNotificationSettings(ArrayList<NotificationSettingsLayer> notificationSettings) {
        adapter.addNotificationSettings(notificationSettings);
    }
}
