/*
 * Handles clicks for many unrelated views through one listener class, where kind picks the branch
 * and target and extra carry the objects that branch casts and uses. Branches save an EPG URL,
 * forward EPG, app and stream selections to adapter listeners, toggle password visibility, clear a
 * category search, step a sleep timer, or close a dialog and run its callback. Kinds 0 to 6 have
 * their own branches and every other kind falls to the dialog branch. A wrong kind or mismatched
 * objects therefore surface as ClassCastException at click time.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.interfaces.MovieDetailCallback;
import app.binding.CategoryFragmentBinding;
import app.binding.FilterDialogBinding;
import app.binding.LogFragmentBinding;
import app.category.CategoryFragment;
import app.category.LoginFragment;
import app.database.AppPreferences;
import app.player.adapters.ChannelListAdapter;
import app.ui2.CatchUpEpgAdapter;
import app.ui2.CategoryAdapter;
import app.ui2.InstalledAppsAdapter;
import app.util.AppHelpersKt;
import app.util.CustomToast;
import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Ref;

import com.altvmobile.xtream.R;
import com.velbevel.devplayer.activities.SettingActivity;
import com.velbevel.devplayer.models.CategoryModel;
import com.velbevel.devplayer.models.EpgListing;
import com.velbevel.devplayer.models.StreamDataModel;

import java.util.ArrayList;

public final class ClickDispatcher implements View.OnClickListener {

    public final int kind;

    public final Object target;

    public final Object extra;

    /**
     * The order of target and extra differs by kind: the binding comes first for kinds 0 and 4 and
     * the owning object first elsewhere, so callers must follow each branch's casts.
     */
    public ClickDispatcher(int kind, Object target, Object extra) {

        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object target = this.target;
        Object extra = this.extra;
        switch (kind) {
            case 0:
                saveEpgUrl((FilterDialogBinding) target,
                        (SettingActivity) extra, view);
                return;
            case 1:
                {
                    CatchUpEpgAdapter adapter = (CatchUpEpgAdapter) target;
                    EpgListing listing = (EpgListing) extra;
                    adapter.listener.onItemClick(listing);
                    return;
                }
            case 2:
                {
                    InstalledAppsAdapter adapter = (InstalledAppsAdapter) target;
                    ApplicationInfo info = (ApplicationInfo) extra;
                    // The label is resolved with the adapter's PackageManager on every click
                    // rather than cached.
                    String label = info.loadLabel(adapter.packageManager).toString();
                    String packageName = info.packageName;
                    adapter.listener.onAppSelected(label, packageName);
                    return;
                }
            case 3:
                {
                    LoginFragment fragment = (LoginFragment) target;
                    LogFragmentBinding binding = (LogFragmentBinding) extra;
                    // Flips the fragment's flag and acts on the new value. True shows plain text
                    // with the ic_eye icon; false masks the text with the ic_eye_hide icon.
                    boolean visible = fragment.passwordVisible ^= true;
                    ImageView toggle = binding.ivPasswordToggle;
                    TextView password = binding.etPassword;
                    if (visible) {
                        password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        Context context = fragment.getContext();
                        // The icon is skipped when the fragment has no context, but the
                        // transformation method is still applied in both branches.
                        if (context != null) {
                            toggle.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_eye));
                        }
                    } else {
                        Context context = fragment.getContext();
                        if (context != null) {
                            toggle.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_eye_hide));
                        }
                        password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    return;
                }
            case 4:
                {
                    CategoryFragmentBinding binding = (CategoryFragmentBinding) target;
                    CategoryFragment fragment = (CategoryFragment) extra;
                    // Clears the field and, when the adapter exists, re-runs its filter with an
                    // empty query, then hides the cancel icon.
                    binding.searchText.setText("");
                    CategoryAdapter adapter = fragment.getCategoryAdapter();
                    if (adapter != null) {
                        adapter.getFilter().filter("");
                    }
                    AppHelpersKt.setHidden(binding.ivCancelSearch, true);
                    return;
                }
            case 5:
                {
                    ChannelListAdapter adapter = (ChannelListAdapter) target;
                    StreamDataModel model = (StreamDataModel) extra;
                    int position = model.getNum();
                    // Selected is true when the clicked stream's num equals the adapter's selected
                    // id. The listener gets it together with the adapter's category and whole
                    // list.
                    boolean selected = adapter.getSelectedId() == position;
                    CategoryModel category = adapter.category;
                    ArrayList<StreamDataModel> streams = adapter.getList();
                    adapter.listener.onStreamClick(model, category, streams, selected);
                    return;
                }
            case 6:
                {
                    // setTimer function
                    Ref.IntRef sleepTime = (Ref.IntRef) target;
                    TextView textView = (TextView) extra;

                    int minutes = sleepTime.element;
                    // Steps by 15 while the value is below 120. From 105 it becomes 120 and then
                    // stays there, but a start value off the 15 grid, such as 110, becomes 125.
                    if (minutes < 120) {
                        minutes += 15;
                        sleepTime.element = minutes;
                    }
                    // The label always shows the stored value, even when no step was taken, for
                    // example "120 Min" at the cap.
                    String timeLabel = new StringBuilder().append(sleepTime.element).append(" Min").toString();

                    if (textView != null) {
                        textView.setText(timeLabel);
                    }
                    return;
                }
            default:
                {
                    // Dismisses first, so onAction runs with the dialog already closing.
                    Dialog dialog = (Dialog) target;
                    MovieDetailCallback callBack = (MovieDetailCallback) extra;
                    dialog.dismiss();
                    callBack.onAction();
                    return;
                }
        }
    }


    /**
     * Validates the trimmed text. Empty input sets an error on the field, a string URLUtil rejects
     * shows an error toast, and a valid URL is stored under epg_url with a success toast.
     */
    private static void saveEpgUrl(FilterDialogBinding binding, SettingActivity activity, View view) {

        EditText editText = binding.editEpgUrl;
        String obj = editText.getText().toString().trim();

        if (obj.length() == 0) {
            editText.setError(activity.getString(R.string.required));
        } else if (!URLUtil.isValidUrl(obj)) {
            String string = activity.getString(R.string.url_not_valid);
            if (string != null && string.length() != 0) {
                // 3000 and 3 are passed to CustomToast as given, and the toast is shown only when
                // the resource string is non-empty.
                CustomToast.ToastFactory.makeToast(3000, 3, activity, string).show();
            }
        } else {
            // If the shared editor is null nothing is stored, yet the success toast below still
            // appears.
            SharedPreferences.Editor editor = AppPreferences.editor;
            if (editor != null) {
                editor.putString("epg_url", obj);
                editor.apply();
            }
            String string2 = activity.getString(R.string.save_successfully);
            if (string2 != null && string2.length() != 0) {
                CustomToast.ToastFactory.makeToast(3000, 1, activity, string2).show();
            }
        }
    }

}
