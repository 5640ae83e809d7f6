/*
 * Declares a one-method callback contract through which implementers receive a CatchUpActivity
 * instance.
 */
package app.ui;

import com.velbevel.devplayer.activities.CatchUpActivity;

public interface CatchUpCallback {
    void handleCatchUp(CatchUpActivity activity);
}
