/*
 * Declares a single no-argument hook for implementers; callers get no result back.
 */
package app.ui;

public interface Updatable {
    void onUpdate();
}
