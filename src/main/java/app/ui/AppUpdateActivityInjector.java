package app.ui;

/** Hilt entry point (generated-injector shape) of AppUpdateActivity. */
public interface AppUpdateActivityInjector {
    void injectAppUpdateActivity();
}
