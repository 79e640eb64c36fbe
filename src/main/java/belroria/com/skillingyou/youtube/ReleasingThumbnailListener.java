package belroria.com.skillingyou.youtube;

import com.google.android.youtube.player.YouTubeThumbnailLoader;
import com.google.android.youtube.player.YouTubeThumbnailView;

/**
 * Releases the thumbnail loader made for one bind once its thumbnail has loaded or failed, and
 * hands the outcome on to the row's own listener.
 */
public class ReleasingThumbnailListener implements YouTubeThumbnailLoader.OnThumbnailLoadedListener {

    private final YouTubeThumbnailLoader loader;
    private final YouTubeThumbnailLoader.OnThumbnailLoadedListener listener;

    public ReleasingThumbnailListener(YouTubeThumbnailLoader loader, YouTubeThumbnailLoader.OnThumbnailLoadedListener listener) {
        this.loader = loader;
        this.listener = listener;
    }

    @Override
    public void onThumbnailLoaded(YouTubeThumbnailView view, String videoId) {
        loader.release();
        listener.onThumbnailLoaded(view, videoId);
    }

    @Override
    public void onThumbnailError(YouTubeThumbnailView view, YouTubeThumbnailLoader.ErrorReason errorReason) {
        loader.release();
        listener.onThumbnailError(view, errorReason);
    }
}
