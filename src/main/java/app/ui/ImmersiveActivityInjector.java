package app.ui;

/** Hilt entry point (generated-injector shape) of the ImmersiveBaseActivity screens. */
public interface ImmersiveActivityInjector {
    void injectImmersiveActivity();
}
