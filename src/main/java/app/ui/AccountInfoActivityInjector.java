/*
 * Declares a single no-argument injection hook for an account-info activity.
 */
package app.ui;

public interface AccountInfoActivityInjector {

    void injectAccountInfoActivity();
}
