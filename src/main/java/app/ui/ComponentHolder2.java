package app.ui;

public final class ComponentHolder2 {
    public final AppComponent appComponent;

    public final ActivityInjectorImpl activityComponent;

    public ComponentHolder2(
            AppComponent appComponent,
            ActivityRetainedComponent activityRetainedComponent,
            ActivityInjectorImpl activityComponent
    ) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
    }
}
