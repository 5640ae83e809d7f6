package app.ui;

/** Hilt entry point (generated-injector shape) of EnterActivity. */
public interface BaseActivityInjector {
    void injectEnterActivity();
}
