package app.ui;

public interface Syncable {
    void onSync();
}
