package app.ui;

/** Entry point the application (BaseHiltApplication) injects itself through; the app has no injected fields. */
public interface ApplicationInjector {
    void inject();
}
