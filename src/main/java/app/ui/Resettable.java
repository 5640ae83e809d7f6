/*
 * Declares a single no-argument, void method that implementing classes must provide.
 */
package app.ui;

public interface Resettable {
    void onReset();
}
