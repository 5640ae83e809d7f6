/*
 * Injects the backup activity once, on its first context-available callback.
 */
package app.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.velbevel.devplayer.activities.BackUpActivity;


public final class BackUpActivityCallback implements OnContextAvailableListener {

    public final BaseBackUpActivity host;

    public BackUpActivityCallback(BackUpActivity host)
    {
        super();
        this.host = host;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // The host's injected flag makes any later callback do nothing.
        if (!host.injected) {
            host.injected = true;
            ((BackUpActivityInjector) host.generatedComponent()).injectBackUpActivity();
        }
    }
}
