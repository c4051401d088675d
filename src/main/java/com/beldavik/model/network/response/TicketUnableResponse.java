/*
 * Gson-mapped reply listing error texts, two related tickets and a list of in-app vouchers, each
 * field with a plain getter and setter.
 */
package com.beldavik.model.network.response;

import com.google.gson.annotations.SerializedName;
import com.beldavik.model.data.model.InAppVoucher;
import com.beldavik.model.data.model.Ticket;

import java.util.ArrayList;
import java.util.List;

public class TicketUnableResponse {

    @SerializedName("errors")
    private ArrayList<String> errors = new ArrayList<>();

    @SerializedName("ticket_for_swap")
    private Ticket ticketForSwap;

    @SerializedName("other_ticket_at_same_period")
    private Ticket otherTicketAtSamePeriod;

    @SerializedName("in_app_vouchers")
    private List<InAppVoucher> inAppVouchers = new ArrayList<>();

    public ArrayList<String> getErrors() {
        return errors;
    }

    public void setErrors(ArrayList<String> errors) {
        this.errors = errors;
    }

    public Ticket getTicketForSwap() {
        return ticketForSwap;
    }

    public void setTicketForSwap(Ticket ticketForSwap) {
        this.ticketForSwap = ticketForSwap;
    }

    public Ticket getOtherTicketAtSamePeriod() {
        return otherTicketAtSamePeriod;
    }

    public void setOtherTicketAtSamePeriod(Ticket otherTicketAtSamePeriod) {
        this.otherTicketAtSamePeriod = otherTicketAtSamePeriod;
    }

    public List<InAppVoucher> getInAppVouchers() {
        return inAppVouchers;
    }

    public void setInAppVouchers(List<InAppVoucher> inAppVouchers) {
        this.inAppVouchers = inAppVouchers;
    }
}
