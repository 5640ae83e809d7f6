/*
 * Single-method contract exposing a no-argument start call with no result.
 */
package app.category;

public interface Startable {
    void start();
}
