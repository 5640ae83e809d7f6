package app.ui;

public final class CastHelper {

    public final AppComponent appComponent;

    public final ActivityRetainedComponent activityComponent;

    public CastHelper(AppComponent appComponent,
                      ActivityRetainedComponent activityComponent) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
    }
}
