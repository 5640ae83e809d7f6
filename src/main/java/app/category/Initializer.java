/*
 * ViewBindingFragmentC casts its generated component to this and calls initialize.
 */
package app.category;

public interface Initializer {
    void initialize();
}
