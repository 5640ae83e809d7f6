/*
 * Single-method contract that passes a StreamCatFragment to an inject call.
 */
package app.category;

public interface CategoryDialogCallback {
    void inject(StreamCatFragment fragment);
}
