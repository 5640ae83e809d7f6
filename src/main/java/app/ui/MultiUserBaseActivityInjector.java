package app.ui;

/** Hilt entry point (generated-injector shape) of MultiUserActivity. */
public interface MultiUserBaseActivityInjector {
    void injectMultiUserActivity();
}
