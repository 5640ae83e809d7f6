/*
 * Activity-level injector that fills fields of specific activities with helpers built from the
 * application component's providers, and supplies the Hilt view-model factory and the fragment
 * component builder. Inject methods either assign fields or are empty when an activity has nothing
 * to receive. The helper factory methods build a new DialogHelper, EpgLoader or StreamOptionsMenu
 * on every call. An options menu therefore carries its own loader and dialog helper, separate from
 * any dialog helper injected alongside it.
 */
package app.ui;

import app.api.ApiService;
import app.epg.DialogHelper;
import app.epg.EpgLoader;
import app.epg.StreamOptionsMenu;
import app.network.ResponseMapper;
import com.google.common.collect.ImmutableSet;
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
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;

public final class ActivityInjectorImpl extends ComponentInterfaces {

    /**
     * Passed to fragment component builders so fragment components can reach this activity-level
     * injector.
     */
    public final ActivityInjectorImpl self = this;

    public final AppComponent appComponent;

    /**
     * Holds the retained component despite the field's name; it is shared with fragment and
     * view-model builders.
     */
    public final ActivityRetainedComponent activityComponent;


    public ActivityInjectorImpl(AppComponent appComponent, ActivityRetainedComponent activityComponent) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
    }

    public final void injectAboutActivity() {
    }

    @Override
    public final void injectAddedExternalPlayerActivity() {
    }

    @Override
    public final ComponentHolder2 fragmentComponentBuilder() {
        // A new holder on each call, but every holder shares the same application, retained and
        // activity components.
        return new ComponentHolder2(this.appComponent, this.activityComponent, this.self);
    }

    public final DialogHelper newDialogHelper() {
        // Uses parentalDbProvider2 and preferences; a fresh helper is returned on each call.
        return new DialogHelper(appComponent.parentalDbProvider2.get(), appComponent.preferencesProvider.get());
    }

    public final EpgLoader newEpgLoader() {
        // Preferences are passed twice, once wrapped in a new ResponseMapper and once directly,
        // and each loader gets its own new ApiService.
        return new EpgLoader(appComponent.settingsProvider.get(),
                new ResponseMapper(appComponent.preferencesProvider.get()),
                appComponent.preferencesProvider.get(), new ApiService());
    }

    public final StreamOptionsMenu newStreamOptionsMenu() {
        // Each call also calls newEpgLoader and newDialogHelper, so every menu owns a distinct
        // loader and dialog helper.
        return new StreamOptionsMenu(appComponent.dbProvider.get(), appComponent.parentalDbProvider2.get(),
                appComponent.dataProvider.get(), newEpgLoader(), newDialogHelper(),
                appComponent.preferencesProvider.get());
    }

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Class names of the view models the factory can create
        String[] viewModelNames = {"com.velbevel.devplayer.players.viewmodels.ExternalPlayerViewModel",
                "com.velbevel.devplayer.viewmodels.ImportViewModel", "com.velbevel.devplayer.viewmodels.LogViewModel",
                "com.velbevel.devplayer.viewmodels.MovieSeriesViewModel",
                "com.velbevel.devplayer.viewmodels.MultiUserViewModel",
                "com.velbevel.devplayer.players.viewmodels.PlayerViewModel",
                "com.velbevel.ndplayer.viewmodels.PlayerViewModel",
                "com.velbevel.devplayer.viewmodels.StreamAdapterViewModel",
                "com.velbevel.devplayer.viewmodels.StreamCatViewModel"};
        // Sized for the six literal keys below plus the nine names copied in.
        String[] keys = new String[15];
        keys[0] = "com.velbevel.devplayer.viewmodels.AppUpdateViewModel";
        keys[1] = "com.velbevel.ndplayer.viewmodels.AppViewModel";
        keys[2] = "com.velbevel.devplayer.players.viewmodels.AutoPlayViewModel";
        keys[3] = "com.velbevel.devplayer.viewmodels.BackUpViewModel";
        keys[4] = "com.velbevel.devplayer.viewmodels.CatchUpViewModel";
        keys[5] = "com.velbevel.devplayer.viewmodels.EditProfileViewModel";
        // Copies all nine names into slots 6 to 14, so 6 + 9 fills all fifteen slots with no null
        // left.
        System.arraycopy(viewModelNames, 0, keys, 6, 9);
        // copyOf keeps insertion order and drops duplicates; the two PlayerViewModel names differ
        // by package, so all fifteen entries survive.
        ImmutableSet<String> keySet = ImmutableSet.copyOf(keys);
        // Builds view-model components from the application and retained components. It does not
        // use this activity-level injector.
        CastHelper viewModelComponentBuilder = new CastHelper(this.appComponent, this.activityComponent);
        // The application instance comes from the app module held by the application component.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
                ApplicationContextModule_ProvideApplicationFactory.provideApplication(this.appComponent.appModule),
                keySet, viewModelComponentBuilder);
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
    public final void injectImmersiveActivity() {
        // VPNConnectActivity, PortActivity, PersonCastInfoActivity: no injected fields
    }

    @Override
    public final void injectClearActivity() {
    }

    @Override
    public final void injectImportEPGActivity() {
    }

    @Override
    public final void injectExternalPlayerList() {
    }

    @Override
    public final void injectImportM3uActivity() {
        // ImportM3uActivity: no injected fields
    }

    @Override
    public final void injectRecordingActivity() {
        // RecordingActivity: no injected fields
    }

    @Override
    public final void inject(StreamLiveExoIJKPlayerActivity streamLiveExoIJKPlayerActivity) {
        // Delegates to injectIjk, which assigns nothing.
        injectIjk(streamLiveExoIJKPlayerActivity);
    }

    public final void injectIjk(StreamLiveExoIJKPlayerActivity streamLiveExoIJKPlayerActivity) {
        // No injected fields: the player's view model comes from the Hilt view-model factory
    }

    @Override
    public final void injectM3uLogActivity() {
    }

    @Override
    public final void injectMultiUserActivity() {
    }

    public final void injectOtherAppActivity() {
    }

    public final void injectWebViewActivity() {
    }

    @Override
    public final void injectPlayerSelectionActivity(PlayerSelectionActivity playerSelectionActivity) {
        // The external player database comes from dbProvider, the same provider the options menu
        // uses.
        playerSelectionActivity.externalPlayerDataBase = this.appComponent.dbProvider.get();
    }

    @Override
    public final void injectSeriesDetailActivity(SeriesDetailActivity seriesDetailActivity) {
        injectSeriesDetail(seriesDetailActivity);
    }

    public final void injectSeriesDetail(SeriesDetailActivity seriesDetailActivity) {
        // The injected dialog manager and the options menu assigned below hold separate
        // DialogHelper instances, because newStreamOptionsMenu builds its own.
        seriesDetailActivity.dialogManager = newDialogHelper();
        // A new download helper per activity, built from the content provider and preferences.
        seriesDetailActivity.downloadHelper = new DownloadHelper(
            this.appComponent.contentProvider.get(),
            this.appComponent.preferencesProvider.get()
        );
        seriesDetailActivity.popUpHelper = newStreamOptionsMenu();
    }

    @Override
    public final void inject(BaseExoPlayerActivity baseExoPlayerActivity) {
        // No injected fields: the player's view model comes from the Hilt view-model factory
    }

    public final void injectWelcomeActivity() {
    }

    @Override
    public final void handleCatchUp(CatchUpActivity catchUpActivity) {
        // Catch-up only receives an options menu, which brings its own loader and dialog helper.
        catchUpActivity.popUpHelper = newStreamOptionsMenu();
    }

    @Override
    public final void inject(MovieDetailActivity movieDetailActivity) {
        // Same three fields as the series screen, assigned in a different order; each gets a fresh
        // instance.
        movieDetailActivity.optionsMenu = newStreamOptionsMenu();
        movieDetailActivity.downloadHelper = new DownloadHelper(
            this.appComponent.contentProvider.get(),
            this.appComponent.preferencesProvider.get()
        );
        movieDetailActivity.dialogManager = this.newDialogHelper();
    }

    @Override
    public final void injectAccountInfoActivity() {
    }

    @Override
    public final void injectMainActivity() {
    }

    @Override
    public final void inject(FileExoIJKPlayerActivity fileExoIJKPlayerActivity) {
        // No injected fields: the player's view model comes from the Hilt view-model factory
    }

    @Override
    public final void inject(StreamExoIJKPlayerActivity streamExoIJKPlayerActivity) {
        // No injected fields: the player's view model comes from the Hilt view-model factory
    }

    @Override
    public final void handleDashboard(DashboardActivity dashboardActivity) {
        // The recent-watch database comes from dataProvider, the same provider the options menu
        // receives, while adHelper gets a fresh DialogHelper.
        dashboardActivity.recentWatchDataBase = this.appComponent.dataProvider.get();
        dashboardActivity.adHelper = newDialogHelper();
    }

    @Override
    public final void injectImportActivity() {
    }

    @Override
    public final void injectEditProfileActivity() {
    }

    public final void injectIjkPlayerActivity() {
    }

    public final void injectSplashActivity() {
    }

    @Override
    public final void injectParentalControl(ParentalControlActivity parentalControlActivity) {
        // Uses parentalDbProvider, not the parentalDbProvider2 that backs DialogHelper.
        parentalControlActivity.parentalControlDataBase = this.appComponent.parentalDbProvider.get();
    }

    @Override
    public final void injectSettingsActivity() {
    }
}
