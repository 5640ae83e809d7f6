/*
 * Dispatches clicks for many unrelated screens through one listener class: the constructor stores
 * an integer kind and a target object, and onClick switches on the kind, casts the target to the
 * class that kind expects and runs a short action on it. The actions fall into a few groups:
 * closing or finishing a screen, starting another activity or an external link, saving a
 * preference and refreshing the view, or handing off to a method on the target. Whoever creates
 * the listener must pair each kind with the right target, because the cast only happens when the
 * view is clicked.
 */
package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.altvmobile.xtream.R;
import com.velbevel.devplayer.activities.AboutActivity;
import com.velbevel.devplayer.activities.AddedExternalPlayerActivity;
import com.velbevel.devplayer.activities.AppUpdateActivity;
import com.velbevel.devplayer.activities.BackUpActivity;
import com.velbevel.devplayer.activities.EnterActivity;
import com.velbevel.devplayer.activities.MultiUserActivity;
import com.velbevel.devplayer.activities.OtherAppActivity;
import com.velbevel.devplayer.activities.RecordingActivity;
import com.velbevel.devplayer.activities.ShowExternalPlayerListActivity;
import com.velbevel.devplayer.activities.ThemeActivity;
import com.velbevel.devplayer.activities.WelcomeActivity;
import com.velbevel.devplayer.players.exo.ExoPlayerController;
import com.velbevel.devplayer.tmdb.activities.PersonCastInfoActivity;
import com.velbevel.devplayer.vpn.activties.VPNConnectActivity;
import com.velbevel.ndplayer.activities.MainActivity;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

import app.binding.ActivityBackUpBinding;
import app.binding.PlayerLayoutBinding;
import app.category.DashboardMenuFragment;
import app.category.LoginFragment;
import app.category.LoginStateListener;
import app.category.M3uLogFragment;
import app.category.StreamFragment;
import app.database.AppPreferences;
import app.live.category.NextEpisodeDialog;
import app.prefs.Prefs;
import app.ui2.PlaylistAdapter;
import app.util.AppHelpersKt;
import app.util.DialogHelper;
import app.util.IntentLauncher;
import app.util.ResultDismissListener;
import app.util.CustomToast;
import app.view.ViewUtils;
import folders.FoldersFragment;
import kotlin.jvm.internal.Intrinsics;

public final class ActivityClickListener implements View.OnClickListener {

    /**
     * Object whose runtime class must match what the chosen kind casts to; a mismatched pair
     * throws ClassCastException on click, not when the listener is built.
     */
    public final Object target;

    /**
     * Selects the branch in onClick; values 0 to 17 have actions, and any other value makes a
     * click do nothing because the switch has no default.
     */
    public final int kind;

    public ActivityClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {

            case 0: {
                AboutActivity aboutActivity = (AboutActivity) target;
                // Opens a fixed web channel link through the shared URL helper, with the about
                // screen as the launching context.
                IntentLauncher.openUrl(aboutActivity, "https://youtube.com/@SampleChannel");


                return;
            }

            case 1: {
                AddedExternalPlayerActivity playerActivity = (AddedExternalPlayerActivity) target;

                // Starts the external player list without finishing the current screen, so back
                // returns here.
                Context context = playerActivity;
                Intent intent = new Intent(context, ShowExternalPlayerListActivity.class);
                context.startActivity(intent);
                return;
            }

            case 2: {
                AppUpdateActivity updateActivity = (AppUpdateActivity) target;
                // Routes the close button through the back-press dispatcher, so any registered
                // back callbacks run just as they would for the system back key.
                updateActivity.getOnBackPressedDispatcher().onBackPressed();
                return;
            }

            case 3: {
                BackUpActivity backUpActivity = (BackUpActivity) target;

                backUpActivity.getOnBackPressedDispatcher().onBackPressed();
                return;
            }

            case 4: {
                MultiUserActivity multiUserActivity = (MultiUserActivity) target;

                Context context = multiUserActivity;
                // Starts the entry screen while leaving the multi-user screen in the back stack.
                context.startActivity(new Intent(context, EnterActivity.class));
                return;
            }

            case 5: {
                OtherAppActivity otherAppActivity = (OtherAppActivity) target;

                // Sends the user to the store listing for the package name held in the activity's
                // diaryPackage field.
                IntentLauncher.openStore(otherAppActivity, otherAppActivity.diaryPackage);
                return;
            }

            case 6: {
                RecordingActivity recordingActivity = (RecordingActivity) target;
                recordingActivity.getOnBackPressedDispatcher().onBackPressed();
                return;
            }

            case 7: {
                ThemeActivity themeActivity = (ThemeActivity) target;
                themeActivity.getOnBackPressedDispatcher().onBackPressed();
                return;
            }

            case 8: {
                WelcomeActivity welcomeActivity = (WelcomeActivity) target;

                Context context = welcomeActivity;
                Intent intent = new Intent(context, VPNConnectActivity.class);
                context.startActivity(intent);
                return;
            }

            case 9: {
                M3uLogFragment m3uLogFragment = (M3uLogFragment) target;
                // Validation and submission are handled entirely by the fragment's submitForm.
                m3uLogFragment.submitForm();
                return;
            }

            case 10: {
                LoginFragment loginFragment = (LoginFragment) target;
                Context context = loginFragment.getContext();
                // A detached fragment has no context, so the click is ignored instead of building
                // a dialog without one.
                if (context != null) {
                    LoginStateListener stateListener = new LoginStateListener(loginFragment);

                    try {
                        // Any exception during setup, including the cast of the context to Hilt's
                        // fragment wrapper, is printed, and the dialog is not shown because show()
                        // is the last step.
                        Dialog mDialog = DialogHelper.createDialog(context, R.layout.nds_dialog);
                        mDialog.setCanceledOnTouchOutside(false);
                        RecyclerView recyclerView = (RecyclerView) mDialog.findViewById(R.id.recyclerView);
                        // The adapter starts with an empty list; nothing in this branch fills it.
                        ArrayList arrayList = new ArrayList();

                        // Bundles the login state listener with the dialog and gives both to the
                        // adapter as its result listener.
                        ResultDismissListener listener2 = new ResultDismissListener(stateListener, mDialog);
                        ViewComponentManager.FragmentContextWrapper contextWrapper = (ViewComponentManager.FragmentContextWrapper) context;
                        PlaylistAdapter playlistAdapter = new PlaylistAdapter(
                                contextWrapper,
                                arrayList,
                                listener2
                        );
                        recyclerView.setLayoutManager(new LinearLayoutManager(context));
                        recyclerView.setAdapter(playlistAdapter);
                        mDialog.show();
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
                return;
            }

            case 11: {
                DashboardMenuFragment menuFragment = (DashboardMenuFragment) target;
                // The drawer is closed first, then logout runs with the hosting activity.
                menuFragment.closeDrawer();
                AppHelpersKt.logout(menuFragment.getActivity());
                return;
            }

            case 12: {
                StreamFragment streamFragment = (StreamFragment) target;

                Activity activity = streamFragment.getActivity();
                // getActivity() returns null once the fragment is detached, in which case nothing
                // is finished.
                if (activity != null) {
                    activity.finish();
                }
                return;
            }

            case 13: {
                ExoPlayerController controller = (ExoPlayerController) target;
                // Cycles the player's resize mode: the stored value is an index into
                // controller.playbackSpeeds, and it defaults to 1 when preferences are not
                // initialised or nothing is saved.
                SharedPreferences sharedPreferences = AppPreferences.prefs;
                int lastAspectRatio;
                if (sharedPreferences != null) {
                    lastAspectRatio = sharedPreferences.getInt("exoAspectRatio", 1);
                } else {
                    lastAspectRatio = 1;
                }

                // Wraps to the start after the last index; with five entries, a stored 4 gives
                // index 0 and a stored 1 gives index 2.
                int lastIndex = controller.playbackSpeeds.length - 1;
                boolean reachedLast = lastAspectRatio == lastIndex;
                int nextIndex = reachedLast ? 0 : lastAspectRatio + 1;
                // The array entry, not the index, is the resize mode applied to the player view.
                int resizeMode = controller.playbackSpeeds[nextIndex];

                PlayerLayoutBinding binding = controller.playerBinding;
                // Without a bound layout nothing changes on screen, and the new index is not saved
                // either.
                if (binding != null) {
                    int textRes;
                    binding.playerView.setResizeMode(resizeMode);

                    // Maps resize modes 0 to 4 to their labels; any other value shows the fit
                    // label.
                    if (resizeMode == 0) {
                        textRes = R.string.exo_fit;
                    } else if (resizeMode == 1) {
                        textRes = R.string.exo_fixed_width;
                    } else if (resizeMode == 2) {
                        textRes = R.string.exo_fixed_height;
                    } else if (resizeMode == 3) {
                        textRes = R.string.exo_fill;
                    } else if (resizeMode == 4) {
                        textRes = R.string.exo_zoom;
                    } else {
                        textRes = R.string.exo_fit;

                    }
                    Context context = controller.activity;
                    // An unset activity raises Kotlin's uninitialised-property exception, the same
                    // as reading an unset lateinit property.
                    if (context == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("activity");
                        throw null;
                    }
                    String text = context.getResources().getString(textRes);
                    TextView textView = binding.ratioText;
                    textView.setText(text);
                    // Only the index is saved, so the next click carries on from this position.
                    SharedPreferences.Editor editor = AppPreferences.editor;
                    if (editor != null) {
                        editor.putInt("exoAspectRatio", nextIndex);
                        editor.apply();
                    }
                    ViewUtils.showView(textView, true);
                    // Shows the label, clears pending callbacks and messages tagged with the
                    // hide-controls token, then hides the label again after 3000 ms.
                    Handler handler = controller.messageHandler;
                    Integer num = controller.msgHideControls;
                    handler.removeCallbacksAndMessages(num);
                    handler.postDelayed(() -> AppHelpersKt.hideView(binding.ratioText, true), 3000L);

                    return;
                }
                return;
            }

            case 14: {
                NextEpisodeDialog episodeDialog = (NextEpisodeDialog) target;
                // Cancels the auto-play job first, then notifies the listener if one is set and
                // dismisses the dialog if it exists.
                episodeDialog.getAutoPlayJob().cancel(null);
                NextEpisodeDialog.DialogListener dialogListener = episodeDialog.listener;
                if (dialogListener != null) {
                    dialogListener.onDialogAction();
                }
                Dialog dialog = episodeDialog.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                return;
            }

            case 15: {
                PersonCastInfoActivity castInfoActivity = (PersonCastInfoActivity) target;
                castInfoActivity.onBackPressed();
                return;
            }

            case 16: {
                MainActivity mainActivity = (MainActivity) target;
                // Opens this app's system details page through the activity's result launcher,
                // then shows a toast only if the grant message is non-empty; any exception is
                // printed.
                ActivityResultLauncher permissionLauncher = mainActivity.permissionLauncher;
                try {
                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(Uri.fromParts("package", mainActivity.getPackageName(), null));

                    permissionLauncher.launch(intent);
                    String requestPermissionMsg = mainActivity.getString(R.string.grant_the_permission);

                    boolean isNotEmpty = false;
                    if (requestPermissionMsg != null) {
                        if (requestPermissionMsg.length() != 0) {
                            isNotEmpty = true;
                        }
                    }
                    if (isNotEmpty) {
                        CustomToast.ToastFactory.makeToast(3000, 2, mainActivity, requestPermissionMsg).show();
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                return;
            }

            case 17: {
                FoldersFragment foldersFragment = (FoldersFragment) target;
                // Saves folder view type 1 and applies it before the toggle and list are rebuilt;
                // if the editor is not initialised nothing is saved, but the refresh still runs.
                SharedPreferences.Editor editor = Prefs.editor;
                if (editor != null) {
                    editor.putInt("folderviewtype", 1);
                }
                SharedPreferences.Editor editor2 = Prefs.editor;
                if (editor2 != null) {
                    editor2.apply();
                }
                foldersFragment.updateViewTypeToggle();
                foldersFragment.setupRecyclerView();
                return;
            }
        }
    }


}
