package app.ui;

/** Hilt entry point (generated-injector shape) of ClearActivity. */
public interface ClearActivityEntryPoint {
    void injectClearActivity();
}
