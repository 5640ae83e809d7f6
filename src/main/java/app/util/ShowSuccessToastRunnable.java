/*
 * Runnable that shows a fixed success message as a custom toast on the given activity, with the
 * toast type chosen by the caller.
 */
package app.util;

import android.app.Activity;

import com.velbevel.devplayer.activities.ImportM3uActivity;

public final class ShowSuccessToastRunnable implements Runnable {
    public final String message;
    public final Activity activity;
    /**
     * Passed through as the first argument of makeToast; this class gives it no meaning of its
     * own.
     */
    public final int toastType;

    public ShowSuccessToastRunnable(int toastType, ImportM3uActivity importM3uActivity) {
        this.message = "Movies, Series and Live updated successfully";
        this.activity = importM3uActivity;
        this.toastType = toastType;
    }

    @Override
    public final void run() {
        String message = this.message;
        boolean isEmpty = message == null || message.length() == 0;
        if (!isEmpty) {
            Activity activity = this.activity;
            // A null activity skips the toast instead of failing.
            if (activity != null) {
                if (!(message == null || message.length() == 0)) {
                    CustomToast.ToastFactory.INSTANCE.makeToast(this.toastType, 1, activity, message).show();
                }
            }
        }
    }
}
