package app.ui;

/** Hilt entry point (generated-injector shape) of BackUpActivity. */
public interface BackUpActivityInjector {
    void injectBackUpActivity();
}
