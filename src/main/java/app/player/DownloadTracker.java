/*
 * Keeps an in-memory map from each download's request URI to its latest Download record. The map
 * is first filled from the download manager's index in the constructor, then kept current by a
 * listener registered on that manager. Each change or removal updates the map and then notifies
 * every registered DownloadChangeListener. The notification carries no data, so listeners must
 * read downloads themselves to see what changed.
 */
package app.player;

import android.content.Context;
import android.net.Uri;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;

import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadCursor;
import com.google.android.exoplayer2.offline.DownloadIndex;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.scheduler.Requirements;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.util.Log;

public final class DownloadTracker {
    public interface DownloadChangeListener {
        void onDownloadsChanged();
    }
    public final DataSource.Factory httpDataSourceFactory;
    /**
     * Copy-on-write set, so listeners can be added or removed while a notification loop is
     * running; each loop walks a snapshot.
     */
    public final CopyOnWriteArraySet<DownloadChangeListener> listeners;
    /**
     * One entry per request URI; a later download with the same URI replaces the earlier entry.
     */
    public final HashMap<Uri, Download> downloads;

    public DownloadTracker(Context context, DataSource.Factory httpDataSourceFactory, DownloadManager downloadManager) {
        context.getApplicationContext();
        this.httpDataSourceFactory = httpDataSourceFactory;
        listeners = new CopyOnWriteArraySet<>();
        downloads = new HashMap<>();
        DownloadIndex downloadIndex = downloadManager.getDownloadIndex();
        downloadManager.addListener(new DownloadListener());
        try {
            // An IOException from opening or reading the index is logged below, and the map keeps
            // whatever entries were loaded before the error.
            DownloadCursor loadDownloads = downloadIndex.getDownloads();
            try {
                while (loadDownloads.moveToNext()) {
                    Download download = loadDownloads.getDownload();
                    downloads.put(download.request.uri, download);
                }
            } catch (Throwable error) {
                // The cursor is closed before the error is rethrown; a failure while closing is
                // attached as suppressed, so the read error is the one that propagates.
                try {
                    loadDownloads.close();
                } catch (Throwable closeError) {
                    error.addSuppressed(closeError);
                }
                throw error;
            }
            loadDownloads.close();
        } catch (IOException e) {
            Log.e("DownloadTracker", "Failed to query downloads", e);
        }
    }

    public final class DownloadListener implements DownloadManager.Listener {
        @Override
        public final void onInitialized(DownloadManager downloadManager) {
        }

        @Override
        public final void onDownloadChanged(DownloadManager downloadManager, Download download, Exception finalException) {
            // Every state change overwrites the entry for its URI before listeners are told.
            downloads.put(download.request.uri, download);
            for (DownloadChangeListener listener : listeners) {
                listener.onDownloadsChanged();
            }
        }

        @Override
        public final void onIdle(DownloadManager downloadManager) {
        }

        @Override
        public final void onRequirementsStateChanged(DownloadManager downloadManager, Requirements requirements, int notMetRequirements) {
        }

        @Override
        public final void onDownloadRemoved(DownloadManager downloadManager, Download download) {
            // Removing a URI that is not in the map changes nothing, but listeners are still
            // notified.
            downloads.remove(download.request.uri);
            Iterator it = listeners.iterator();
            while (it.hasNext()) {
                ((DownloadChangeListener) it.next()).onDownloadsChanged();
            }
        }

        @Override
        public final void onWaitingForRequirementsChanged(DownloadManager downloadManager, boolean requirementsMet) {
        }

        @Override
        public final void onDownloadsPausedChanged(DownloadManager downloadManager, boolean flag) {
        }
    }
}
