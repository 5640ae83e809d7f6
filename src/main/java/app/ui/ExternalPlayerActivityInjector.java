package app.ui;

/** Hilt entry point (generated-injector shape) of AddedExternalPlayerActivity. */
public interface ExternalPlayerActivityInjector {
    void injectAddedExternalPlayerActivity();
}
