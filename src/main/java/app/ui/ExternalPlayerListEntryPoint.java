package app.ui;

/** Hilt entry point (generated-injector shape) of ShowExternalPlayerListActivity. */
public interface ExternalPlayerListEntryPoint {
    void injectExternalPlayerList();
}
