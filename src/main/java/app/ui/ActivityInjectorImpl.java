package app.ui;

import api.ApiService;
import app.repository.HomeRepository;
import app.repository.MovieSeriesRepository;
import app.repository.StreamRepository;
import collections.ReadOnlySet;
import com.velbevel.devplayer.activities.CatchUpActivity;
import com.velbevel.devplayer.activities.DashboardActivity;
import com.velbevel.devplayer.activities.MovieDetailActivity;
import com.velbevel.devplayer.activities.ParentalControlActivity;
import com.velbevel.devplayer.activities.PlayerSelectionActivity;
import com.velbevel.devplayer.activities.SeriesDetailActivity;
import com.velbevel.devplayer.players.exo.BaseExoPlayerActivity;
import com.velbevel.devplayer.players.exo.FileExoIJKPlayerActivity;
import com.velbevel.devplayer.players.exo.StreamExoIJKPlayerActivity;
import com.velbevel.devplayer.players.exo.StreamLiveExoIJKPlayerActivity;
import download.DownloadHelper;
import mappers.ResponseMapper;
import player.PlayerDependencies;
import vmfactories.ViewModelFactories;

public final class ActivityInjectorImpl extends ComponentInterfaces {

    public final ActivityInjectorImpl self = this;

    public final AppComponent appComponent;

    public final ActivityRetainedComponent activityComponent;


    public ActivityInjectorImpl(AppComponent appComponent, ActivityRetainedComponent activityComponent) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
    }

    @Override
    public final void injectAboutActivity() {
    }

    @Override
    public final void injectAddedExternalPlayerActivity() {
    }

    @Override
    public final ComponentHolder2 createComponentHolder() {
        return new ComponentHolder2(this.appComponent, this.activityComponent, this.self);
    }

    public final HomeRepository newHomeRepository() {
        return new HomeRepository(appComponent.homeDataProvider.get(), appComponent.provideSharedPreferencesUtilsProvider.get());
    }

    public final MovieSeriesRepository newMovieSeriesRepository() {
        return new MovieSeriesRepository(appComponent.movieSeriesDataProvider.get(), new ApiService(),
                appComponent.provideSharedPreferencesUtilsProvider.get(),
                new ResponseMapper(appComponent.provideSharedPreferencesUtilsProvider.get()));
    }

    public final StreamRepository newStreamRepository() {
        return new StreamRepository(appComponent.provideInterface_RepoProvider.get(), appComponent.homeDataProvider.get(),
                appComponent.dashboardDataProvider.get(), newMovieSeriesRepository(), newHomeRepository(),
                appComponent.provideSharedPreferencesUtilsProvider.get());
    }

    @Override
    public final ViewModelFactories.FactorySource createViewModelKeys() {
        // Class names of the view models the factory can create
        String[] viewModelNames = {"com.velbevel.devplayer.players.viewmodels.ExternalPlayerViewModel",
                "com.velbevel.devplayer.viewmodels.ImportViewModel", "com.velbevel.devplayer.viewmodels.LogViewModel",
                "com.velbevel.devplayer.viewmodels.MovieSeriesViewModel",
                "com.velbevel.devplayer.viewmodels.MultiUserViewModel",
                "com.velbevel.devplayer.players.viewmodels.PlayerViewModel",
                "com.velbevel.ndplayer.viewmodels.PlayerViewModel",
                "com.velbevel.devplayer.viewmodels.StreamAdapterViewModel",
                "com.velbevel.devplayer.viewmodels.StreamCatViewModel"};
        Object[] keys = new Object[15];
        keys[0] = "com.velbevel.devplayer.viewmodels.AppUpdateViewModel";
        keys[1] = "com.velbevel.ndplayer.viewmodels.AppViewModel";
        keys[2] = "com.velbevel.devplayer.players.viewmodels.AutoPlayViewModel";
        keys[3] = "com.velbevel.devplayer.viewmodels.BackUpViewModel";
        keys[4] = "com.velbevel.devplayer.viewmodels.CatchUpViewModel";
        keys[5] = "com.velbevel.devplayer.viewmodels.EditProfileViewModel";
        System.arraycopy(viewModelNames, 0, keys, 6, 9);
        ReadOnlySet keySet = ReadOnlySet.construct(15, 15, keys);
        ViewModelFactory viewModelFactory = new ViewModelFactory(this.appComponent, this.activityComponent);
        return new ViewModelFactories.FactorySource(keySet, viewModelFactory);
    }

    @Override
    public final void injectAppUpdateActivity() {
    }

    @Override
    public final void injectBackUpActivity() {
    }

    @Override
    public final void injectEnterActivity() {
    }

    @Override
    public final void injectIjk(StreamLiveExoIJKPlayerActivity streamLiveExoIJKPlayerActivity) {
        streamLiveExoIJKPlayerActivity.dependencies = new PlayerDependencies();
    }

    @Override
    public final void injectM3uLogActivity() {
    }

    @Override
    public final void injectMultiUserActivity() {
    }

    @Override
    public final void injectOtherAppActivity() {
    }

    @Override
    public final void injectWebViewActivity() {
    }

    @Override
    public final void onPlayerSelected(PlayerSelectionActivity playerSelectionActivity) {
        playerSelectionActivity.database = this.appComponent.provideInterface_RepoProvider.get();
    }

    @Override
    public final void injectSeriesDetail(SeriesDetailActivity seriesDetailActivity) {
        seriesDetailActivity.homeRepository = newHomeRepository();
        seriesDetailActivity.downloadHelper = new DownloadHelper(
            this.appComponent.contentRepositoryProvider.get(),
            this.appComponent.provideSharedPreferencesUtilsProvider.get()
        );
        seriesDetailActivity.streamRepository = newStreamRepository();
    }

    @Override
    public final void inject(BaseExoPlayerActivity baseExoPlayerActivity) {
        baseExoPlayerActivity.dependencies = new PlayerDependencies();
    }

    @Override
    public final void injectWelcomeActivity() {
    }

    @Override
    public final void handleCatchUp(CatchUpActivity catchUpActivity) {
        catchUpActivity.streamRepository = newStreamRepository();
    }

    @Override
    public final void inject(MovieDetailActivity movieDetailActivity) {
        movieDetailActivity.streamRepository = newStreamRepository();
        movieDetailActivity.downloadHelper = new DownloadHelper(
            this.appComponent.contentRepositoryProvider.get(),
            this.appComponent.provideSharedPreferencesUtilsProvider.get()
        );
        movieDetailActivity.dialogManager = this.newHomeRepository();
    }

    @Override
    public final void injectAccountInfoActivity() {
    }

    @Override
    public final void injectMainActivity() {
    }

    @Override
    public final void inject(FileExoIJKPlayerActivity fileExoIJKPlayerActivity) {
        fileExoIJKPlayerActivity.dependencies = new PlayerDependencies();
    }

    @Override
    public final void inject(StreamExoIJKPlayerActivity streamExoIJKPlayerActivity) {
        streamExoIJKPlayerActivity.dependencies = new PlayerDependencies();
    }

    @Override
    public final void handleDashboard(DashboardActivity dashboardActivity) {
        dashboardActivity.dataSource = this.appComponent.dashboardDataProvider.get();
        dashboardActivity.homeRepository = newHomeRepository();
    }

    @Override
    public final void injectImportActivity() {
    }

    @Override
    public final void injectEditProfileActivity() {
    }

    @Override
    public final void injectIjkPlayerActivity() {
    }

    @Override
    public final void injectSplashActivity() {
    }

    @Override
    public final void injectParentalControl(ParentalControlActivity parentalControlActivity) {
        parentalControlActivity.database = this.appComponent.parentalControlRepoProvider.get();
    }

    @Override
    public final void injectSettingsActivity() {
    }
}
