/*
 * Saves the chosen cast type each time the radio selection changes.
 */
package app.ui;

import android.content.SharedPreferences;
import android.widget.RadioGroup;

import com.altvmobile.xtream.R;

import app.database.AppPreferences;

public final class CastTypeListener implements RadioGroup.OnCheckedChangeListener {
    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // True for every id except radioOtherCast: choosing radioOtherCast stores false, and
        // choosing radioChromeCastOnly stores true.
        boolean castType = checkedId == R.id.radioChromeCastOnly || checkedId != R.id.radioOtherCast;

        SharedPreferences.Editor editor = AppPreferences.editor;
        if (editor != null) {
            editor.putBoolean("castType", castType);
            editor.apply();
        }
    }
}
