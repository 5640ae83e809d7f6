package app.ui;

import com.velbevel.devplayer.activities.ParentalControlActivity;

public interface ParentalControlInjector {

    /** Injects dependencies into the given activity. */
    void injectParentalControl(ParentalControlActivity activity);
}
