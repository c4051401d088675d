/*
 * Loads centers page by page and hands each center, followed by its branch buildings, to the view
 * as flat rows. PaginationHelper calls onLoadMoreData with a page number. The DataManager callback
 * updates the helper's counters and converts the centers to layers. setBranchBuildings then
 * appends one center row followed by its branch buildings sorted by index. Selecting a branch
 * building stores it as current and leaves the screen. It then opens home at once if the terms are
 * accepted, or otherwise posts an event asking the user to sign and waits for UserAccept.
 */
package com.beldavik.view.section.center_list;

import android.content.Context;
import android.os.Bundle;

import com.google.common.collect.Ordering;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.beldavik.events.Events;
import com.beldavik.events.ScreenSwitchEvent;
import com.beldavik.model.data.layer.BranchBuildingLayer;
import com.beldavik.model.data.layer.CenterLayer;
import com.beldavik.model.data.layer.standard.SimpleRow;
import com.beldavik.model.data.model.BranchBuilding;
import com.beldavik.model.data.model.Center;
import com.beldavik.model.manager.DataManagerImpl;
import com.beldavik.model.network.DefaultCallback;
import com.beldavik.util.PaginationHelper;
import com.beldavik.view.section.BasePresenter;

import java.util.ArrayList;
import java.util.Collections;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CenterListPresenter extends BasePresenter<CenterListView> implements PaginationHelper.OnPaginationCallback {


    private PaginationHelper paginationHelper;

    public CenterListPresenter(Context context) {
        super(context);

        // Logs one list-view event to Firebase Analytics each time a presenter is created.
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "BranchBuilding");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM_LIST, bundle);
    }

    @Override
    protected void setupData() {
        // The helper is created only once, so repeated setupData calls keep the same pagination
        // state.
        if (paginationHelper == null) {
            paginationHelper = new PaginationHelper(this, this);
        }
    }

    @Override
    public void onLoadMoreData(int page) {
        dataManager.getCenters(page, new DefaultCallback.MultiplePaginationCache<Center>() {
            @Override
            public void onData(ArrayList<Center> centers, Integer currentPage, Integer totalCount, Integer totalPages) {
                // The helper's counters are updated before the rows are appended.
                paginationHelper.update(currentPage, totalCount, totalPages);
                setCenters(Center.fromList(centers));
            }
        });
    }

    /**
     * The page argument is ignored, and the helper decides which page comes next.
     */
    public void onLoadMore(Integer page) {
        paginationHelper.onLoadMore();
    }

    private void setCenters(ArrayList<CenterLayer> centers) {
        for (final CenterLayer center : centers) {
            setBranchBuildings(center, BranchBuilding.fromList(center.getPublicBranchBuildings()));
        }
    }

    /**
     * Only one call at a time appends rows. When no view is attached, this center's rows are
     * discarded.
     */
    private synchronized void setBranchBuildings(CenterLayer center, ArrayList<BranchBuildingLayer> branchBuildings) {
        if (getView() != null) {
            ArrayList<SimpleRow> data = new ArrayList<>();
            data.add(center);
            Ordering<BranchBuildingLayer> byIndex = new BranchBuilding.OrderingByIndex();
            // Sorts the passed list in place before appending it after its center.
            Collections.sort(branchBuildings, byIndex);
            data.addAll(branchBuildings);
            ((CenterListView) getView()).addAll(data);
        }
    }

    public void onBranchBuildingSelected(final BranchBuildingLayer branchBuildingLayer) {
        DataManagerImpl.getInstance().setCurrentBranchBuilding(branchBuildingLayer);
        onBackButtonClick();

        // onUserSignTos does not read its event, so passing null switches to home right away.
        if (dataManager.checkTOS()) onUserSignTos(null);
        else EventBus.getDefault().post(new Events.Tos.UserShouldSign());

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, branchBuildingLayer.getId());
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "center_switch_selected");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
    }

    @Subscribe
    public void onUserSignTos(Events.Tos.UserAccept event) {
        // Also runs through EventBus when a UserAccept event arrives.
        ScreenSwitchEvent.to(ScreenSwitchEvent.FragmentType.HOME).show(eventBus);
    }
}
