package app.ui;

/** A screen whose set-up runs once its context is available (ActivityStartListener). */
public interface ActivityHost {

    void start();
}
