package app.category;

/** Hilt entry point (generated-injector shape) of CategoryRowsFragment. */
public interface FragmentEntryPoint {
    /**
     * ViewBindingFragmentBase.injectFragment casts the generated component to this type to call
     * it.
     */
    void inject(CategoryRowsFragment fragment);
}
