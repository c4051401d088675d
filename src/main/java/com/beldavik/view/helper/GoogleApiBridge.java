package com.beldavik.view.helper;

import com.google.android.gms.common.api.GoogleApiClient;

public interface GoogleApiBridge
{
    /**
     * The host activity's client with the Credentials API added; fragments pass it to the Smart
     * Lock calls for reading, hinting and saving credentials.
     */
    GoogleApiClient getGoogleApiClient();
}
