// Stand-in for com.google.android.exoplayer2.ui.DebugTextViewHelper, the name this app imports: ExoPlayer 2.14.2 ships the class in exoplayer2.util, and this hands on to it.
package com.google.android.exoplayer2.ui;

import android.widget.TextView;

import com.google.android.exoplayer2.SimpleExoPlayer;

/** Shows the player's debug state in a TextView (start/stop are inherited). */
public class DebugTextViewHelper extends com.google.android.exoplayer2.util.DebugTextViewHelper {

    public DebugTextViewHelper(SimpleExoPlayer player, TextView textView) {
        super(player, textView);
    }
}
