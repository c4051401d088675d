/*
 * Wraps a purchasable voucher and formats its title, price and validity window for display rows.
 * The layer keeps the voucher model itself and derives display text on demand, and it becomes
 * Parcelable by writing only that voucher. Clicks are reported through OnInAppVoucherClickListener
 * with the whole layer.
 */
package com.beldavik.model.data.layer;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.beldavik.R;
import com.beldavik.model.data.model.InAppVoucher;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

public class InAppVoucherLayer extends Layer implements Parcelable {

    private final InAppVoucher voucher;

    private InAppVoucherLayer(InAppVoucher inAppVoucher) {
        super(inAppVoucher.getId());
        this.voucher = inAppVoucher;
    }

    @SuppressWarnings("unused")
    public static ArrayList<InAppVoucherLayer> fromList(List<InAppVoucher> inAppVouchers) {
        ArrayList<InAppVoucherLayer> list = new ArrayList<>();

        for (InAppVoucher inAppVoucher : inAppVouchers) {
            list.add(new InAppVoucherLayer(inAppVoucher));
        }

        return list;
    }

    public String getTitle() {
        return voucher.getCaptionForCustomers();
    }

    /**
     * Formats the prepay price with the default locale's grouping and decimal marks and appends
     * the currency symbol with no space, so 1234.5 shows as 1,234.5 followed by the symbol in an
     * English locale.
     */
    public String getPrice() {
        NumberFormat nf = NumberFormat.getNumberInstance(Locale.getDefault());

        DecimalFormat df = (DecimalFormat) nf;

        return df.format(Float.valueOf(voucher.getPrepayPrice())) + voucher.getCurrencySymbol();
    }

    /**
     * Both ends of the simulated valid period must be yyyy-MM-dd strings or parsing throws; they
     * are shown as day/month, so a value with day 5 and month 3 prints as 05/03.
     */
    public String getAvailability(Context context) {
        String pattern = "yyyy-MM-dd";
        DateTime fromDateTime = DateTime.parse(voucher.getSimulatedValidPeriod().getValidFrom(), DateTimeFormat.forPattern(pattern));
        DateTime toDateTime = DateTime.parse(voucher.getSimulatedValidPeriod().getEndOfTermAt(), DateTimeFormat.forPattern(pattern));

        return context.getString(R.string.in_app_purchase_row_availability, fromDateTime.toString("dd/MM"), toDateTime.toString("dd/MM"));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the voucher goes into the parcel, since everything else is derived from it.
        dest.writeParcelable(this.voucher, flags);
    }

    private InAppVoucherLayer(Parcel in) {
        this.voucher = in.readParcelable(InAppVoucher.class.getClassLoader());
    }

    public static final Parcelable.Creator<InAppVoucherLayer> CREATOR = new Parcelable.Creator<InAppVoucherLayer>() {
        @Override
        public InAppVoucherLayer createFromParcel(Parcel source) {
            return new InAppVoucherLayer(source);
        }

        @Override
        public InAppVoucherLayer[] newArray(int size) {
            return new InAppVoucherLayer[size];
        }
    };

    /**
     * Reads the id from the voucher, so it gives the same result whether the layer was built from
     * a model or from a parcel.
     */
    public String getId() {
        return voucher.getId();
    }

    public interface OnInAppVoucherClickListener{
        void onInAppVoucherClickListener(InAppVoucherLayer inAppVoucherLayer);
    }
}
