package app.ui;

import com.velbevel.devplayer.activities.AccountInfoActivity;

import hooks.ContextReadyListener;

public final class AccountInfoInjectListener implements ContextReadyListener {
    public final AccountInfoBaseActivity activity;

    public AccountInfoInjectListener(AccountInfoActivity accountInfoActivity) {
        this.activity = accountInfoActivity;
    }

    @Override
    public final void onContextReady() {
        AccountInfoBaseActivity accountInfoBaseActivity = this.activity;
        if (accountInfoBaseActivity.injected) {
            return;
        }
        accountInfoBaseActivity.injected = true;
        ((Refreshable2) accountInfoBaseActivity.generatedComponent()).injectAccountInfoActivity();
    }
}
