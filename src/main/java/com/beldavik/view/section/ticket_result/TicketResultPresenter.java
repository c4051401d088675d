/*
 * Loads one ticket by id and turns its status into what the result dialog shows, then handles the
 * dialog's share, calendar and close actions. setupData fetches the ticket and stores it in the
 * ticket field through setTicket. onShare and onAddToCalendar read that field, and the buttons
 * that trigger them are made visible only by setTicket. Each call to the view is guarded by a null
 * check on getView().
 */
package com.beldavik.view.section.ticket_result;

import android.content.Context;

import com.beldavik.R;
import com.beldavik.events.FragmentBackEvent;
import com.beldavik.model.data.layer.ActivityLayer;
import com.beldavik.model.data.layer.Layer;
import com.beldavik.model.data.layer.TicketLayer;
import com.beldavik.model.data.model.Activity;
import com.beldavik.model.data.model.BranchBuilding;
import com.beldavik.model.data.model.Ticket;
import com.beldavik.model.network.DefaultCallback;
import com.beldavik.view.section.BasePresenter;

import org.greenrobot.eventbus.EventBus;

public class TicketResultPresenter extends BasePresenter<TicketResultView> {

    /**
     * Null until the repository callback in setupData delivers the ticket.
     */
    private TicketLayer ticket;

    private String ticketId;

    public TicketResultPresenter(Context context, String ticketId) {
        super(context);
        this.ticketId = ticketId;
    }

    @Override
    protected void setupData() {
        // The Ticket result goes straight to setTicket, so Ticket has to be usable as a
        // TicketLayer.
        dataManager.getTicketRepository().get(ticketId, false, new DefaultCallback.SingleCache<Ticket>() {
            @Override
            public void onData(Ticket result) {
                setTicket(result);
            }
        });
    }

    private void setTicket(TicketLayer ticket) {
        this.ticket = ticket;
        if (getView() != null) {
            // Every branch of the switch below replaces this status-string title with its own
            // title.
            getView().setColor(ticket.getStatusColor());
            getView().setStatusTitle(ticket.getStatusString());
            getView().setTicketRow(ticket);
            // BOOKED shows share, calendar and tip; AT_QUEUE shows only share; CANCELED and any
            // other status hide share and calendar and show the reminder instead.
            switch (ticket.getStatus()) {
                case BOOKED:{
                    getView().setStatusTitle(R.string.booking_result_done_title);
                    getView().setStatusSubtitle(R.string.booking_result_done_message);
                    getView().setShareButtonVisibility(true);
                    getView().setCalendarButtonVisibility(true);
                    getView().setRemainderVisibility(false);
                    getView().setTipVisibility(true);
                    break;
                }
                case AT_QUEUE:{
                    getView().setStatusTitle(R.string.booking_result_queue_title);
                    getView().setStatusSubtitle(R.string.booking_result_queue_message);
                    getView().setShareButtonVisibility(true);
                    getView().setCalendarButtonVisibility(false);
                    getView().setRemainderVisibility(false);
                    getView().setTipVisibility(false);
                    break;
                }
                case CANCELED:{
                    getView().setStatusTitle(R.string.booking_result_canceled_title);
                    getView().setStatusSubtitle(R.string.booking_result_canceled_message);
                    getView().setShareButtonVisibility(false);
                    getView().setCalendarButtonVisibility(false);
                    getView().setRemainderVisibility(true);
                    getView().setTipVisibility(false);
                    break;
                }
                default:{
                    getView().setStatusTitle(R.string.booking_result_canceled_title);
                    getView().setStatusSubtitle(R.string.booking_result_canceled_message);
                    getView().setShareButtonVisibility(false);
                    getView().setCalendarButtonVisibility(false);
                    getView().setRemainderVisibility(true);
                    break;
                }
            }
        }
    }

    public void onShare() {
        // The loading view covers the asynchronous title lookup. It is hidden before the view
        // check, so it is cleared even if the dialog has gone.
        showLoadingView();
        ticket.getTitle(new Layer.OnRetrieveStringCallback() {
            @Override
            public void onStringRetrieved(String content) {
                hideLoadingView();
                if (getView() != null) {
                    // Joins title and subtitle with a colon and a space, so title A and subtitle B
                    // give "A: B".
                    getView().share(content + ": " + ticket.getSubtitle());
                }
            }
        });
    }

    public void onAddToCalendar(){
        showLoadingView();
        // The branch building and the activity are fetched one after the other, the second inside
        // the first callback, so both are present before the event is built. The loading view is
        // hidden only once the activity arrives.
        dataManager.getBranchBuilding(ticket.getBranchBuildingId(), false, new DefaultCallback.SingleCache<BranchBuilding>() {
            @Override
            public void onData(final BranchBuilding branchBuilding) {
                dataManager.getActivityRepository().get(ticket.getActivityId(), false, new DefaultCallback.SingleCache<Activity>() {
                    @Override
                    public void onData(Activity activity) {
                        hideLoadingView();
                        addToCalendar(branchBuilding, activity, ticket);
                    }
                });
            }
        });
    }

    private void addToCalendar(BranchBuilding branchBuilding, ActivityLayer activity, TicketLayer ticket){
        if (getView() != null) {
            // The event title comes from the activity, the details from its warning text, the
            // location from the branch address, and the times from the ticket's start and end.
            getView().addToCalendar(activity.getTitle(), activity.getWarningText(), branchBuilding.getAddress(), ticket.getStartingAt(), ticket.getEndingAt());
        }
    }

    public void onClose() {
        // The presenter does not dismiss the dialog itself; it posts a FragmentBackEvent on the
        // default EventBus, and a subscriber to that event has to act on it.
        EventBus.getDefault().post(new FragmentBackEvent());
    }
}
