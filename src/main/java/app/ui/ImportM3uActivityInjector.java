package app.ui;

public interface Refreshable3 {
    void onLoaded();
}
