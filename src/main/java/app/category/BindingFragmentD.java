package app.category;

/** Hilt entry point (generated-injector shape) of CategoryFragment3. */
public interface BindingFragmentD {
    void inject();
}
