/*
 * Contract with a single method for injecting the M3U import activity.
 */
package app.ui;

public interface ImportM3uActivityInjector {
    void injectImportM3uActivity();
}
