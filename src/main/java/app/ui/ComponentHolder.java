/*
 * Hilt builder that turns the stored app component into an ActivityRetainedComponent, creating a
 * new one on every build call.
 */
package app.ui;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;

public final class ComponentHolder implements ActivityRetainedComponentBuilder {
    public final AppComponent appComponent;

    public ComponentHolder(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public ActivityRetainedComponent build() {
        return new ActivityRetainedComponent(appComponent);
    }
}
