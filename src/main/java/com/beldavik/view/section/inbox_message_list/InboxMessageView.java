package com.beldavik.view.section.inbox_message_list;

import com.beldavik.model.data.layer.InboxMessageLayer;
import com.beldavik.view.section.BaseView;

public interface InboxMessageView extends BaseView {

    void showInboxMessage(InboxMessageLayer inboxMessage);
    void updateInboxMessage(InboxMessageLayer inboxMessage);
    /**
     * Asks the view to download the file at fileUrl, saved as name and shown with title.
     */
    void downloadFile(String title, String name, String fileUrl);

}
