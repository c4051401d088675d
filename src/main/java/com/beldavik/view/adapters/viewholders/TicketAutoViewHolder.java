/*
 * Fills an automatic-ticket row. Title and location text arrive through string callbacks from
 * AutoTicketLayer, while interval and schedule are set directly. Seven weekday labels are colored
 * by whether each day is included. The constructor is private, so rows are created only through
 * inflate.
 */
package com.beldavik.view.adapters.viewholders;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.beldavik.R;
import com.beldavik.model.data.layer.AutoTicketLayer;
import com.beldavik.model.data.layer.Layer;
import com.beldavik.model.data.repo.ThemeRepository;

import java.util.List;

public class TicketAutoViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.textViewAutoTicketRowTitle)
    public TextView textViewAutoTicketRowTitle;
    @BindView(R.id.textViewAutoTicketRowBranchBuilding)
    public TextView textViewAutoTicketRowBranchBuilding;
    @BindView(R.id.textViewAutoTicketRowInterval)
    public TextView textViewAutoTicketRowInterval;
    @BindView(R.id.textViewAutoTicketRowSchedule)
    public TextView textViewAutoTicketRowSchedule;
    /**
     * The id order fixes the list index: 0 is Sunday through 6 is Saturday, and that index is what
     * bind passes to isDayIncluded.
     */
    @BindViews({R.id.textViewAutoTicketRowSun, R.id.textViewAutoTicketRowMon, R.id.textViewAutoTicketRowTue, R.id.textViewAutoTicketRowWen, R.id.textViewAutoTicketRowThu, R.id.textViewAutoTicketRowFri, R.id.textViewAutoTicketRowSat})
    public List<TextView> weekTextViews;

    private TicketAutoViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public static TicketAutoViewHolder inflate(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_ticket_auto, parent, false);
        return new TicketAutoViewHolder(itemView);
    }

    public void bind(final Context context, final AutoTicketLayer ticketLayer) {
        // The title is set whenever the layer invokes the callback, whether during this call or
        // later.
        ticketLayer.getTitle(new Layer.OnRetrieveStringCallback() {
            @Override
            public void onStringRetrieved(String string) {
                textViewAutoTicketRowTitle.setText(string);
            }
        });
        ticketLayer.getLocation(new Layer.OnRetrieveStringCallback() {
            @Override
            public void onStringRetrieved(String string) {
                textViewAutoTicketRowBranchBuilding.setText(string);
            }
        });
        textViewAutoTicketRowInterval.setText(ticketLayer.getInterval());
        textViewAutoTicketRowSchedule.setText(ticketLayer.getSchedule());
        int selectedTextColor = ThemeRepository.getInstance().getCurrentPrimary().getValue();
        int unselectedTextColor = ContextCompat.getColor(context, R.color.divider);
        // Each label is colored by its own day. For example, if isDayIncluded(1) is true, Monday
        // gets the theme's primary color and any excluded day gets the divider color. Both
        // branches reapply the NORMAL style on the label's current typeface.
        for (int i = 0; i < weekTextViews.size(); i++) {
            if (ticketLayer.isDayIncluded(i)) {
                weekTextViews.get(i).setTextColor(selectedTextColor);
                weekTextViews.get(i).setTypeface(weekTextViews.get(i).getTypeface(), Typeface.NORMAL);
            } else {
                weekTextViews.get(i).setTextColor(unselectedTextColor);
                weekTextViews.get(i).setTypeface(weekTextViews.get(i).getTypeface(), Typeface.NORMAL);
            }
        }
    }
}
