/*
 * Saves a radio-group choice to shared preferences. Mode 0 stores the EPG source, and any other
 * mode stores the live dashboard layout.
 */
package app.ui;

import android.content.SharedPreferences;
import android.widget.RadioGroup;

import app.database.AppPreferences;
import com.altvmobile.xtream.R;

public final class ViewModeRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final int mode;

    public ViewModeRadioListener(int mode) {

        this.mode = mode;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        int mode = this.mode;
        switch (mode) {
            case 0:
                saveEpgSource(radioGroup, checkedId);
                break;
            default:
                saveLiveDashboardView(radioGroup, checkedId);
                break;
        }
    }


    private static void saveEpgSource(RadioGroup radioGroup, int checkedId) {

        // Only radioInternal yields false; radioExternalEpg and any unexpected id store true.
        int external = 1;
        if (checkedId != R.id.radioExternalEpg && checkedId == R.id.radioInternal) {
            external = 0;
        }

        SharedPreferences.Editor editor = AppPreferences.editor;
        if (editor != null) {
            editor.putBoolean("external_epg", external != 0);
            editor.apply();
        }
    }

    private static void saveLiveDashboardView(RadioGroup radioGroup, int checkedId) {

        // radioLiveVertically maps to 2, radioLiveOnlyCat to 3, and any other id to 1.
        int viewType = checkedId != R.id.radioLiveVertically ? checkedId == R.id.radioLiveOnlyCat ? 3 : 1 : 2;


        // With a null editor the choice is not saved and no error is raised.
        SharedPreferences.Editor editor = AppPreferences.editor;
        if (editor != null) {
            editor.putInt("liveDashboardView", viewType);
            editor.apply();
        }
    }

}
