/*
 * Shows the video-quality picker for a player's DefaultTrackSelector. createForTrackSelector sets
 * the fields directly. onCreateDialog looks in the selector's current mapped track info for the
 * first video renderer that has tracks and builds ExoPlayer's TrackSelectionDialogBuilder dialog
 * for it. When there is none, it builds a plain message dialog. Dismissal is forwarded to the
 * listener the caller gave.
 */
package belroria.com.skillingyou.CustomViews.ExoSpeedDemo;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.ui.TrackSelectionDialogBuilder;

/** The "Video Quality" dialog of the players: picks the video track of the player's track selector. */
public final class TrackSelectionDialog extends DialogFragment {
    /**
     * Held only in a field, not in fragment arguments, so a fragment the system recreates has it
     * null and shows the fallback message.
     */
    private DefaultTrackSelector trackSelector;
    private DialogInterface.OnDismissListener onDismissListener;

    public static TrackSelectionDialog createForTrackSelector(DefaultTrackSelector trackSelector,
                                                              DialogInterface.OnDismissListener onDismissListener) {
        TrackSelectionDialog dialog = new TrackSelectionDialog();
        dialog.trackSelector = trackSelector;
        dialog.onDismissListener = onDismissListener;
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Mapped track info is null until the player has selected tracks, for example before
        // preparation.
        MappingTrackSelector.MappedTrackInfo info = trackSelector == null ? null : trackSelector.getCurrentMappedTrackInfo();
        if (info != null) {
            for (int i = 0; i < info.getRendererCount(); i++) {
                // Picks the first video renderer with at least one track group. With renderer 0
                // for video and renderer 1 for audio, i is 0.
                if (info.getRendererType(i) == C.TRACK_TYPE_VIDEO && info.getTrackGroups(i).length > 0) {
                    return new TrackSelectionDialogBuilder(requireContext(), "Video Quality", trackSelector, i).build();
                }
            }
        }
        return new AlertDialog.Builder(requireContext()).setTitle("Video Quality")
                .setMessage("No other quality for this video").setPositiveButton(android.R.string.ok, null).create();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // The listener is optional; without one, only the fragment's own dismissal runs.
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
    }
}
