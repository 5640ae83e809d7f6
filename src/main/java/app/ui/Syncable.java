/*
 * Declares one no-argument void method, injectM3uLogActivity, for implementing classes to provide.
 */
package app.ui;

public interface Syncable {
    void injectM3uLogActivity();
}
