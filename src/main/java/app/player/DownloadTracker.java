package app.player;

import android.content.Context;
import android.net.Uri;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;

public final class DownloadTracker {
    public interface DownloadChangeListener {
        void onDownloadsChanged();
    }
    public final q8.k_2.a_2 httpDataSourceFactory;
    public final CopyOnWriteArraySet<DownloadChangeListener> listeners;
    public final HashMap<Uri, p7.c_2> downloads;

    public DownloadTracker(Context context, q8.k_2.a_2 httpDataSourceFactory, p7.f_2 downloadManager) {
        context.getApplicationContext();
        this.httpDataSourceFactory = httpDataSourceFactory;
        listeners = new CopyOnWriteArraySet<>();
        downloads = new HashMap<>();
        p7.q_2 downloadIndex = downloadManager.b;
        downloadManager.e.add(new DownloadListener());
        try {
            p7.a_2.a_3 loadDownloads = ((p7.a_2) downloadIndex).f(new int[0]);
            try {
                while (loadDownloads.a.moveToNext()) {
                    p7.c_2 download = p7.a_2.d(loadDownloads.a);
                    downloads.put(download.a.b, download);
                }
            } catch (Throwable error) {
                try {
                    loadDownloads.close();
                } catch (Throwable closeError) {
                    error.addSuppressed(closeError);
                }
                throw error;
            }
            loadDownloads.close();
        } catch (IOException e) {
            s8.r_2.h("DownloadTracker", "Failed to query downloads", e);
        }
    }

    public final class DownloadListener implements p7.f_2.c_2 {
        @Override
        public final void a(p7.f_2 downloadManager) {
        }

        @Override
        public final void b(p7.c_2 download) {
            downloads.put(download.a.b, download);
            for (DownloadChangeListener listener : listeners) {
                listener.onDownloadsChanged();
            }
        }

        @Override
        public final void c() {
        }

        @Override
        public final void d() {
        }

        @Override
        public final void e(p7.c_2 download) {
            downloads.remove(download.a.b);
            Iterator it = listeners.iterator();
            while (it.hasNext()) {
                ((DownloadChangeListener) it.next()).onDownloadsChanged();
            }
        }

        @Override
        public final void f() {
        }

        @Override
        public final void g(p7.f_2 downloadManager, boolean flag) {
        }
    }
}
