package app.ui;

/** Hilt entry point (generated-injector shape) of SettingActivity. */
public interface SettingActivityInjector {
    void injectSettingsActivity();
}
