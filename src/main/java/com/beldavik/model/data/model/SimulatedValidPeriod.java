/*
 * Carries a valid-from and end-of-term pair as strings, which Gson fills from JSON. Instances can
 * move between Android components either as a Parcelable or as a Serializable.
 */
package com.beldavik.model.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SimulatedValidPeriod implements Parcelable, Serializable {
    @SerializedName("valid_from")
    private String validFrom;
    @SerializedName("end_of_term_at")
    private String endOfTermAt;


    public SimulatedValidPeriod() {
    }

    /**
     * Fields are read in the same order writeToParcel writes them, validFrom then endOfTermAt.
     * Changing one order without the other swaps the two values.
     */
    SimulatedValidPeriod(Parcel in) {
        this.validFrom = in.readString();
        this.endOfTermAt = in.readString();
    }

    /**
     * Android uses CREATOR to rebuild instances, and arrays of them, from a Parcel.
     */
    public static final Creator<SimulatedValidPeriod> CREATOR = new Creator<SimulatedValidPeriod>() {
        @Override
        public SimulatedValidPeriod createFromParcel(Parcel source) {
            return new SimulatedValidPeriod(source);
        }

        @Override
        public SimulatedValidPeriod[] newArray(int size) {
            return new SimulatedValidPeriod[size];
        }
    };

    public String getValidFrom() {
        return validFrom;
    }

    public void setValidFrom(String validFrom) {
        this.validFrom = validFrom;
    }

    public String getEndOfTermAt() {
        return endOfTermAt;
    }

    public void setEndOfTermAt(String endOfTermAt) {
        this.endOfTermAt = endOfTermAt;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.validFrom);
        dest.writeString(this.endOfTermAt);
    }
}
