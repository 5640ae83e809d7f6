/*
 * Performs member injection of MultiUserActivity through its base's generated component when the
 * activity's context becomes available.
 */
package app.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.velbevel.devplayer.activities.MultiUserActivity;

/** Injects MultiUserActivity once its context is available (the Hilt_ base's listener). */
public final class ActivityContextListener implements OnContextAvailableListener {

    public final BaseHiltActivity<?> activity;

    public ActivityContextListener(MultiUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        BaseHiltActivity<?> base = this.activity;
        // The flag on the base lets injection run at most once, even if the context becomes
        // available again.
        if (!base.injected) {
            base.injected = true;
            ((MultiUserBaseActivityInjector) base.generatedComponent()).injectMultiUserActivity();
        }
    }
}
