// Stand-in for the YouTube Android Player API, which no registry serves: only the members this app calls.
package com.google.android.youtube.player;

import android.app.Activity;

/** Base class of the activities that host a YouTubePlayerView. */
public class YouTubeBaseActivity extends Activity {
}
