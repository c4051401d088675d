/*
 * Handles actions on the inbox screen and reports each one to Firebase Analytics. The constructor
 * logs a list view and, if given a message id, fetches that message and opens it as if its row had
 * been tapped. A row tap marks an unread message as read and asks the view to show it. A star tap
 * calls setInboxMessageStarred and posts an OnInboxMessageUpdateEvent with the result, which
 * InboxMessageListPresenter handles. An attachment tap asks the view to download the file.
 */
package com.beldavik.view.section.inbox_message_list;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.beldavik.events.OnInboxMessageUpdateEvent;
import com.beldavik.model.data.layer.AttachmentLayer;
import com.beldavik.model.data.layer.InboxMessageLayer;
import com.beldavik.model.data.model.InboxMessage;
import com.beldavik.model.network.DefaultCallback;
import com.beldavik.view.section.BasePresenter;

public class InboxMessagePresenter extends BasePresenter<InboxMessageView> {

    public InboxMessagePresenter(Context context, String selectedInboxMessageId) {
        super(context);

        // A null id opens nothing. A fetched message goes through the same path as a row tap,
        // including the read update and the analytics event.
        if (selectedInboxMessageId != null) {
            dataManager.getInboxMessageRepository().getInboxMessage(
                    selectedInboxMessageId,
                    true,
                    new DefaultCallback.SingleCache<InboxMessage>() {
                        @Override
                        public void onData(InboxMessage object) {
                            onItemClickListener(new InboxMessageLayer(object));
                        }
                    }
            );
        }

        Bundle bundleAnalytics = new Bundle();
        bundleAnalytics.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "InboxMessage");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM_LIST, bundleAnalytics);
    }

    @Override
    public void setupData() {
        // do nothing
    }

    private void updateInboxMessage(InboxMessageLayer inboxMessageLayer) {
        hideLoadingView();
        if(getView() != null) {
            getView().updateInboxMessage(inboxMessageLayer);
        }
    }

    public void onInboxMessageAttachmentClick(AttachmentLayer attachmentLayer) {
        Bundle bundleAnalytics = new Bundle();
        bundleAnalytics.putString(FirebaseAnalytics.Param.ITEM_ID, attachmentLayer.getFileUrl());
        bundleAnalytics.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "inbox_download");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundleAnalytics);

        if (getView() != null) {
            // The file name is passed as both the first and the second download argument.
            getView().downloadFile(attachmentLayer.getFileName(), attachmentLayer.getFileName(), attachmentLayer.getFileUrl());
        }
    }

    public void onItemStarClickListener(final InboxMessageLayer inboxMessage) {
        Bundle bundleAnalytics = new Bundle();
        bundleAnalytics.putString(FirebaseAnalytics.Param.ITEM_ID, inboxMessage.getId());
        bundleAnalytics.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "inbox_highlight");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundleAnalytics);

        // The loading view stays until onData runs, because only that callback hides it.
        showLoadingView();

        dataManager.getInboxMessageRepository().setInboxMessageStarred(
                inboxMessage.getId(),
                new DefaultCallback.SingleCache<InboxMessage>() {
                    @Override
                    public void onData(InboxMessage object) {
                        // The event carries the server's copy of the message, so the lists get the
                        // new starred state rather than the tapped row's old one.
                        eventBus.post(new OnInboxMessageUpdateEvent(object));
                        hideLoadingView();
                    }
                }
        );
    }

    public void onItemClickListener(InboxMessageLayer inboxMessage) {
        Bundle bundleAnalytics = new Bundle();
        bundleAnalytics.putString(FirebaseAnalytics.Param.ITEM_ID, inboxMessage.getId());
        bundleAnalytics.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "inbox_read");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundleAnalytics);

        // Read messages skip the server call. The response is ignored, so the view shows the
        // message without waiting for it.
        if (!inboxMessage.isRead()) {
            dataManager.getInboxMessageRepository().setInboxMessageRead(
                    inboxMessage.getId(),
                    new DefaultCallback.SingleCache<InboxMessage>() {
                        @Override
                        public void onData(InboxMessage object) {}
                    }
            );
        }

        if (getView() != null) {
            getView().showInboxMessage(inboxMessage);
        }
    }
}
