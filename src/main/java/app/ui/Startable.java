/*
 * Single-method callback whose onStart holds an implementer's start handling.
 */
package app.ui;

public interface Startable {

    void onStart();
}
