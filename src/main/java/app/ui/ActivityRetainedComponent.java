package app.ui;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

/**
 * The activity-retained component (Hilt's ActivityRetainedCImpl): one per activity, kept across
 * configuration changes in a ViewModel by ActivityRetainedComponentManager. It builds the activity
 * components (ComponentFactory) and holds the retained lifecycle.
 */
public final class ActivityRetainedComponent extends ActivityComponentContract {

    public final AppComponent appComponent;

    public final ActivityRetainedComponent self = this;

    @SuppressWarnings("rawtypes")
    public final Provider lifecycleProvider;

    public ActivityRetainedComponent(AppComponent appComponent) {
        this.appComponent = appComponent;
        this.lifecycleProvider = DoubleCheck.provider(ActivityRetainedComponentManager_Lifecycle_Factory.create());
    }

    @Override
    public ComponentFactory activityComponentBuilder() {
        return new ComponentFactory(appComponent, self);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return (ActivityRetainedLifecycle) lifecycleProvider.get();
    }
}
