package app.category;

/** Hilt entry point (generated-injector shape) of CategoryFragment. */
public interface ReloadableFragment {
    void inject();
}
