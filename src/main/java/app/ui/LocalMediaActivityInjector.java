package app.ui;

/** Hilt entry point (generated-injector shape) of the local media MainActivity. */
public interface LocalMediaActivityInjector {
    void injectMainActivity();
}
