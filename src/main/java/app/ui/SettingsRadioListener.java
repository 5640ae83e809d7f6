/*
 * Radio-group listener that turns the checked button id into a stored preference. The mode chooses
 * which one: the live stream format extension, the decoder flag, or the series dashboard layout
 * number. Each write is skipped when AppPreferences.editor is null.
 */
package app.ui;

import android.content.SharedPreferences;
import android.widget.RadioGroup;

import app.database.AppPreferences;
import com.altvmobile.xtream.R;

public final class SettingsRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final int mode;

    public SettingsRadioListener(int i10) {
        this.mode = i10;
    }

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public final void onCheckedChanged(RadioGroup radioGroup, int i10) {
        switch (this.mode) {
            case 0:
                // For example, radioMpd stores ".mpd", and an id that matches none of the three
                // buttons stores the empty default.
                String str = i10 != R.id.radioM3u8 ? i10 != R.id.radioMpd ? i10 != R.id.radioTs ? "" : ".ts" : ".mpd" : ".m3u8";
                SharedPreferences.Editor editor = AppPreferences.editor;
                if (editor != null) {
                    editor.putString("live_format", str);
                    editor.apply();
                    return;
                }
                return;
            case 1:
                boolean z10 = true;
                // True only for radioHardwareDecode; any other id, including -1 when the group is
                // cleared, saves false.
                if (i10 != R.id.radioHardwareDecode) {
                    z10 = false;
                }
                SharedPreferences.Editor editor2 = AppPreferences.editor;
                if (editor2 != null) {
                    editor2.putBoolean("decoder", z10);
                    editor2.apply();
                    return;
                }
                return;
            default:
                int i14;
                // radioSeriesOnlyCat gives 3, radioSeriesVertically gives 2, and any other id
                // gives 1.
                if (i10 == R.id.radioSeriesOnlyCat) {
                    i14 = 3;
                } else if (i10 == R.id.radioSeriesVertically) {
                    i14 = 2;
                } else {
                    i14 = 1;
                }
                SharedPreferences.Editor editor3 = AppPreferences.editor;
                if (editor3 != null) {
                    editor3.putInt("seriesDashboardContentView", i14);
                    editor3.apply();
                    return;
                }
                return;
        }
    }
}
