/*
 * Declares a single refresh callback for implementers to run when asked.
 */
package app.ui;

public interface Refreshable {

    public abstract void refresh();

}
