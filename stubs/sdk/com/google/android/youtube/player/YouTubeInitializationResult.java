// Stand-in for the YouTube Android Player API, which no registry serves: only the members this app calls.
package com.google.android.youtube.player;

/** Why a player or thumbnail could not be initialised. */
public enum YouTubeInitializationResult {
    /** The YouTube service is not installed on this host. */
    SERVICE_MISSING
}
