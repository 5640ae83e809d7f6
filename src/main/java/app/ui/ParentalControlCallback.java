/*
 * Injects the parental control activity once, on its first context-available callback, using the
 * host's injected flag so later callbacks do nothing.
 */
package app.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.velbevel.devplayer.activities.ParentalControlActivity;


public final class ParentalControlCallback implements OnContextAvailableListener {

    public final BaseParentalControlActivity host;

    public ParentalControlCallback(ParentalControlActivity host)
    {
        super();
        this.host = host;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // The host is cast back to ParentalControlActivity because the injector takes that
        // concrete type.
        if (!host.injected) {
            host.injected = true;
            ((ParentalControlInjector) host.generatedComponent())
                    .injectParentalControl((ParentalControlActivity) host);
        }
    }
}
