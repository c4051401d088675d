/*
 * Loads inbox messages page by page for one list and keeps that list in step with message changes.
 * setupData starts the first load if the inbox module is enabled, or tells the view it is
 * disabled. Later loads come from the view's scroll listener through PaginationHelper, which calls
 * onLoadMoreData with a page number. Each response updates the pagination state and appends the
 * messages to the view. Update events from the event bus insert, remove or refresh a single
 * message.
 */
package com.beldavik.view.section.inbox_message_list;

import android.content.Context;

import com.beldavik.events.OnInboxMessageUpdateEvent;
import com.beldavik.model.data.layer.InboxMessageLayer;
import com.beldavik.model.data.model.InboxMessage;
import com.beldavik.model.network.DefaultCallback;
import com.beldavik.util.PaginationHelper;
import com.beldavik.view.section.BasePresenter;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

public class InboxMessageListPresenter
        extends BasePresenter<InboxMessageListView>
        implements PaginationHelper.OnPaginationCallback{
    private Boolean onlyFavorites;
    private PaginationHelper paginationHelper;

    public InboxMessageListPresenter(Context context, Boolean onlyFavorites) {
        super(context);
        this.onlyFavorites = onlyFavorites;
        // Pagination state is held per presenter, so the favorites page and the full list count
        // their pages separately.
        this.paginationHelper = new PaginationHelper(this, this);
    }

    @Override
    protected void setupData() {
        if(dataManager.getSettingsRepository().isInboxModuleEnable()) {
            this.onLoadMore();
        } else if(getView() != null){
            getView().showModuleDisabled();
        }
    }

    public void onLoadMore() {
        this.paginationHelper.onLoadMore();
    }

    @Override
    public void onLoadMoreData(int page) {
        // The favorites page loads from getPinnedInboxMessages and the full list from
        // getUserInboxMessages. Both handle the response the same way.
        if (this.onlyFavorites) {
            dataManager.getInboxMessageRepository().getPinnedInboxMessages(
                    page,
                    new DefaultCallback.MultiplePaginationCache<InboxMessage>() {
                        @Override
                        public void onData(ArrayList<InboxMessage> inboxMessages, Integer currentPage, Integer totalCount, Integer totalPages) {
                            // Pagination state is updated even when no view is attached, so the
                            // next load still asks for the right page.
                            paginationHelper.update(currentPage, totalCount, totalPages);

                            if(getView() != null) {
                                getView().addInboxMessages(InboxMessageLayer.fromList(inboxMessages));
                            }
                        }
                    }
            );
        } else {
            dataManager.getInboxMessageRepository().getUserInboxMessages(
                    page,
                    new DefaultCallback.MultiplePaginationCache<InboxMessage>() {
                        @Override
                        public void onData(ArrayList<InboxMessage> inboxMessages, Integer currentPage, Integer totalCount, Integer totalPages) {
                            paginationHelper.update(currentPage, totalCount, totalPages);

                            if(getView() != null) {
                                getView().addInboxMessages(InboxMessageLayer.fromList(inboxMessages));
                            }
                        }
                    }
            );
        }
    }


    @Subscribe
    public void onInboxMessageChangeEvent(OnInboxMessageUpdateEvent inboxMessageUpdateEvent) {
        // On the favorites page, the starred flag decides membership: a starred message is
        // inserted (or replaces its old entry) and an unstarred one is removed. The full list only
        // refreshes a row already present, so a message it has not loaded stays out.
        if (getView() != null && onlyFavorites) {
            if (inboxMessageUpdateEvent.getInboxMessage().isStarred()) {
                getView().insertInboxMessage(inboxMessageUpdateEvent.getInboxMessage());
            }
            else {
                getView().removeInboxMessage(inboxMessageUpdateEvent.getInboxMessage());
            }
        }else if (getView() != null) {
            getView().updateInboxMessage(
                    inboxMessageUpdateEvent.getInboxMessage()

            );
        }
    }

}
