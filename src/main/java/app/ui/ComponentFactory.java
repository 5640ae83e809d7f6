package app.ui;

public final class ComponentFactory implements wb.a_2 {
    public final AppComponent appComponent;
    public final ActivityRetainedComponent activityRetainedComponent;

    public ComponentFactory(AppComponent appComponent, ActivityRetainedComponent activityRetainedComponent) {

        this.appComponent = appComponent;
        this.activityRetainedComponent = activityRetainedComponent;
    }
}
