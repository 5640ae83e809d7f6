package app.ui;

import app.ui.ActivityRetainedComponent;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import internal.GeneratedComponent;

public abstract class ActivityComponentContract
    implements ActivityRetainedComponent,
        ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        dagger.hilt.android.internal.managers.c_2.c_3,
        GeneratedComponent {
}
