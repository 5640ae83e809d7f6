/*
 * Declares one method, refresh2, for implementers to define.
 */
package app.ui;

public interface Refreshable4 {
    void refresh2();
}
