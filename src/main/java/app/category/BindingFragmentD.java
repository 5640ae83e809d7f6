package app.category;

/** Hilt entry point (generated-injector shape) of ParentalCategoryFragment. */
public interface BindingFragmentD {
    /**
     * Takes no parameter, so no fragment instance is passed to the injector.
     */
    void inject();
}
