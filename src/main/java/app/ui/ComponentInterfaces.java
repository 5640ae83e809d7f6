package app.ui;

import internal.GeneratedComponent;
import lifecycle.DefaultViewModelFactories;
import local.LocalMediaActivityInjector;
import local.LocalPlayerActivityInjector;
import app.player.FileActivityInjector;
import app.player.LiveActivityInjector;
import app.player.PlayerActivityInjector;
import app.player.StreamActivityInjector;

public abstract class ComponentInterfaces
    implements AppUpdateActivityInjector,
        BackUpActivityInjector,
        BaseActivityInjector,
        ImmersiveActivityInjector,
        CatchUpCallback,
        DashboardActivityInjector,
        EditProfileActivityInjector,
        ExternalPlayerActivityInjector,
        ImportActivityInjector,
        LogActivityInjector,
        MovieDetailInjector,
        MovieSeriesActivityInjector,
        MultiUserBaseActivityInjector,
        MultiUserMainActivityInjector,
        ProfileActivityInjector,
        ParentalControlInjector,
        PlayerSelectionActivityInjector,
        Dismissable2,
        SettingActivityInjector,
        SportsActivityInjector,
        StreamCatActivityInjector,
        FileActivityInjector,
        LiveActivityInjector,
        PlayerActivityInjector,
        StreamActivityInjector,
        LocalMediaActivityInjector,
        LocalPlayerActivityInjector,
        DefaultViewModelFactories.ActivityEntryPoint,
        dagger.hilt.android.internal.managers.f_2.a_2,
        GeneratedComponent {
}
