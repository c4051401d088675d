/*
 * The calls InboxMessageListPresenter makes on its page: append a page, insert, remove or refresh
 * one message by id, or show the disabled state.
 */
package com.beldavik.view.section.inbox_message_list;

import com.beldavik.model.data.layer.InboxMessageLayer;
import com.beldavik.view.section.BaseView;

import java.util.ArrayList;

public interface InboxMessageListView extends BaseView {
    void addInboxMessages(ArrayList<InboxMessageLayer> inboxMessages);
    void insertInboxMessage(InboxMessageLayer inboxMessage);
    void removeInboxMessage(InboxMessageLayer inboxMessage);
    void updateInboxMessage(InboxMessageLayer inboxMessage);
    void showModuleDisabled();
}
