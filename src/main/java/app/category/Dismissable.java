/*
 * Single-method contract exposing a no-argument dismiss call with no result.
 */
package app.category;

public interface Dismissable {
    void dismiss();
}
