/*
 * Shows the outcome of a booking in a dialog. It reads a ticket id from its arguments and hands it
 * to a TicketResultPresenter, then acts as the TicketResultView whose setters the presenter drives
 * once the ticket loads. The share and calendar controls start hidden in onViewCreated and appear
 * only when the presenter asks for them. Clicks on the share, calendar and close buttons go to the
 * presenter, which calls back into share or addToCalendar to open the system share screen or a
 * prefilled calendar event.
 */
package com.beldavik.view.section.ticket_result;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.support.annotation.ColorRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beldavik.R;
import com.beldavik.model.data.layer.TicketLayer;
import com.beldavik.model.data.repo.ThemeRepository;
import com.beldavik.view.adapters.viewholders.TicketViewHolder;
import com.beldavik.view.section.BaseDialogFragment;

import java.util.Calendar;
import java.util.Date;

public class TicketResultDialogFragment extends BaseDialogFragment<TicketResultView,TicketResultPresenter> implements TicketResultView {

    /**
     * Bundle key under which newInstance stores the ticket id and onCreate reads it back.
     */
    private static final String ARG_TICKET_ID = "ticketId";

    @BindView(R.id.appBarTicketResult)
    AppBarLayout appBarLayout;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.textViewTicketResult)
    TextView captionTextView;

    @BindView(R.id.textViewTicketResultTip)
    TextView calendarTipTextView;

    @BindView(R.id.textViewTicketResultReminder)
    TextView reminderTextView;

    @BindView(R.id.ticketRowTicketResult)
    View ticketRow;

    TicketViewHolder ticketViewHolder;

    @BindView(R.id.buttonTicketResultCalendar)
    AppCompatButton calendarButton;

    @BindView(R.id.floatingActionButtonTicketResult)
    FloatingActionButton shareFloatingActionButton;

    private String ticketId;


    public TicketResultDialogFragment(){
    }

    /**
     * Packs the ticket id into the fragment arguments, so the id is still there when the system
     * recreates the fragment.
     */
    public static TicketResultDialogFragment newInstance(String ticketId) {
        TicketResultDialogFragment fragment = new TicketResultDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TICKET_ID, ticketId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called here, before the dialog is built, so the window gets no title bar; the 0 keeps
        // the default dialog theme.
        setStyle(STYLE_NO_TITLE, 0);
        // Without arguments, ticketId stays null, and createPresenter passes that null on.
        if (getArguments() != null) {
            ticketId = getArguments().getString(ARG_TICKET_ID);
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_ticket_result_dialog;
    }

    @Override
    public TicketResultPresenter createPresenter() {
        // Uses the ticketId captured in onCreate, so the presenter receives null if it is created
        // before onCreate runs.
        return new TicketResultPresenter(getContext(), ticketId);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The ticket row is a reusable row layout, so it is filled through TicketViewHolder rather
        // than through fields bound here.
        ticketViewHolder = new TicketViewHolder(ticketRow);
        // Share, calendar and reminder stay hidden until the presenter knows the ticket status;
        // only the presenter's visibility setters reveal them.
        shareFloatingActionButton.hide();
        calendarButton.setVisibility(View.GONE);
        reminderTextView.setVisibility(View.GONE);
        // The button gets a white background and a dark ripple, and setColor later tints its icon
        // from the theme.
        shareFloatingActionButton.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(),R.color.white)));
        shareFloatingActionButton.setRippleColor((ContextCompat.getColor(getContext(),R.color.black_54)));
    }

    @Override
    public void setTicketRow(TicketLayer ticket) {
        ticketViewHolder.bind(ticket, false);
    }

    @Override
    public void setColor(@ColorRes int color) {
        // The app bar takes the status color resource passed in. The share icon and the calendar
        // button text follow the theme's current primary value, cast to Integer, so they match the
        // theme rather than the status.
        appBarLayout.setBackgroundColor(ContextCompat.getColor(getContext(),color));
        shareFloatingActionButton.setColorFilter((Integer) ThemeRepository.getInstance().getCurrentPrimary().getValue());
        calendarButton.setTextColor((Integer) ThemeRepository.getInstance().getCurrentPrimary().getValue());
    }

    @Override
    public void setStatusTitle(@StringRes int statusTitle) {
        toolbar.setTitle(getString(statusTitle));
    }

    @Override
    public void setStatusSubtitle(@StringRes int statusSubtitle) {
        captionTextView.setText(getString(statusSubtitle));
    }

    @Override
    public void setShareButtonVisibility(Boolean showShare) {
        // On the floating button, show and hide animate the change instead of setting visibility
        // directly.
        if (showShare){
            shareFloatingActionButton.show();
        }else{
            shareFloatingActionButton.hide();
        }
    }

    @Override
    public void setCalendarButtonVisibility(Boolean showShare) {
        if (showShare){
            calendarButton.setVisibility(View.VISIBLE);
        }else{
            // GONE rather than INVISIBLE, so the hidden button gives up its space in the layout.
            calendarButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void setTipVisibility(Boolean showTip) {
        calendarTipTextView.setVisibility(showTip ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setRemainderVisibility(Boolean showRemainder) {
        reminderTextView.setVisibility(showRemainder ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.floatingActionButtonTicketResult)
    public void onShareClick(){
        presenter.onShare();
    }

    @OnClick(R.id.buttonTicketResultCalendar)
    public void onAddToCalendar(){
        presenter.onAddToCalendar();
    }

    @OnClick(R.id.buttonTicketResultClose)
    public void onCloseButton(){
        presenter.onClose();
    }


    @Override
    public void share(String text) {
        // A plain-text ACTION_SEND lets any app that accepts text receive the message built by the
        // presenter.
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, text);
        sendIntent.setType("text/plain");
        getActivity().startActivity(sendIntent);
    }

    @Override
    public void addToCalendar(String title, String details, String place, Date beginTime, Date endTime) {
        // Going through Calendar yields the same epoch milliseconds as the Date, which is the unit
        // the calendar extras expect.
        Calendar beginCalendar = Calendar.getInstance();
        beginCalendar.setTime(beginTime);

        Calendar endCalendar = Calendar.getInstance();
        endCalendar.setTime(endTime);

        // ACTION_INSERT on the events URI opens a prefilled new-event screen in the calendar app
        // instead of writing the event, so the user confirms it; the event is marked busy.
        Intent intent = new Intent(Intent.ACTION_INSERT)
                .setData(CalendarContract.Events.CONTENT_URI)
                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, beginCalendar.getTimeInMillis())
                .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endCalendar.getTimeInMillis())
                .putExtra(CalendarContract.Events.TITLE, title)
                .putExtra(CalendarContract.Events.DESCRIPTION, details)
                .putExtra(CalendarContract.Events.EVENT_LOCATION, place)
                .putExtra(CalendarContract.Events.AVAILABILITY, CalendarContract.Events.AVAILABILITY_BUSY);
        getActivity().startActivity(intent);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Set in onStart because the dialog window exists by then; the dialog spans the screen
        // width and its height wraps the content.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
