/*
 * Describes a subscription: its own, center, branch building and user ids, email, display name,
 * avatar, terms-of-service flag and a fallback text drawable.
 */
package com.beldavik.model.data.layer;

import com.amulyakhare.textdrawable.TextDrawable;

public interface SuscriptionLayer {
    String getId();

    String getEmail();

    Boolean shouldSignTos();

    String getFullName();

    String getAvatarThumb();

    String getCenterId();

    String getUserId();

    String getBranchBuildingId();

    TextDrawable getDefaultDrawable();

}
