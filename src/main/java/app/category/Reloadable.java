/*
 * Single-method contract exposing a no-argument reload call with no result.
 */
package app.category;

public interface Reloadable {
    void reload();
}
