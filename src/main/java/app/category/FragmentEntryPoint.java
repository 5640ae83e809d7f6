package app.category;

/** Hilt entry point (generated-injector shape) of CategoryFragment2. */
public interface FragmentEntryPoint {
    void inject(CategoryFragment2 fragment);
}
