package app.ui;

public interface Dismissable2 {
    void onDismiss();
}
