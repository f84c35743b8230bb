// Stand-in for the YouTube Android Player API (not served here).
package com.google.android.youtube.player;

/** Why a player or thumbnail view could not be initialized. */
public enum YouTubeInitializationResult {
    /** The YouTube service (the YouTube app) is not installed on the device. */
    SERVICE_MISSING
}
