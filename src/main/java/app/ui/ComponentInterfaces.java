/*
 * Gathers the activity-level injector and entry-point interfaces into one abstract type that is
 * also an ActivityComponent and GeneratedComponent, so one component type can answer the casts
 * made on the result of generatedComponent(), as HiltBaseActivity does with
 * ImmersiveActivityInjector and RecordingInjector with RecordingActivityInjector. The Hilt entry
 * points it includes supply the activity view-model factory behind
 * getDefaultViewModelProviderFactory() and the builder for fragment components.
 */
package app.ui;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;
import app.player.FileActivityInjector;
import app.player.LiveActivityInjector;
import app.player.PlayerActivityInjector;
import app.player.StreamActivityInjector;

public abstract class ComponentInterfaces
    implements AppUpdateActivityInjector,
        ActivityComponent,
        BackUpActivityInjector,
        BaseActivityInjector,
        ImmersiveActivityInjector,
        CatchUpCallback,
        DashboardCallback,
        EditProfileActivityInjector,
        ExternalPlayerActivityInjector,
        ImportEntryPoint,
        EpgEntryPoint,
        MovieDetailInjector,
        MultiUserBaseActivityInjector,
        AccountInfoActivityInjector,
        ParentalControlInjector,
        PlayerSelectionActivityInjector,
        RecordingActivityInjector,
        SettingActivityInjector,
        ClearActivityEntryPoint,
        ExternalPlayerListEntryPoint,
        SeriesDetailEntryPoint,
        Syncable,
        ImportM3uActivityInjector,
        FileActivityInjector,
        LiveActivityInjector,
        PlayerActivityInjector,
        StreamActivityInjector,
        LocalMediaActivityInjector,
        DefaultViewModelFactories.ActivityEntryPoint,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        GeneratedComponent {
}
