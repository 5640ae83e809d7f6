/*
 * Routes click events for several screens through one listener, and the action code chooses how
 * target and payload are cast and used. Action 0 starts a speed test. Actions 1 to 4 forward the
 * clicked model or season from an adapter to its callback, and 5 lowers a playback speed value and
 * shows it. Any other action reports index 3 to a listener and closes a dialog. The objects passed
 * in must match the types their action expects, or the casts in onClick throw ClassCastException.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import app.binding.ActivitySpeedTestBinding;
import app.listeners.IndexListener;
import app.runnables.ActionRunnable;
import app.speedtest.SpeedTester;
import app.ui2.BackdropPagerAdapter;
import app.ui2.PlaylistCategoryAdapter;
import app.ui2.SeasonCategoryAdapter;
import app.ui2.SeasonCategoryAdapter2;
import app.util.CustomToast;

import com.velbevel.devplayer.activities.SpeedTestActivity;
import com.velbevel.devplayer.models.CategoryModel;
import com.velbevel.devplayer.models.StreamDataModel;

import java.text.DecimalFormat;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class ClickActionHandler implements View.OnClickListener {
    public final int action;
    public final Object target;
    public final Object payload;

    public ClickActionHandler(int action, Object target, Object payload) {
        this.action = action;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        Object payload = this.payload;
        Object target = this.target;
        switch (action) {
            case 0:
                {
                    ActivitySpeedTestBinding binding = (ActivitySpeedTestBinding) target;
                    SpeedTestActivity activity = (SpeedTestActivity) payload;
                    Intrinsics.checkNotNullParameter(binding, "$this_apply");
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    View startButton = binding.startButton;
                    // The button is disabled before any work so repeated clicks cannot start a
                    // second test. In these files only the default branch of UiUpdateTask
                    // re-enables it.
                    startButton.setEnabled(false);
                    try {
                        // The tester is created and started once, then reused by later clicks.
                        if (activity.speedTester == null) {
                            (activity.speedTester = new SpeedTester()).start();
                        }
                        ((ActivitySpeedTestBinding) activity.getBinding()).progressBar.setVisibility(View.VISIBLE);
                        DecimalFormat format = new DecimalFormat("#.##");
                        // The follow-up work runs on a new background thread through
                        // ActionRunnable action 3. It is given the activity and a formatter that
                        // keeps at most two decimals.
                        new Thread(new ActionRunnable(3, activity, format)).start();
                    } catch (Exception e) {
                        e.printStackTrace();
                        String message = e.getMessage();
                        // A toast appears only when the exception carries a non-empty message;
                        // otherwise the failure is just printed.
                        if (!(message == null || message.length() == 0)) {
                            CustomToast.ToastFactory.makeToast(3000, 3, activity, message).show();
                        }
                    }
                    return;
                }
            case 1:
                {
                    BackdropPagerAdapter adapter = (BackdropPagerAdapter) target;
                    StreamDataModel model = (StreamDataModel) payload;
                    Intrinsics.checkNotNullParameter(adapter, "this$0");
                    Intrinsics.checkNotNullParameter(model, "$model");
                    // Selection is handed to the adapter's callbacks; no adapter state changes
                    // here.
                    adapter.callBacks.onMovieSelected(model);
                    return;
                }
            case 2:
                {
                    SeasonCategoryAdapter holder = (SeasonCategoryAdapter) target;
                    String season = (String) payload;
                    Intrinsics.checkNotNullParameter(holder, "this$0");
                    // A null season is passed on as an empty string, so the listener never
                    // receives null.
                    String selected = season == null ? "" : season;
                    holder.listener.onSeasonSelected(selected);
                    return;
                }
            case 3:
                {
                    SeasonCategoryAdapter2 adapter = (SeasonCategoryAdapter2) target;
                    CategoryModel model = (CategoryModel) payload;
                    Intrinsics.checkNotNullParameter(adapter, "this$0");
                    Intrinsics.checkNotNullParameter(model, "$model");
                    // The selection is stored before the listener is called and before
                    // refreshSelection redraws the rows, so both see the new category.
                    adapter.selectedCategory = model;
                    adapter.listener.onCategorySelected(model);
                    adapter.refreshSelection();
                    return;
                }
            case 4:
                {
                    PlaylistCategoryAdapter adapter = (PlaylistCategoryAdapter) target;
                    CategoryModel model = (CategoryModel) payload;
                    Intrinsics.checkNotNullParameter(adapter, "this$0");
                    Intrinsics.checkNotNullParameter(model, "$model");
                    // The listener is optional; with none set, the click is ignored.
                    PlaylistCategoryAdapter.PlaylistCategoryListener clickListener = adapter.getListener();
                    if (clickListener != null) {
                        clickListener.onPlaylistCategorySelected(model);
                    }
                    return;
                }
            case 5:
                {
                    Ref.FloatRef speed = (Ref.FloatRef) target;
                    TextView textView = (TextView) payload;
                    Intrinsics.checkNotNullParameter(speed, "$speed");
                    float current = speed.element;
                    // The speed drops by 0.1 per click only while above 0.2, so 1.0 becomes 0.9
                    // and shows as "0.9 X". Once at or below 0.2 it stays put, but the text is
                    // still refreshed.
                    if (current > 0.2F) {
                        speed.element = current - 0.1F;
                    }
                    String text = new DecimalFormat("#.##").format(Float.valueOf(speed.element)) + " X";
                    if (textView != null) {
                        textView.setText(text);
                    }
                    return;
                }
            default:
                {
                    IndexListener listener = (IndexListener) target;
                    Dialog dialog = (Dialog) payload;
                    Intrinsics.checkNotNullParameter(dialog, "$dialog");
                    // The dialog is dismissed even when no listener is set.
                    if (listener != null) {
                        listener.onIndexChanged(3);
                    }
                    dialog.dismiss();
                    return;
                }
        }
    }
}
