/*
 * Shows one ticket as a RecyclerView row: a three-part date, a title, a subtitle and optional
 * status and unpaid icons. inflate() builds the row and the constructor binds the views. The
 * adapter then calls bind() for each ticket, and bind() calls setDate() before filling the rest.
 */
package com.beldavik.view.adapters.viewholders;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beldavik.R;
import com.beldavik.Timp;
import com.beldavik.model.data.layer.Layer;
import com.beldavik.model.data.layer.TicketLayer;
import com.beldavik.util.DateUtils;

import java.util.Date;

public class TicketViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.textViewRowTicketDateWeek)
    TextView dateWeekTextView;

    @BindView(R.id.textViewRowTicketDateDay)
    TextView dateDayTextView;

    @BindView(R.id.textViewRowTicketDateMonth)
    TextView dateMonthTextView;


    @BindView(R.id.textViewRowTicketTitle)
    TextView titleTextView;

    @BindView(R.id.textViewRowTicketSubtitle)
    TextView subtitleTextView;

    @BindView(R.id.imageViewRowTicketStatus)
    ImageView statusImageView;

    @BindView(R.id.imageViewRowTicketNotPaid)
    ImageView notPaidImageView;

    /**
     * The row is inflated with the parent for layout params but not attached, because RecyclerView
     * attaches the item view itself.
     */
    public static TicketViewHolder inflate(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_ticket, parent, false);
        return new TicketViewHolder(v);
    }

    public TicketViewHolder(View itemView) {
        super(itemView);
        // Must run before bind(); until then every annotated view field is null.
        ButterKnife.bind(this, itemView);
    }

    /**
     * shouldShowState controls both the status icon and the unpaid icon; when it is false, both
     * are hidden whatever the ticket's state.
     */
    public void bind(TicketLayer ticketLayer, boolean shouldShowState) {

        setDate(ticketLayer.getStartingAt());

        // Holders are reused, so both texts are reset to the placeholder before the new ticket's
        // data arrives; this keeps a previous ticket's title from showing while the title callback
        // is pending.
        titleTextView.setText(Timp.getContext().getString(R.string.generic_empty));
        subtitleTextView.setText(Timp.getContext().getString(R.string.generic_empty));
        ticketLayer.getTitle(new Layer.OnRetrieveStringCallback() {
            @Override
            public void onStringRetrieved(String title) {
                titleTextView.setText(title);
            }
        });
        // The subtitle is returned directly, so it replaces the placeholder at once, unlike the
        // callback-driven title.
        subtitleTextView.setText(ticketLayer.getSubtitle());

        if (shouldShowState) {
            statusImageView.setImageResource(ticketLayer.getStatusIcon());
            // The same status color tints the icon and the title text, so the two always match.
            statusImageView.setColorFilter(ContextCompat.getColor(Timp.getContext(), ticketLayer.getStatusColor()));
            titleTextView.setTextColor(ContextCompat.getColor(Timp.getContext(), ticketLayer.getStatusColor()));
            statusImageView.setVisibility(View.VISIBLE);
        } else {
            statusImageView.setVisibility(View.GONE);
        }

        if (shouldShowState && ticketLayer.shouldShowAlert()) {
            notPaidImageView.setVisibility(View.VISIBLE);
        } else {
            notPaidImageView.setVisibility(View.GONE);
        }
    }

    /**
     * Expects DateUtils.getShortUserFriendlyDate to return at least three strings: day at index 0,
     * weekday at index 1 and month at index 2.
     */
    public void setDate(Date date) {

        String[] dateString = DateUtils.getShortUserFriendlyDate(date);

        this.dateDayTextView.setText(dateString[0]);

        // A day label longer than three characters, for example a five-character word instead of
        // "12", gets a smaller size of 18 sp so it fits the date box.
        if (this.dateDayTextView.getText().length() > 3) {
            this.dateDayTextView.setTextSize(18);
        }

        this.dateWeekTextView.setText(dateString[1]);
        this.dateMonthTextView.setText(dateString[2]);
    }

}
