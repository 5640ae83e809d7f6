package app.player;

import android.content.Context;

import app.database.AppPreferences;

import java.io.File;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.concurrent.Executors;

import org.chromium.net.CronetEngine;

public final class ServiceLocator {
    public static l6.c_2 databaseProvider;
    public static p7.f_2 downloadManager;
    public static r8.r_2 downloadCache;
    public static File downloadDirectory;
    public static q8.w httpDataSourceFactory;
    public static p8.e_2 downloadNotificationHelper;
    public static r8.c_2.a_2 dataSourceFactory;

    public static synchronized void initDownloads(Context context) {
        if (downloadManager == null) {
            downloadManager = new p7.f_2(context, getDatabaseProvider(context),
                    getDownloadCache(context), getHttpDataSourceFactory(context),
                    Executors.newFixedThreadPool(6));
            new DownloadTracker(context, getHttpDataSourceFactory(context), downloadManager);
        }
    }

    public static synchronized l6.b_2 getDatabaseProvider(Context context) {
        if (databaseProvider == null) {
            databaseProvider = new l6.c_2(context);
        }
        return databaseProvider;
    }

    public static synchronized r8.a_2 getDownloadCache(Context context) {
        if (downloadCache == null) {
            File downloadsDirectory = new File(getDownloadDirectory(context), "downloads");
            downloadCache = new r8.r_2(downloadsDirectory, new r8.o_2(), getDatabaseProvider(context));
        }
        return downloadCache;
    }


    public static synchronized File getDownloadDirectory(Context context) {
        if (downloadDirectory == null) {
            downloadDirectory = context.getExternalFilesDir(null);
            if (downloadDirectory == null) {
                downloadDirectory = context.getFilesDir();
            }
        }
        return downloadDirectory;
    }

    public static synchronized p8.e_2 getDownloadNotificationHelper(Context context) {
        if (downloadNotificationHelper == null) {
            downloadNotificationHelper = new p8.e_2(context);
        }
        return downloadNotificationHelper;
    }

    public static synchronized q8.k_2.a_2 getHttpDataSourceFactory(Context context) {
        CronetEngine cronetEngine = p6.d.a(context.getApplicationContext());
        String userAgent = "NovaStream";
        if (cronetEngine != null) {
            p6.c_2.a_2 cronetFactory = new p6.c_2.a_2(cronetEngine, Executors.newSingleThreadExecutor());

            if (AppPreferences.prefs != null) {
                String storedUserAgent = AppPreferences.prefs.getString("userAgent", userAgent);
                if (storedUserAgent != null) {
                    userAgent = storedUserAgent;
                }
            }
            cronetFactory.d = userAgent;
            httpDataSourceFactory = cronetFactory;
        }
        if (httpDataSourceFactory == null) {
            final CookieManager cookieManager = new CookieManager();
            cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
            CookieHandler.setDefault(cookieManager);
            q8.s_2.a_2 defaultFactory = new q8.s_2.a_2();
            defaultFactory.e = AppPreferences.prefs == null || AppPreferences.prefs.getBoolean("isRedirectionCastEnable", true);
            if (AppPreferences.prefs != null) {
                String storedUserAgent = AppPreferences.prefs.getString("userAgent", userAgent);
                if (storedUserAgent != null) {
                    userAgent = storedUserAgent;
                }
            }
            defaultFactory.b = userAgent;
            httpDataSourceFactory = defaultFactory;
        }
        return httpDataSourceFactory;
    }
}
