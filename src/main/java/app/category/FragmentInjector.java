/*
 * Single-method contract that passes a StreamFragment to an inject call.
 */
package app.category;

public interface FragmentInjector {
    void inject(StreamFragment fragment);
}
