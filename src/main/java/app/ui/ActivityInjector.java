/*
 * Supplies fragments with their dependencies by assigning their fields directly. Database objects
 * come from providers on the application-level component, and helper objects come from the
 * activity-level component. Each typed inject overload fills the fields of one fragment class,
 * while the no-argument hooks do nothing. Both components are fixed at construction and read by
 * every overload, so a fragment must pass through its overload before it reads those fields.
 */
package app.ui;

import app.category.CategoryRowsFragment;
import app.category.StreamCatFragment;
import app.category.StreamFragment;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import app.live.category.LiveCategoryDialogFragment;

public final class ActivityInjector extends Injector {

    /**
     * Holds the providers whose get() results are stored into fragment database fields.
     */
    public final AppComponent appComponent;

    /**
     * Builds the per-fragment helpers, such as the options menu and dialog helper, on each
     * injection call.
     */
    public final ActivityInjectorImpl activityComponent;

    public ActivityInjector(AppComponent appComponent, ActivityInjectorImpl activityComponent)
    {
        super();
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
    }

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return activityComponent.getHiltInternalFactoryFactory();
    }

    @Override
    public final void start() {
        // LoginFragment: no injected fields
    }

    @Override
    public final void inject() {
        // CategoryFragment, ParentalCategoryFragment: no injected fields
    }

    @Override
    public final void initialize() {
        // DashboardMenuFragment: no injected fields
    }

    @Override
    public final void reload() {
        // ChangePasswordFragment: no injected fields
    }

    @Override
    public final void dismiss() {
        // M3uLogFragment: no injected fields
    }

    /**
     * These fragment hooks and the ones below have empty bodies, so those screens get nothing from
     * this injector.
     */
    @Override
    public final void injectFoldersFragment() {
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
    public final void inject(CategoryRowsFragment streamFragment) {
        streamFragment.popUpHelper = activityComponent.newStreamOptionsMenu();
    }

    @Override
    public final void inject(StreamCatFragment fragment) {
        fragment.streamDataBase = appComponent.parentalDbProvider2.get();
        fragment.popUpHelper = activityComponent.newStreamOptionsMenu();
        fragment.parentalControlDataBase = appComponent.parentalDbProvider.get();
        fragment.dialogManager = activityComponent.newDialogHelper();
    }

    @Override
    public final void inject(StreamFragment streamFragment) {
        streamFragment.popUpHelper = activityComponent.newStreamOptionsMenu();
    }

    @Override
    public final void inject(LiveCategoryDialogFragment liveCategoryDialogFragment) {
        liveCategoryDialogFragment.popUpHelper = activityComponent.newStreamOptionsMenu();
        activityComponent.newEpgLoader();
    }


}
