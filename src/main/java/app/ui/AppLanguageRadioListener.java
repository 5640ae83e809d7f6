/*
 * Handles a pick in the language radio group: it turns the checked button into a language code,
 * shows a toast naming the language, saves the code under the "language" preference, and then asks
 * LocaleHelper to apply the locale to the activity.
 */
package app.ui;

import android.content.SharedPreferences;
import android.widget.RadioGroup;

import app.binding.ActivityAppLanguageBinding;
import app.database.AppPreferences;
import app.util.CustomToast;
import app.util.LocaleHelper;
import com.altvmobile.xtream.R;
import kotlin.jvm.internal.Intrinsics;
import com.velbevel.devplayer.activities.AppLanguageActivity;

public final class AppLanguageRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final AppLanguageActivity activity;
    public final String[] languageCodes;

    public AppLanguageRadioListener(AppLanguageActivity appLanguageActivity, String[] strArr) {
        this.activity = appLanguageActivity;
        this.languageCodes = strArr;
    }

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public final void onCheckedChanged(RadioGroup radioGroup, int i10) {
        AppLanguageActivity appLanguageActivity = this.activity;
        Intrinsics.checkNotNullParameter(appLanguageActivity, "this$0");
        String[] strArr = this.languageCodes;
        Intrinsics.checkNotNullParameter(strArr, "$languageCodeArray");
        // The checked button's id is used directly as the array index, so button ids must equal
        // positions in languageCodes. An id outside the array, such as -1 when the group is
        // cleared, throws ArrayIndexOutOfBoundsException.
        String str = strArr[((ActivityAppLanguageBinding) appLanguageActivity.getBinding()).radioGroup.getCheckedRadioButtonId()];
        String languageName = LocaleHelper.INSTANCE.getLanguageName(str);
        String string = appLanguageActivity.getString(R.string.language_selected);
        StringBuilder sb2 = new StringBuilder();
        sb2.append(languageName);
        sb2.append(" ");
        sb2.append(string);
        String sb3 = sb2.toString();
        if (sb3 != null && sb3.length() != 0) {
            CustomToast.Companion.makeToast(3000, 1, appLanguageActivity, sb3).show();
        }
        SharedPreferences.Editor editor = AppPreferences.editor;
        // With no editor the choice is not saved, but the toast and the locale change still
        // happen.
        if (editor != null) {
            editor.putString("language", str);
            editor.apply();
        }
        // The flag is set before applyLocale runs, so the activity already holds it during the
        // locale change.
        appLanguageActivity.setFromDashboard(true);
        LocaleHelper.INSTANCE.applyLocale(appLanguageActivity);
    }
}
