/*
 * Injects a ClearActivity once its context becomes available, calling injectClearActivity on the
 * activity's component.
 */
package app.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.velbevel.devplayer.activities.ClearActivity;

public final class ClearActivityInjector implements OnContextAvailableListener {
    public final ClearActivityBase activity;

    public ClearActivityInjector(ClearActivity clearActivity) {
        this.activity = clearActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        ClearActivityBase<?> clearActivity = this.activity;
        // The shared injected flag is set before injecting, so any later context callback on the
        // same activity skips the call.
        if (!clearActivity.injected) {
            clearActivity.injected = true;
            ((ClearActivityEntryPoint) clearActivity.generatedComponent()).injectClearActivity();
        }
    }
}
