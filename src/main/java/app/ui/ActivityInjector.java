package app.ui;

import app.category.CategoryFragment2;
import app.category.StreamCatFragment;
import app.category.StreamFragment;
import app.hilt.ViewModelFactories;
import app.live.category.LiveCategoryDialogFragment;

public final class ActivityInjector extends Injector {

    public final AppComponent appComponent;

    public final ActivityInjectorImpl activityComponent;

    public ActivityInjector(AppComponent appComponent, ActivityInjectorImpl activityComponent)
    {
        super();
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
    }

    @Override
    public final ViewModelFactories.FactoryProvider createViewModelKeys() {
        return activityComponent.createViewModelKeys();
    }


    @Override
    public final void injectDashboard() {

    }

    @Override
    public final void injectLive() {

    }

    @Override
    public final void injectMovie() {

    }

    @Override
    public final void injectSeries() {

    }

    @Override
    public final void injectFavourites() {

    }

    @Override
    public final void injectRecording() {

    }


    @Override
    public final void injectProfiles() {

    }


    @Override
    public final void injectSettings() {

    }

    @Override
    public final void inject(CategoryFragment2 streamFragment) {
        streamFragment.popUpHelper = activityComponent.newStreamRepository();
    }

    @Override
    public final void inject(StreamCatFragment fragment) {
        fragment.streamDataBase = appComponent.parentalDbProvider2.get();
        fragment.popUpHelper = activityComponent.newStreamRepository();
        fragment.parentalControlDataBase = appComponent.parentalDbProvider.get();
        fragment.dialogManager = activityComponent.newHomeRepository();
    }

    @Override
    public final void inject(StreamFragment streamFragment) {
        streamFragment.popUpHelper = activityComponent.newStreamRepository();
    }

    @Override
    public final void inject(LiveCategoryDialogFragment liveCategoryDialogFragment) {
        liveCategoryDialogFragment.popUpHelper = activityComponent.newStreamRepository();
        activityComponent.newMovieSeriesRepository();
    }


}
