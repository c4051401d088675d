/*
 * Formats a person's name three ways and turns a free-text address, with coordinates as a
 * fallback, into display lines through Android's Geocoder. getAddressLine builds on getAddress,
 * dropping null lines and joining the rest with newlines.
 */
package com.beldavik.util;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.common.base.Function;
import com.google.common.base.Joiner;
import com.google.common.collect.Collections2;
import com.google.common.collect.Lists;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class NameUtils {
    /**
     * Null parts are skipped, but the space before a lastname is always added, so (null, "Ruiz")
     * gives " Ruiz" and (null, null) gives "".
     */
    public static String getFullName(String name, String lastname) {
        String fullName = "";


        if (name != null) {
            fullName = name;
        }
        if (lastname != null) {
            fullName += " " + lastname;
        }


        return fullName;
    }

    /**
     * Each space-separated piece of lastname becomes its upper-cased first letter plus a dot, e.g.
     * ("Ana", "garcía lópez") gives "Ana G. L."; a null lastname leaves a trailing space.
     */
    public static String getNameWithInitials(String name, String lastname) {
        String lastNameAbbreviate = "";
        if (lastname != null) {
            List<String> lastNames = Lists.newArrayList(lastname.split(" "));

            Collection<String> transformedLastNameCollection = Collections2.transform(lastNames, new Function<String, String>() {
                @Override
                public String apply(String lastName) {
                    return lastName.isEmpty() ? "" : lastName.substring(0, Math.min(lastName.length(), 1)).toUpperCase() + ".";
                }
            });
            lastNameAbbreviate = Joiner.on(" ").join(transformedLastNameCollection);
        }

        String fullName = (name == null ? "" : name) + " " + lastNameAbbreviate;
        return fullName;

    }

    public static String getFullNameShort(String name, String lastname) {
        String fullName = "";

        if (lastname != null) {
            String[] lastNames = lastname.split(" ");
            // Keeps only the first word, so "García López" becomes "García"; a lastname of only
            // spaces splits to an empty array and stays unchanged.
            if (lastNames.length > 0) lastname = lastNames[0];
        }

        if (name != null) {
            fullName = name;
        }
        if (lastname != null) {
            fullName += " " + lastname;
        }


        return fullName;
    }

    /**
     * Returns the first two address lines of the top match for the text, else of the match for the
     * coordinates; either line may be null. With no match, null coordinates or an IOException, the
     * list holds just the original text.
     */
    public static ArrayList<String> getAddress(Context context, String address, Double latitude, Double longitude) {
        Address rawAddress = null;
        ArrayList<String> addressInStrings = new ArrayList<>();
        try {
            try {
                List<Address> addressList = new Geocoder(context).getFromLocationName(address, 1);
                // An empty result makes get(0) throw IndexOutOfBoundsException, which is how a
                // no-match reaches the coordinate fallback.
                rawAddress = addressList.get(0);
            } catch (IndexOutOfBoundsException | IllegalArgumentException e) {
                // No match for the address text, fall back to the coordinates
                if (latitude != null && longitude != null) {
                    List<Address> addressList = new Geocoder(context).getFromLocation(latitude, longitude, 1);
                    rawAddress = addressList.get(0);
                }
            }
            if (rawAddress != null) {
                addressInStrings.add(0, rawAddress.getAddressLine(0));
                addressInStrings.add(1, rawAddress.getAddressLine(1));
            } else {
                addressInStrings.add(0, address);
            }
        } catch (IOException | IndexOutOfBoundsException e) {
            e.printStackTrace();
            addressInStrings.add(0, address);
        }
        return addressInStrings;
    }

    /**
     * Returns null only when every entry was null, e.g. a null address text with no match.
     */
    @Nullable
    public static String getAddressLine(Context context, String address, Double latitude, Double longitude) {
        ArrayList<String> addressInStrings = getAddress(context, address, latitude, longitude);
        addressInStrings.removeAll(Collections.singleton(null));

        return !addressInStrings.isEmpty() ? TextUtils.join("\n", addressInStrings) : null;
    }
}
