/*
 * Holds process-wide lazy singletons for offline downloads and cached playback, each built on
 * demand behind a synchronized static getter. The download manager, its cache and the playback
 * data source factory share one database provider and one SimpleCache under the app's files
 * directory. Network reads use Cronet when an engine can be built, and otherwise the platform HTTP
 * stack with a cookie manager. Stored preferences, when loaded, supply the user agent and the
 * redirect setting.
 */
package app.player;

import android.content.Context;

import app.database.AppPreferences;

import java.io.File;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.concurrent.Executors;

import org.chromium.net.CronetEngine;

import com.google.android.exoplayer2.database.DatabaseProvider;
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider;
import com.google.android.exoplayer2.ext.cronet.CronetDataSource;
import com.google.android.exoplayer2.ext.cronet.CronetUtil;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.ui.DownloadNotificationHelper;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

public final class ServiceLocator {
    public static StandaloneDatabaseProvider databaseProvider;
    public static DownloadManager downloadManager;
    public static SimpleCache downloadCache;
    public static File downloadDirectory;
    /**
     * Replaced on every getHttpDataSourceFactory call that finds Cronet, so earlier callers may
     * hold a different instance.
     */
    public static HttpDataSource.Factory httpDataSourceFactory;
    public static DownloadNotificationHelper downloadNotificationHelper;
    public static CacheDataSource.Factory dataSourceFactory;

    public static synchronized void initDownloads(Context context) {
        if (downloadManager == null) {
            // Downloads run on six threads. The tracker built next registers itself as a listener
            // on the manager and is not stored here.
            downloadManager = new DownloadManager(context, getDatabaseProvider(context),
                    getDownloadCache(context), getHttpDataSourceFactory(context),
                    Executors.newFixedThreadPool(6));
            new DownloadTracker(context, getHttpDataSourceFactory(context), downloadManager);
        }
    }

    public static synchronized DatabaseProvider getDatabaseProvider(Context context) {
        if (databaseProvider == null) {
            databaseProvider = new StandaloneDatabaseProvider(context);
        }
        return databaseProvider;
    }

    public static synchronized Cache getDownloadCache(Context context) {
        if (downloadCache == null) {
            // Downloads live in a downloads subfolder and are never evicted, because
            // NoOpCacheEvictor removes nothing.
            File downloadsDirectory = new File(getDownloadDirectory(context), "downloads");
            downloadCache = new SimpleCache(downloadsDirectory, new NoOpCacheEvictor(), getDatabaseProvider(context));
        }
        return downloadCache;
    }


    public static synchronized File getDownloadDirectory(Context context) {
        if (downloadDirectory == null) {
            // App-specific external storage is preferred; internal files are used when it is
            // unavailable and null is returned.
            downloadDirectory = context.getExternalFilesDir(null);
            if (downloadDirectory == null) {
                downloadDirectory = context.getFilesDir();
            }
        }
        return downloadDirectory;
    }

    public static synchronized DownloadNotificationHelper getDownloadNotificationHelper(Context context) {
        if (downloadNotificationHelper == null) {
            downloadNotificationHelper = new DownloadNotificationHelper(context, "download_channel");
        }
        return downloadNotificationHelper;
    }

    public static synchronized HttpDataSource.Factory getHttpDataSourceFactory(Context context) {
        // CronetUtil returns null when no Cronet provider is found, which leads to the
        // DefaultHttpDataSource branch below.
        CronetEngine cronetEngine = CronetUtil.buildCronetEngine(context.getApplicationContext());
        String userAgent = "NovaStream";
        if (cronetEngine != null) {
            CronetDataSource.Factory cronetFactory = new CronetDataSource.Factory(cronetEngine, Executors.newSingleThreadExecutor());

            // A stored userAgent wins; if preferences are not loaded or no value is stored, the
            // default is kept.
            if (AppPreferences.prefs != null) {
                String storedUserAgent = AppPreferences.prefs.getString("userAgent", userAgent);
                if (storedUserAgent != null) {
                    userAgent = storedUserAgent;
                }
            }
            cronetFactory.setUserAgent(userAgent);
            httpDataSourceFactory = cronetFactory;
        }
        // Runs only when Cronet is unavailable now and no earlier call cached a factory.
        if (httpDataSourceFactory == null) {
            final CookieManager cookieManager = new CookieManager();
            // Cookies are accepted only from the server that sent them, and this manager becomes
            // the JVM-wide default handler.
            cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
            CookieHandler.setDefault(cookieManager);
            DefaultHttpDataSource.Factory defaultFactory = new DefaultHttpDataSource.Factory();
            // Cross-protocol redirects, such as https to http, are allowed unless
            // isRedirectionCastEnable is stored as false.
            defaultFactory.setAllowCrossProtocolRedirects(AppPreferences.prefs == null || AppPreferences.prefs.getBoolean("isRedirectionCastEnable", true));
            if (AppPreferences.prefs != null) {
                String storedUserAgent = AppPreferences.prefs.getString("userAgent", userAgent);
                if (storedUserAgent != null) {
                    userAgent = storedUserAgent;
                }
            }
            defaultFactory.setUserAgent(userAgent);
            httpDataSourceFactory = defaultFactory;
        }
        return httpDataSourceFactory;
    }

    // Plays through the download cache, reading from the network what is not in it
    public static synchronized CacheDataSource.Factory getDataSourceFactory(Context context) {
        if (dataSourceFactory == null) {
            // The application context keeps the cached factory from holding on to an activity.
            context = context.getApplicationContext();
            DefaultDataSource.Factory upstreamFactory = new DefaultDataSource.Factory(context, getHttpDataSourceFactory(context));
            // A null write sink makes the factory read-only, so streamed data is not added to the
            // cache. FLAG_IGNORE_CACHE_ON_ERROR falls back to the upstream source when reading
            // from the cache fails.
            dataSourceFactory = new CacheDataSource.Factory()
                    .setCache(getDownloadCache(context))
                    .setUpstreamDataSourceFactory(upstreamFactory)
                    .setCacheWriteDataSinkFactory(null)
                    .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR);
        }
        return dataSourceFactory;
    }
}
