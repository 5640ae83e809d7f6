/*
 * Single-method callback whose onClose holds an implementer's close handling.
 */
package app.ui;

public interface Closable {

    void onClose();
}
