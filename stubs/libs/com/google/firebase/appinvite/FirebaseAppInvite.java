// Stand-in for Firebase App Invites' FirebaseAppInvite: the invitation a dynamic link carried, or null.
package com.google.firebase.appinvite;

import com.google.firebase.dynamiclinks.PendingDynamicLinkData;

public class FirebaseAppInvite {
    private final String invitationId;

    private FirebaseAppInvite(String invitationId) {
        this.invitationId = invitationId;
    }

    public static FirebaseAppInvite getInvitation(PendingDynamicLinkData data) {
        if (data == null || data.getInvitationId() == null) return null;
        return new FirebaseAppInvite(data.getInvitationId());
    }

    public String getInvitationId() {
        return invitationId;
    }
}
