/*
 * Builder that collects a fragment and then creates an injector from the application and activity
 * components it was constructed with.
 */
package app.ui;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.internal.Preconditions;

public final class ComponentHolder2 implements FragmentComponentBuilder {
    public final AppComponent appComponent;

    public final ActivityRetainedComponent activityRetainedComponent;

    public final ActivityInjectorImpl activityComponent;

    public Fragment fragment;

    public ComponentHolder2(
            AppComponent appComponent,
            ActivityRetainedComponent activityRetainedComponent,
            ActivityInjectorImpl activityComponent
    ) {
        this.appComponent = appComponent;
        this.activityRetainedComponent = activityRetainedComponent;
        this.activityComponent = activityComponent;
    }

    @Override
    public ComponentHolder2 fragment(Fragment fragment) {
        // Rejects a null fragment at once and returns itself so calls can be chained.
        this.fragment = Preconditions.checkNotNull(fragment);
        return this;
    }

    @Override
    public ActivityInjector build() {
        // Fails if fragment() was never called; the fragment is checked here but is not passed to
        // the injector.
        Preconditions.checkBuilderRequirement(fragment, Fragment.class);
        return new ActivityInjector(appComponent, activityComponent);
    }
}
