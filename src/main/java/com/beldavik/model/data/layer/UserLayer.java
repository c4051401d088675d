/*
 * Describes a user's profile: id, email, name parts, phone, gender, image and thumbnail URLs,
 * birth date as a Joda DateTime, and an expiry string.
 */
package com.beldavik.model.data.layer;

import org.joda.time.DateTime;

public interface UserLayer {

    String getId();

    String getEmail();

    String getName();

    String getFullName();

    String getPhone();

    String getGender();

    String getSurname();

    String getImageUrl();

    String getThumbUrl();

    DateTime getBirthDate();

    String getExpireString();

}
