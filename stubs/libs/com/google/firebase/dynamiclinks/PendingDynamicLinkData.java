// Stand-in for Firebase Dynamic Links' PendingDynamicLinkData: the link that opened the app and the
// invitation id it carried, if any.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

public class PendingDynamicLinkData {
    private final Uri link;
    private final String invitationId;

    public PendingDynamicLinkData(Uri link, String invitationId) {
        this.link = link;
        this.invitationId = invitationId;
    }

    public Uri getLink() {
        return link;
    }

    public String getInvitationId() {
        return invitationId;
    }
}
