package app.ui;

/**
 * The fragment component (Hilt's FragmentC) with the injectors of the dashboard's screen
 * fragments, which have no injected fields.
 */
public abstract class Injector extends ComponentMarkers {

    public abstract void injectDashboard();

    public abstract void injectLive();

    public abstract void injectMovie();

    public abstract void injectSeries();

    public abstract void injectFavourites();

    public abstract void injectRecording();

    public abstract void injectProfiles();

    public abstract void injectSettings();
}
