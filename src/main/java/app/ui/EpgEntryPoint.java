package app.ui;

/** Hilt entry point (generated-injector shape) of ImportEPGActivity. */
public interface EpgEntryPoint {
    void injectImportEPGActivity();
}
