/*
 * Click handler for an EPG URL dialog. A blank entry gets a required error and keeps the dialog
 * open. Otherwise the dialog closes, the text is saved under the "epg_url" preference, and the EPG
 * import activity is started.
 */
package app.util;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;

import com.altvmobile.xtream.R;
import com.velbevel.devplayer.activities.ImportEPGActivity;

import app.database.AppPreferences;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import kotlin.jvm.internal.Intrinsics;

public final class SaveEpgUrlListener implements View.OnClickListener {
    public final EditText urlInput;
    public final Dialog dialog;
    /**
     * Set to false by the only constructor, so onClick always goes on to start the import
     * activity.
     */
    public final boolean skipImport;
    public final Context context;

    public SaveEpgUrlListener(EditText urlInput, Dialog dialog, ViewComponentManager.FragmentContextWrapper context) {
        this.urlInput = urlInput;
        this.dialog = dialog;
        this.skipImport = false;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        boolean isBlank;
        Dialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        Context context = this.context;
        Intrinsics.checkNotNullParameter(context, "$context");
        EditText urlInput = this.urlInput;
        String epgUrl = urlInput.getText().toString();
        // Only the blank check uses the trimmed text; the URL is stored as entered
        String trimmedUrl = epgUrl.trim();
        // Whitespace-only text such as "   " trims to length 0 and counts as blank.
        if (!(trimmedUrl.length() > 0)) {
            isBlank = true;
        } else {
            isBlank = false;
        }
        if (isBlank) {
            urlInput.setError(AppHelpersKt.getStringById(R.string.required));
            return;
        }
        dialog.dismiss();
        // The save is skipped when AppPreferences.editor is null, but the import activity still
        // starts; apply writes to storage asynchronously.
        SharedPreferences.Editor editor = AppPreferences.editor;
        if (editor != null) {
            editor.putString("epg_url", epgUrl);
            editor.apply();
        }
        if (!this.skipImport) {
            context.startActivity(new Intent(context, ImportEPGActivity.class));
        }
    }
}
