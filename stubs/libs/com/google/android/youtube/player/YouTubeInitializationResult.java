// Stand-in for the YouTube player API's YouTubeInitializationResult: why a player part could not start.
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    /** The player service is not on this device. */
    SERVICE_MISSING
}
