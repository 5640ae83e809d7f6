// Stand-in for the device's download service behind DownloadManager, which Robolectric does not have (its shadow only
// keeps the requests): finish(context) fetches every request not fetched yet from its URI into its destination file,
// as the system's download service does in the background.
package app;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public final class DeviceDownloads {

    private DeviceDownloads() {}

    /** Fetches the pending requests; answers how many files were written. */
    public static int finish(Context context) {
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager shadow = Shadows.shadowOf(manager);
        int written = 0;
        // Ids from 0 up to and including the request count are tried, so numbering from either 0
        // or 1 is covered. Unused ids give null.
        for (long id = 0; id <= shadow.getRequestCount(); id++) {
            if (shadow.getRequest(id) == null) continue;
            ShadowDownloadManager.ShadowRequest request = Shadows.shadowOf(shadow.getRequest(id));
            Uri destination = request.getDestination();
            // Requests already fetched are skipped, so a second call fetches only new or failed
            // ones.
            if (request.getStatus() == DownloadManager.STATUS_SUCCESSFUL || destination == null) continue;
            File file = new File(destination.getPath());
            try (InputStream in = new URL(request.getUri().toString()).openStream()) {
                // The result of mkdirs is ignored. If the folder cannot be made, the copy throws
                // and the request is marked failed.
                file.getParentFile().mkdirs();
                // An existing file at the destination is overwritten.
                Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
                written++;
            } catch (Exception e) {
                // A failed request is not counted and stays unfetched, so the next call tries it
                // again.
                request.setStatus(DownloadManager.STATUS_FAILED);
            }
        }
        return written;
    }
}
