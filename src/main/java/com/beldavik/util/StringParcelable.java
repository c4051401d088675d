package com.beldavik.util;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Wraps a plain string so it can travel in a Parcelable slot, such as ScreenSwitchEvent's object.
 * A null content is kept as null.
 */
public class StringParcelable implements Parcelable {
    private final String content;

    public StringParcelable(String content) {
        this.content = content;
    }

    protected StringParcelable(Parcel in) {
        this.content = in.readString();
    }

    public String getContent() {
        return content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.content);
    }

    public static final Creator<StringParcelable> CREATOR = new Creator<StringParcelable>() {
        @Override
        public StringParcelable createFromParcel(Parcel source) {
            return new StringParcelable(source);
        }

        @Override
        public StringParcelable[] newArray(int size) {
            return new StringParcelable[size];
        }
    };
}
