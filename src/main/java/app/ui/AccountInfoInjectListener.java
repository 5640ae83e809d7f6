/*
 * Runs member injection for the account-info activity when its context becomes available. It reads
 * and sets the activity's injected flag so that repeated callbacks return early.
 */
package app.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.velbevel.devplayer.activities.AccountInfoActivity;


public final class AccountInfoInjectListener implements OnContextAvailableListener {
    public final AccountInfoBaseActivity activity;

    public AccountInfoInjectListener(AccountInfoActivity accountInfoActivity) {
        this.activity = accountInfoActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        AccountInfoBaseActivity accountInfoBaseActivity = this.activity;
        if (accountInfoBaseActivity.injected) {
            return;
        }
        // The flag is set before injecting, so a callback re-entered during injection finds it
        // true and returns.
        accountInfoBaseActivity.injected = true;
        ((AccountInfoActivityInjector) accountInfoBaseActivity.generatedComponent()).injectAccountInfoActivity();
    }
}
