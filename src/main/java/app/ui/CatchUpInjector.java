/*
 * Injects a CatchUpActivity once its context becomes available by passing it to the
 * CatchUpCallback taken from its component; the activity's injected flag makes later context
 * callbacks do nothing.
 */
package app.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.velbevel.devplayer.activities.CatchUpActivity;


public final class CatchUpInjector implements OnContextAvailableListener {
    public final CatchUpBaseActivity activity;

    public CatchUpInjector(CatchUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        if (!this.activity.injected) {
            this.activity.injected = true;
            ((CatchUpCallback) this.activity.generatedComponent()).handleCatchUp((CatchUpActivity) this.activity);
        }
    }
}
