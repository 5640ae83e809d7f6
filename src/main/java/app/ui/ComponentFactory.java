/*
 * Builder that Hilt uses for activity components. Callers must pass a non-null activity through
 * activity() before build(), which then creates an ActivityInjectorImpl from the application and
 * retained components held since construction.
 */
package app.ui;

import android.app.Activity;

import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.internal.Preconditions;

public final class ComponentFactory implements ActivityComponentBuilder {
    public final AppComponent appComponent;
    public final ActivityRetainedComponent activityRetainedComponent;
    public Activity activity;

    public ComponentFactory(AppComponent appComponent, ActivityRetainedComponent activityRetainedComponent) {

        this.appComponent = appComponent;
        this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public ComponentFactory activity(Activity activity) {
        // A null activity throws NullPointerException here, and the builder returns itself so
        // calls can be chained.
        this.activity = Preconditions.checkNotNull(activity);
        return this;
    }

    @Override
    public ActivityInjectorImpl build() {
        // Throws IllegalStateException if activity() was never called; the activity itself is not
        // passed to the injector.
        Preconditions.checkBuilderRequirement(activity, Activity.class);
        return new ActivityInjectorImpl(appComponent, activityRetainedComponent);
    }
}
