/*
 * Builds a ViewModelFactory for Hilt from the app and activity-retained components given at
 * construction. savedStateHandle must be supplied before build, and it returns this so the calls
 * chain.
 */
package app.ui;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.internal.Preconditions;

public final class CastHelper implements ViewModelComponentBuilder {

    public final AppComponent appComponent;

    public final ActivityRetainedComponent activityComponent;

    public SavedStateHandle savedStateHandle;

    public CastHelper(AppComponent appComponent,
                      ActivityRetainedComponent activityComponent) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
    }

    @Override
    public CastHelper savedStateHandle(SavedStateHandle handle) {
        // Rejects a null handle at once instead of letting build fail on it later.
        this.savedStateHandle = Preconditions.checkNotNull(handle);
        return this;
    }

    @Override
    public ViewModelFactory build() {
        // Throws IllegalStateException when savedStateHandle was never called, so callers must set
        // the handle before building.
        Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
        return new ViewModelFactory(appComponent, activityComponent);
    }
}
