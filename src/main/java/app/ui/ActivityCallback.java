/*
 * Listener that, when the activity's context becomes available, calls injectIfNecessary on the
 * activity it was given, so injection happens during activity creation.
 */
package app.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class ActivityCallback implements OnContextAvailableListener {

    public final HiltBaseActivity activity;

    public ActivityCallback(HiltBaseActivity aIpAddressActivity) {

        this.activity = aIpAddressActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // Runs once per context-available event registered on the activity; any guarding against
        // repeat injection is left to injectIfNecessary.
        ActivityCallback activityCallback = this;
        // Inject if necessary
        activityCallback.activity.injectIfNecessary();
    }
}
