/*
 * Single-method callback whose onDismiss2 holds an implementer's dismiss handling.
 */
package app.ui;

public interface Dismissable {

    void onDismiss2();
}
