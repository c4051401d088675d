/*
 * Contract the presenter uses to update the auto-ticket screen: appending or clearing tickets, and
 * choosing between the cancel confirmation dialog and the cannot-cancel dialog.
 */
package com.beldavik.view.section.auto_ticket_list;

import com.beldavik.model.data.layer.AutoTicketLayer;
import com.beldavik.view.section.BaseView;

import java.util.ArrayList;

public interface AutoTicketListView extends BaseView {
    void addAutoTickets(ArrayList<AutoTicketLayer> autoTicketLayers);

    void clearAllAutoTickets();

    void showAutoTicketDeleteDialog(AutoTicketLayer autoTicketLayer);

    void showAutoTicketDeleteUnableDialog(AutoTicketLayer autoTicketLayer);
}
