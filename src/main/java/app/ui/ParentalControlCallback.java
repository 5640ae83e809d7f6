package app.ui;

import com.velbevel.devplayer.activities.ParentalControlActivity;

import app.hilt.OnContextAvailableListener;

public final class ParentalControlCallback implements OnContextAvailableListener {

    public final BaseParentalControlActivity host;

    public ParentalControlCallback(ParentalControlActivity host)
    {
        super();
        this.host = host;
    }

    @Override
    public final void onContextAvailable() {
        if (!host.injected) {
            host.injected = true;
            ((ParentalControlInjector) host.generatedComponent())
                    .injectParentalControl((ParentalControlActivity) host);
        }
    }
}
