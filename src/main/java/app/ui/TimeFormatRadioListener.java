/*
 * Radio-group listener with two uses chosen by mode. Mode 0 saves the movie dashboard layout
 * number, and any other mode saves a time format pattern. Both write through AppPreferences.editor
 * and do nothing when it is null.
 */
package app.ui;

import android.content.SharedPreferences;
import android.widget.RadioGroup;

import app.database.AppPreferences;
import com.altvmobile.xtream.R;

public final class TimeFormatRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final int mode;

    public TimeFormatRadioListener(int i10) {
        this.mode = i10;
    }

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public final void onCheckedChanged(RadioGroup radioGroup, int i10) {
        switch (this.mode) {
            case 0:
                int i12;
                // radioMovieOnlyCat gives 3, radioMovieVertically gives 2, and any other id gives
                // 1.
                if (i10 == R.id.radioMovieOnlyCat) {
                    i12 = 3;
                } else if (i10 == R.id.radioMovieVertically) {
                    i12 = 2;
                } else {
                    i12 = 1;
                }
                SharedPreferences.Editor editor = AppPreferences.editor;
                if (editor != null) {
                    editor.putInt("movieDashboardContentView", i12);
                    editor.apply();
                    return;
                }
                return;
            default:
                // The patterns use date-format letters. "hh:mm a" is 12-hour with an AM/PM marker,
                // so 14:05 shows as 02:05 PM, while "HH:mm" is 24-hour and shows 14:05.
                if (i10 != R.id.radio12) {
                    // Any id other than radio12 or radio24, such as -1 when the group is cleared,
                    // falls back to the 12-hour pattern.
                    if (i10 != R.id.radio24) {
                        SharedPreferences.Editor editor2 = AppPreferences.editor;
                        if (editor2 != null) {
                            editor2.putString("time_format", "hh:mm a");
                            editor2.apply();
                            return;
                        }
                        return;
                    }
                    SharedPreferences.Editor editor3 = AppPreferences.editor;
                    if (editor3 != null) {
                        editor3.putString("time_format", "HH:mm");
                        editor3.apply();
                        return;
                    }
                    return;
                }
                SharedPreferences.Editor editor4 = AppPreferences.editor;
                if (editor4 != null) {
                    editor4.putString("time_format", "hh:mm a");
                    editor4.apply();
                    return;
                }
                return;
        }
    }
}
