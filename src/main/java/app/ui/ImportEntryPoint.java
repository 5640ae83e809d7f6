package app.ui;

/** Hilt entry point (generated-injector shape) of ImportActivity. */
public interface ImportEntryPoint {
    void injectImportActivity();
}
