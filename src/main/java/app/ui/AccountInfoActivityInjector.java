package app.ui;

public interface Refreshable2 {

    void injectAccountInfoActivity();
}
