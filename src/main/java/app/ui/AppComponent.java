/*
 * Hand-built application-level dependency graph. The constructor wraps one ProviderFactory per
 * database or helper type in DoubleCheck, so each object is built on first request and then
 * cached. ProviderFactory.get picks what to build by an integer id, giving each object the
 * application context and sharing the cached ParentalControlDatabase with the databases that need
 * it. repo_provider_1_0 assembles a LogRepositoryImp from fresh helpers plus cached databases.
 * createHttpClient builds a standalone OkHttp client, and retainedComponentBuilder hands this
 * component to ComponentHolder.
 */
package app.ui;

import android.content.Context;

import app.api.ApiService;
import app.database.DownloadsDatabase;
import app.database.EpgDatabase;
import app.database.ExternalPlayerDatabase;
import app.database.MultiUserDatabase;
import app.database.ParentalControlDatabase;
import app.database.RecentWatchDatabase;
import app.database.StreamDatabase;
import app.epg.M3uParser;
import app.epg.ToastMaker;
import app.errors.ThrowableErrorMapper;
import app.repo.VideoDatabase;
import app.network.ServiceFactory;
import app.repository.LogRepositoryImp;

import com.google.common.collect.ImmutableSet;

import java.util.Set;
import java.util.concurrent.TimeUnit;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class AppComponent extends BaseFragmentHost {
    public final ApplicationContextModule appModule;
    public final AppComponent self;
    /**
     * Each provider's generic type, not its field name, tells what it yields; for example
     * parentalDbProvider2 yields StreamDatabase and playerProvider yields MultiUserDatabase.
     */
    public Provider<ExternalPlayerDatabase> dbProvider;
    public Provider<ParentalControlDatabase> parentalDbProvider;
    public Provider<StreamDatabase> parentalDbProvider2;
    public Provider<RecentWatchDatabase> dataProvider;
    public Provider<EpgDatabase> settingsProvider;
    public Provider<ToastMaker> preferencesProvider;
    public Provider<DownloadsDatabase> contentProvider;
    public Provider<MultiUserDatabase> playerProvider;
    public Provider<VideoDatabase> imageProvider;

    public AppComponent(ApplicationContextModule aVar) {

        AppComponent appComponent = this;
        this.self = this;
        this.appModule = aVar;
        // DoubleCheck only builds on the first get, so assignment order here doesn't matter. Every
        // field must still be set before any get, because ids 1 and 3 read parentalDbProvider.
        appComponent.dbProvider = DoubleCheck.provider(new ProviderFactory<>(this, 0));
        appComponent.parentalDbProvider = DoubleCheck.provider(new ProviderFactory<>(this, 2));
        appComponent.parentalDbProvider2 = DoubleCheck.provider(new ProviderFactory<>(this, 1));
        appComponent.dataProvider = DoubleCheck.provider(new ProviderFactory<>(this, 3));
        appComponent.settingsProvider = DoubleCheck.provider(new ProviderFactory<>(this, 4));
        appComponent.preferencesProvider = DoubleCheck.provider(new ProviderFactory<>(this, 5));
        appComponent.contentProvider = DoubleCheck.provider(new ProviderFactory<>(this, 6));
        appComponent.playerProvider = DoubleCheck.provider(new ProviderFactory<>(this, 7));
        appComponent.imageProvider = DoubleCheck.provider(new ProviderFactory<>(this, 8));
    }

    /**
     * Plain entry point that delegates to repo_provider_1_0.
     */
    public static LogRepositoryImp createRepository(AppComponent me) { return repo_provider_1_0(me); }

    /**
     * Each call builds a new, uncached repository. ServiceFactory, ThrowableErrorMapper and
     * ApiService are new each time, while the databases come from the cached providers.
     */
    public static LogRepositoryImp repo_provider_1_0(AppComponent me) {
        // ServiceFactory builds its client per base url (ClientFactory)
        ServiceFactory serviceFactory = new ServiceFactory();
        MultiUserDatabase multiUserDb = me.playerProvider.get();
        StreamDatabase streamDb = me.parentalDbProvider2.get();
        RecentWatchDatabase recentWatchDb = me.dataProvider.get();
        // This second get returns the same cached MultiUserDatabase as multiUserDb, so the parser
        // and the repository share one instance.
        MultiUserDatabase multiUserProvider = me.playerProvider.get();
        M3uParser m3uParser = new M3uParser(multiUserProvider);
        ThrowableErrorMapper mapper = new ThrowableErrorMapper();
        ApiService apiService = new ApiService();
        LogRepositoryImp logRepositoryImp = new LogRepositoryImp(serviceFactory, multiUserDb, streamDb, recentWatchDb, m3uParser, mapper, apiService);
        return logRepositoryImp;
    }

    /**
     * Static and independent of the component graph; each call returns a new client.
     */
    public static OkHttpClient createHttpClient() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // BODY level logs full request and response headers and bodies for every call through this
        // client.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        TimeUnit timeUnit = TimeUnit.MINUTES;
        // Connect and read each time out after one minute.
        builder.connectTimeout(1L, timeUnit);
        builder.readTimeout(1L, timeUnit);
        builder.addInterceptor(loggingInterceptor);
        return builder.build();
    }

    @Override
    public final ComponentHolder retainedComponentBuilder() {
        // The retained-component holder is built over this same application component, so it sees
        // the same cached providers.
        return new ComponentHolder(self);
    }

    @Override
    public final void inject() {
        // Nothing to inject at this level.
    }

    @Override
    public final Set<Boolean> getDisableFragmentGetContextFix() {
        // An empty immutable set, so this component supplies no value for the flag.
        return ImmutableSet.of();
    }


    /**
     * Provider whose get builds one type chosen by providerId. The unchecked cast is only correct
     * when the id matches T, as the constructor pairs them: id 7 with Provider<MultiUserDatabase>.
     */
    public static final class ProviderFactory<T> implements Provider<T> {

        public final AppComponent component;

        public final int providerId;

        public ProviderFactory(AppComponent appComponent, int providerId) {

            this.component = appComponent;
            this.providerId = providerId;
        }

        @Override
        public final T get() {
            AppComponent appComponent = this.component;
            int id = this.providerId;
            Context context;

            switch (id) {
                case 0:
                    // Every case starts from the application context supplied by the module passed
                    // to the constructor.
                    context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.appModule);
                    return (T) new ExternalPlayerDatabase(context);
                case 1:
                    context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.appModule);
                    // Reads through the cached provider, so StreamDatabase and RecentWatchDatabase
                    // (case 3) receive the same ParentalControlDatabase.
                    ParentalControlDatabase parentalDb = appComponent.parentalDbProvider.get();
                    return (T) new StreamDatabase(context, parentalDb);
                case 2:
                    context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.appModule);
                    return (T) new ParentalControlDatabase(context);
                case 3:
                    context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.appModule);
                    ParentalControlDatabase parentalDatabase = appComponent.parentalDbProvider.get();
                    return (T) new RecentWatchDatabase(context, parentalDatabase);
                case 4:
                    context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.appModule);
                    return (T) new EpgDatabase(context);
                case 5:
                    context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.appModule);
                    return (T) new ToastMaker(context);
                case 6:
                    context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.appModule);
                    return (T) new DownloadsDatabase(context);
                case 7:
                    context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.appModule);
                    return (T) new MultiUserDatabase(context);
                case 8:
                    context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.appModule);
                    return (T) new VideoDatabase(context);
                default:
                    // Only ids 0 to 8 are created by the constructor; any other id fails here.
                    throw new AssertionError(id);
            }
        }
    }
}
