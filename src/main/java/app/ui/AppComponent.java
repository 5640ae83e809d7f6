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
import app.images.ImageHelper;
import app.network.RequestInterceptor;
import app.network.ServiceFactory;
import app.repository.LogRepositoryImp;

import java.util.concurrent.TimeUnit;

public final class AppComponent extends BaseFragmentHost {
    public final yb.a_2 appModule;
    public final AppComponent self;
    public qc.a_2<ExternalPlayerDatabase> dbProvider;
    public qc.a_2<ParentalControlDatabase> parentalDbProvider;
    public qc.a_2<StreamDatabase> parentalDbProvider2;
    public qc.a_2<RecentWatchDatabase> dataProvider;
    public qc.a_2<EpgDatabase> settingsProvider;
    public qc.a_2<ToastMaker> preferencesProvider;
    public qc.a_2<DownloadsDatabase> contentProvider;
    public qc.a_2<MultiUserDatabase> playerProvider;
    public qc.a_2<ImageHelper> imageProvider;

    public AppComponent(yb.a_2 aVar) {

        AppComponent appComponent = this;
        this.self = this;
        this.appModule = aVar;
        appComponent.dbProvider = bc.a_2.a(new ProviderFactory<>(this, 0));
        appComponent.parentalDbProvider = bc.a_2.a(new ProviderFactory<>(this, 2));
        appComponent.parentalDbProvider2 = bc.a_2.a(new ProviderFactory<>(this, 1));
        appComponent.dataProvider = bc.a_2.a(new ProviderFactory<>(this, 3));
        appComponent.settingsProvider = bc.a_2.a(new ProviderFactory<>(this, 4));
        appComponent.preferencesProvider = bc.a_2.a(new ProviderFactory<>(this, 5));
        appComponent.contentProvider = bc.a_2.a(new ProviderFactory<>(this, 6));
        appComponent.playerProvider = bc.a_2.a(new ProviderFactory<>(this, 7));
        appComponent.imageProvider = bc.a_2.a(new ProviderFactory<>(this, 8));
    }

    public static LogRepositoryImp repo_provider_1_0(AppComponent me) {
        rd.a0_2 httpClient = repo_provider_1_1();
        RequestInterceptor requestInterceptor = new RequestInterceptor();
        fe.b_2 loggingInterceptor = new fe.b_2(0);
        loggingInterceptor.c = 4;
        ServiceFactory serviceFactory = new ServiceFactory(httpClient, requestInterceptor, loggingInterceptor);
        MultiUserDatabase multiUserDb = me.playerProvider.get();
        StreamDatabase streamDb = me.parentalDbProvider2.get();
        RecentWatchDatabase recentWatchDb = me.dataProvider.get();
        MultiUserDatabase multiUserProvider = me.playerProvider.get();
        M3uParser m3uParser = new M3uParser(multiUserProvider);
        ThrowableErrorMapper mapper = new ThrowableErrorMapper();
        ApiService apiService = new ApiService();
        LogRepositoryImp logRepositoryImp = new LogRepositoryImp(serviceFactory, multiUserDb, streamDb, recentWatchDb, m3uParser, mapper, apiService);
        return logRepositoryImp;
    }

    public static rd.a0_2 repo_provider_1_1() {
        RequestInterceptor requestInterceptor = new RequestInterceptor();
        fe.b_2 loggingInterceptor = new fe.b_2(0);
        loggingInterceptor.c = 4;
        rd.a0_2.a_2 builder = new rd.a0_2.a_2();
        TimeUnit timeUnit = TimeUnit.MINUTES;
        builder.c(1L, timeUnit);
        builder.f(1L, timeUnit);
        builder.a(requestInterceptor);
        builder.a(loggingInterceptor);
        return new rd.a0_2(builder);
    }

    @Override
    public final ComponentHolder retainedComponentBuilder() {
        return new ComponentHolder(self);
    }

    @Override
    public final void inject() {
        // Nothing to inject at this level.
    }

    @Override
    public final ra.a2_2 getDisabledFixes() {
        int value = ra.x0_2.b;
        return ra.a2_2.i;
    }


    public static final class ProviderFactory<T> implements qc.a_2<T> {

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
                    context = appComponent.appModule.a;
                    bb.f_2.c(context);
                    return (T) new ExternalPlayerDatabase(context);
                case 1:
                    context = appComponent.appModule.a;
                    bb.f_2.c(context);
                    ParentalControlDatabase parentalDb = appComponent.parentalDbProvider.get();
                    return (T) new StreamDatabase(context, parentalDb);
                case 2:
                    context = appComponent.appModule.a;
                    bb.f_2.c(context);
                    return (T) new ParentalControlDatabase(context);
                case 3:
                    context = appComponent.appModule.a;
                    bb.f_2.c(context);
                    ParentalControlDatabase parentalDatabase = appComponent.parentalDbProvider.get();
                    return (T) new RecentWatchDatabase(context, parentalDatabase);
                case 4:
                    context = appComponent.appModule.a;
                    bb.f_2.c(context);
                    return (T) new EpgDatabase(context);
                case 5:
                    context = appComponent.appModule.a;
                    bb.f_2.c(context);
                    return (T) new ToastMaker(context);
                case 6:
                    context = appComponent.appModule.a;
                    bb.f_2.c(context);
                    return (T) new DownloadsDatabase(context);
                case 7:
                    context = appComponent.appModule.a;
                    bb.f_2.c(context);
                    return (T) new MultiUserDatabase(context);
                case 8:
                    context = appComponent.appModule.a;
                    bb.f_2.c(context);
                    return (T) new ImageHelper(context);
                default:
                    throw new AssertionError(id);
            }
        }
    }
}
