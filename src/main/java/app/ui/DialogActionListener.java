/*
 * Handles clicks for several dialogs, adapters and player controls in one class: the constructor
 * stores a kind and two objects, and onClick casts both to the types that kind expects. Kinds 0 to
 * 8 each have their own branch, and any other kind is treated as a dashboard action on a dialog.
 * Each branch either saves a preference and confirms it with a toast, passes a selected value to a
 * listener, changes playback, or opens an external screen and dismisses a dialog.
 */
package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.altvmobile.xtream.R;
import com.velbevel.devplayer.activities.SettingActivity;
import com.velbevel.devplayer.players.ijk.activities.IJKPlayerHelper;

import app.binding.FilterDialogBinding;
import app.binding.PlayerControlsBinding;
import app.database.AppPreferences;
import app.listeners.IndexListener;
import app.model.ChannelItem;
import app.ui2.PlaylistAdapter;
import app.ui2.ProfileAdapter;
import app.ui2.SeasonCategoryAdapter;
import app.util.AppHelpersKt;
import app.util.CustomToast;

import java.text.DecimalFormat;

import kotlin.jvm.internal.Ref;

public final class DialogActionListener implements View.OnClickListener {

    /**
     * First object for the branch, usually the owner or a listener; its type depends on kind and
     * is checked only by the cast in onClick.
     */
    public final Object payload;
    /**
     * Second object, usually the item, view or dialog that the branch acts on.
     */
    public final Object target;
    public final int kind;

    public DialogActionListener(int kind, Object payload, Object target) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                SettingActivity settingActivity = (SettingActivity) payload;
                FilterDialogBinding binding = (FilterDialogBinding) target;
                AppHelpersKt.hideKeyboard(settingActivity, view);
                EditText editText = binding.userAgentEditText;
                String userAgent = editText.getText().toString();
                // An empty user agent is rejected with an error on the field, focus goes back to
                // it, and nothing is saved.
                boolean isEmpty = userAgent.length() == 0;
                if (isEmpty) {
                    editText.setError(settingActivity.getString(R.string.required));
                    editText.requestFocus();
                } else {
                    SharedPreferences.Editor editor = AppPreferences.editor;
                    if (editor != null) {
                        editor.putString("userAgent", userAgent);
                        editor.apply();
                    }
                    String message = settingActivity.getString(R.string.Refreshed);
                    // The toast appears only if the string resource is non-null and non-empty.
                    boolean isMessageEmpty = true;
                    if (message != null) {
                        String str = message;
                        if (str.length() != 0) {
                            isMessageEmpty = false;
                        }
                        if (!isMessageEmpty) {
                            CustomToast.ToastFactory.INSTANCE.makeToast(3000, 1, settingActivity, message).show();
                        }
                    }
                }
                return;

            case 1:
                SeasonCategoryAdapter seasonAdapter = (SeasonCategoryAdapter) payload;
                String season = (String) target;
                String seasonNumber = season;
                // A null season is passed on as an empty string, so the listener never receives
                // null.
                if (seasonNumber == null) {
                    seasonNumber = "";
                }
                seasonAdapter.listener.onSeasonSelected(seasonNumber);
                return;

            case 2:
                PlaylistAdapter playlistAdapter = (PlaylistAdapter) payload;
                ChannelItem playlistModel = (ChannelItem) target;
                playlistAdapter.getListener().onResult(playlistModel);
                return;

            case 3:
                ProfileAdapter profileAdapter = (ProfileAdapter) payload;
                ChannelItem profileModel = (ChannelItem) target;
                profileAdapter.getListener().onItemClick(profileModel.title);
                return;

            case 4:
                Ref.FloatRef speed = (Ref.FloatRef) payload;
                TextView txtSpeed = (TextView) target;
                float currentSpeed = speed.element;
                // Adds 0.1 on each click until the speed passes 2.9, so it stops near 3.0; for
                // example, 1.0 becomes 1.1 and the #.## format shows it as "1.1 X".
                if (currentSpeed <= 2.9f) {
                    speed.element = currentSpeed + 0.1f;
                }
                DecimalFormat decimalFormat = new DecimalFormat("#.##");
                String speedText = decimalFormat.format(Float.valueOf(speed.element)) + " X";
                // The speed value changes even when there is no text view to show it.
                if (txtSpeed != null) {
                    txtSpeed.setText(speedText);
                }
                return;

            case 5:
                IJKPlayerHelper playerHelper = (IJKPlayerHelper) payload;
                PlayerControlsBinding controlsBinding = (PlayerControlsBinding) target;
                // Shows the controls before toggling playback, then moves focus to the previous
                // button.
                playerHelper.showControls();
                playerHelper.togglePlayPause();
                controlsBinding.previousButton.requestFocus();
                return;

            case 6:
                Activity context = (Activity) payload;
                Dialog dialog = (Dialog) target;
                try {
                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                    // Request code 200 lets the activity recognise this result when the user comes
                    // back from settings.
                    context.startActivityForResult(intent, 200);
                    String grantPermissionMessage = context.getString(R.string.grant_the_permission);
                    boolean isGrantPermissionMissing = true;
                    if (grantPermissionMessage != null) {
                        String str3 = grantPermissionMessage;
                        if (str3.length() != 0) {
                            isGrantPermissionMissing = false;
                        }
                        if (!isGrantPermissionMissing) {
                            CustomToast.ToastFactory.INSTANCE.makeToast(3000, 2, context, grantPermissionMessage).show();
                        }
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                // The dialog is dismissed whether or not the settings screen could be opened.
                dialog.dismiss();
                return;

            case 7:
                Context context2 = (Context) payload;
                Dialog dialog2 = (Dialog) target;
                AppHelpersKt.openPlayStore(context2);
                dialog2.dismiss();
                return;

            case 8:
                IndexListener indexListener = (IndexListener) payload;
                Dialog dialog3 = (Dialog) target;
                if (indexListener != null) {
                    // Reports index 2 to the listener, if there is one, before dismissing.
                    indexListener.onIndexChanged(2);
                }
                dialog3.dismiss();
                return;

            default:
                // Every kind not matched above ends up here and expects a dashboard action
                // listener and a dialog.
                DashboardActionListenerBase dashboardActionListener = (DashboardActionListenerBase) payload;
                Dialog dialog4 = (Dialog) target;
                if (dashboardActionListener != null) {
                    dashboardActionListener.onAction();
                }
                dialog4.dismiss();

                return;
        }
    }
}
