/*
 * Dispatches view clicks for many screens through one listener class. Each instance pairs an
 * integer action code with the object it acts on, and onClick switches on that code, casts the
 * target to the type that case expects and calls into it. The cases range from plain back
 * navigation to choosing a backup file, opening streams, switching the login mode and stepping
 * through categories. Several cases read or write the shared AppPreferences prefs and editor, and
 * fall back to defaults when either is null. A target of the wrong type for its code throws
 * ClassCastException on click, and a code outside 0 to 21 does nothing.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.altvmobile.xtream.R;
import com.velbevel.devplayer.activities.AboutActivity;
import com.velbevel.devplayer.activities.AccountInfoActivity;
import com.velbevel.devplayer.activities.AddedExternalPlayerActivity;
import com.velbevel.devplayer.activities.AppUpdateActivity;
import com.velbevel.devplayer.activities.BackUpActivity;
import com.velbevel.devplayer.activities.CatchUpActivity;
import com.velbevel.devplayer.activities.EnterActivity;
import com.velbevel.devplayer.activities.MovieDetailActivity;
import com.velbevel.devplayer.activities.MultiUserActivity;
import com.velbevel.devplayer.activities.OtherAppActivity;
import com.velbevel.devplayer.activities.SeriesDetailActivity;
import com.velbevel.devplayer.activities.WebViewActivity;
import com.velbevel.devplayer.activities.WelcomeActivity;
import com.velbevel.devplayer.models.StreamDataModel;
import com.velbevel.devplayer.players.ijk.activities.IJKPlayerHelper;
import com.velbevel.devplayer.players.exo.BaseExoPlayerActivity;
import com.velbevel.devplayer.players.exo.TrackSelectionDialog;
import com.velbevel.ndplayer.activities.MainActivity;
import com.github.angads25.filepicker.model.DialogProperties;
import com.github.angads25.filepicker.view.FilePickerDialog;

import app.binding.ExoPlayerBinding;
import app.binding.FragmentFoldersBinding;
import app.binding.LogFragmentBinding;
import app.binding.SearchAppBarBinding;
import app.binding.ActivitySeriesDetailBinding;
import app.database.AppPreferences;
import app.category.LoginFragment;
import app.category.DashboardMenuFragment;
import app.category.StreamFragment;
import app.category.M3uLogFragment;
import app.live.category.LiveCategoryDialogFragment;
import app.media.browser.FolderAdapter;
import app.ui.viewholder.StreamViewHolder;
import app.util.AppHelpersKt;
import app.util.IntentLauncher;
import app.util.StreamUtils;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;
import folders.FoldersFragment;
import kotlin.jvm.functions.Function1;
import app.view.ViewUtils;

import java.io.File;
import java.util.Objects;

public final class ClickHandler implements View.OnClickListener {
    /**
     * Selects the switch case in onClick. Values 0 to 21 are handled, and any other value makes
     * the click a no-op.
     */
    public final int actionType;
    /**
     * The object the chosen case acts on. It must match that case's cast, for example an
     * AboutActivity for code 0 or a Kotlin Function1 for code 18.
     */
    public final Object target;

    public ClickHandler(int actionType, Object target) {
        this.actionType = actionType;
        this.target = target;
    }


    @Override
    public final void onClick(View view) {
        // Every case returns after its work, so no case falls through into another.
        switch (actionType) {
            // Codes 0 to 3, 8 and 9 route the click through the activity's back-press dispatcher,
            // so registered back callbacks run just as they do for a system back press.
            case 0 -> {
                AboutActivity this_ = (AboutActivity) target;
                this_.getOnBackPressedDispatcher().onBackPressed();
                return;
            }
            case 1 -> {
                AccountInfoActivity this_ = (AccountInfoActivity) target;
                this_.getOnBackPressedDispatcher().onBackPressed();
                return;
            }
            case 2 -> {
                AddedExternalPlayerActivity this_ = (AddedExternalPlayerActivity) target;
                this_.getOnBackPressedDispatcher().onBackPressed();
                return;
            }
            case 3 -> {
                AppUpdateActivity this_ = (AppUpdateActivity) target;
                this_.getOnBackPressedDispatcher().onBackPressed();
                return;
            }
            // Code 4 either saves a backup or picks one to restore, depending on isBackUpMode,
            // with a different picker on each side of API 30.
            case 4 -> {
                final BackUpActivity backUpActivity = (BackUpActivity) target;
                int sdkInt = Build.VERSION.SDK_INT;
                if (sdkInt >= 30) {
                    // Backup mode uses the create-document flow on every API level; only the
                    // restore pickers differ.
                    if (backUpActivity.isBackUpMode) {
                        backUpActivity.launchCreateDocument();
                        return;
                    }
                    try {
                        // On API 30 and up, restore uses the system content picker for openable
                        // octet-stream files, launched through the activity's permissionLauncher.
                        Intent intent = new Intent("android.intent.action.GET_CONTENT");
                        intent.setType("application/octet-stream");
                        if (sdkInt >= 29) {
                            // Starts the picker in the shared Downloads collection.
                            intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, MediaStore.Downloads.EXTERNAL_CONTENT_URI);
                        }
                        intent.addCategory("android.intent.category.OPENABLE");
                        // ORs in flag value 1, FLAG_GRANT_READ_URI_PERMISSION, and keeps any flags
                        // already set.
                        intent.setFlags(intent.getFlags() | 1);
                        backUpActivity.permissionLauncher.launch(intent);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }
                if (backUpActivity.isBackUpMode) {
                    backUpActivity.launchCreateDocument();
                    return;
                }
                // Below API 30 the backup file is picked from /mnt with the file picker dialog
                backUpActivity.setFilePath("");
                DialogProperties properties = new DialogProperties();
                // Only files ending in .dev are offered.
                properties.extensions = new String[]{".dev"};
                FilePickerDialog filePickerDialog = new FilePickerDialog(backUpActivity, properties);
                filePickerDialog.setTitle(backUpActivity.getString(R.string.select_file));
                // Browsing is rooted at /mnt, and /mnt is also the error directory and the
                // starting offset.
                properties.root = new File("/mnt");
                properties.error_dir = new File("/mnt");
                properties.offset = new File("/mnt");
                // The chosen path is handed back to the activity through
                // BackupFileSelectionListener.
                filePickerDialog.setDialogSelectionListener(new BackupFileSelectionListener(backUpActivity));
                WindowManager.LayoutParams attributes;
                // Window access is null-checked, so the styling is skipped rather than crashing
                // when the dialog has no window.
                Window window = filePickerDialog.getWindow();
                if (window != null) {
                    attributes = window.getAttributes();
                } else {
                    attributes = null;
                }
                if (attributes != null) {
                    attributes.windowAnimations = R.style.DialogAnimationBottomToTop;
                }
                Window window2 = filePickerDialog.getWindow();
                if (window2 != null) {
                    // -1 is MATCH_PARENT, so the picker fills the screen in both directions.
                    window2.setLayout(-1, -1);
                }
                filePickerDialog.show();
                return;
            }
            // Code 5 opens EnterActivity on top of the multi-user screen without finishing it.
            case 5 -> {
                MultiUserActivity this_ = (MultiUserActivity) target;
                this_.startActivity(new Intent(this_, EnterActivity.class));
                return;
            }
            // Code 6 opens the store listing for the activity's targetPackage through
            // IntentLauncher.
            case 6 -> {
                OtherAppActivity this_ = (OtherAppActivity) target;
                IntentLauncher.openStore(this_, this_.targetPackage);
                return;
            }
            // Code 7 cycles the episode layout stored under seriesItemViewType, updates the toggle
            // icon and redraws the list.
            case 7 -> {
                final SeriesDetailActivity activity = (SeriesDetailActivity) target;
                SharedPreferences sharedPrefs = AppPreferences.prefs;
                // A missing key and a null prefs both count as type 1.
                int currentType = sharedPrefs != null ? sharedPrefs.getInt("seriesItemViewType", 1) : 1;
                // 1 goes to 2. 2 goes to 3 in landscape but back to 1 in portrait. 3 or any other
                // value goes to 1. Example: stored 2 in portrait gives 1; stored 2 in landscape
                // gives 3.
                int nextType = currentType == 1 ? 2 : currentType == 2 ? (AppHelpersKt.isLandscape(activity) ? 3 : 1) : 1;
                // Nothing is saved if the editor is null.
                SharedPreferences.Editor editor = AppPreferences.editor;
                if (editor != null) {
                    editor.putInt("seriesItemViewType", nextType);
                    editor.apply();
                }
                // The icon is chosen from a fresh read of the preference, not from nextType, so it
                // matches what prefs returns after the write.
                SharedPreferences updatedPrefs = AppPreferences.prefs;
                int updatedType = updatedPrefs != null ? updatedPrefs.getInt("seriesItemViewType", 1) : 1;
                // 1 shows ic_grid_epg, 2 shows ic_grid_view, 3 shows ic_list_view, and any other
                // value shows ic_grid_view.
                int drawableRes = updatedType == 1 ? R.drawable.ic_grid_epg
                                 : updatedType == 2 ? R.drawable.ic_grid_view
                                 : updatedType == 3 ? R.drawable.ic_list_view
                                 : R.drawable.ic_grid_view;

                Drawable icon = ContextCompat.getDrawable(activity, drawableRes);
                // getBinding must return an ActivitySeriesDetailBinding here, or the cast throws.
                ImageView imageView = ((ActivitySeriesDetailBinding) activity.getBinding()).viewTypeIcon;
                if (imageView != null) {
                    imageView.setImageDrawable(icon);
                }

                // Redraws the episode list last, after the stored type and the icon have been
                // updated.
                activity.refreshEpisodeList();
                return;
            }
            case 8 -> {
                WebViewActivity this_ = (WebViewActivity) target;
                this_.getOnBackPressedDispatcher().onBackPressed();
                return;
            }
            case 9 -> {
                WelcomeActivity this_ = (WelcomeActivity) target;
                this_.getOnBackPressedDispatcher().onBackPressed();
                return;
            }
            // Code 10 opens the item bound to a stream row. The result depends on the hosting
            // context, the holder's type and the model's streamType.
            case 10 -> {
                final StreamViewHolder holder = (StreamViewHolder) target;

                StreamDataModel model = holder.model;
                // Rows without a bound model ignore clicks.
                if (model == null) return;

                Context context = holder.context;
                // Inside a movie detail screen, a click swaps that screen's model and reloads it
                // in place instead of starting a new activity.
                if (context instanceof MovieDetailActivity) {
                    MovieDetailActivity movieDetailActivity = (MovieDetailActivity) context;
                    movieDetailActivity.streamModel = model;
                    movieDetailActivity.loadMovieDetails();
                    return;
                }

                // Archive catch-up
                if (Objects.equals(holder.type, "tv_archive")) {
                    // The archive check uses the holder's type before streamType is looked at, so
                    // an archive row never reaches the play paths; only the stream id is passed
                    // on.
                    Intent intent = new Intent(context, CatchUpActivity.class);
                    intent.putExtra("stream_id", model.streamId);
                    context.startActivity(intent);
                    return;
                }

                // Stream types
                String streamType = model.streamType;
                // A null streamType, like any type not listed below, leaves the click unhandled.
                if (streamType == null) return;

                switch (streamType) {
                    case "radio":
                    case "live":
                        // Radio and live items go straight to StreamUtils to cast or play, with
                        // the clicked view, the category and the row type.
                        StreamUtils.castOrPlayWithView(context, view, model, holder.categoryId, holder.type);
                        return;

                    case "movie":
                        SharedPreferences prefs = AppPreferences.prefs;
                        // A missing preference or a null prefs counts as the API login type, which
                        // leads to the detail screen below.
                        String loginType = prefs != null ? prefs.getString("login_type", "xtream code api") : "xtream code api";
                        // Under the m3u login type, movies play directly instead of opening
                        // details, and only while isActive is true; a missing isActive counts as
                        // true.
                        if (Objects.equals(loginType, "xtream code m3u")) {
                            if (AppHelpersKt.isAlwaysTrue()) {
                                SharedPreferences ap = AppPreferences.prefs;
                                if (ap != null ? ap.getBoolean("isActive", true) : true) {
                                    StreamUtils.castOrPlayWithView(context, view, model, holder.categoryId, holder.type);
                                }
                            }
                        } else {
                            // Otherwise the movie detail screen gets the row type and the whole
                            // model as extras.
                            Intent intent = new Intent(context, MovieDetailActivity.class);
                            intent.putExtra("type", holder.type);
                            intent.putExtra("model", model);
                            context.startActivity(intent);
                        }
                        return;

                    case "series":
                        // Series follow the same rules as movies, with SeriesDetailActivity as the
                        // detail screen.
                        SharedPreferences prefs2 = AppPreferences.prefs;
                        String loginType2 = prefs2 != null ? prefs2.getString("login_type", "xtream code api") : "xtream code api";
                        if (Objects.equals(loginType2, "xtream code m3u")) {
                            if (AppHelpersKt.isAlwaysTrue()) {
                                SharedPreferences ap = AppPreferences.prefs;
                                if (ap != null ? ap.getBoolean("isActive", true) : true) {
                                    StreamUtils.castOrPlayWithView(context, view, model, holder.categoryId, holder.type);
                                }
                            }
                        } else {
                            Intent intent = new Intent(context, SeriesDetailActivity.class);
                            intent.putExtra("type", holder.type);
                            intent.putExtra("model", model);
                            context.startActivity(intent);
                        }
                        return;

                    default:
                        // No other types handled
                        return;
                }
            }

            // Code 11 submits the fragment's form.
            case 11 -> {
                final M3uLogFragment this_ = (M3uLogFragment) target;
                this_.submitForm();
                return;
            }
            // Code 12 switches the login screen between username entry and activation-code entry,
            // with activeState true meaning activation code.
            case 12 -> {
                final LoginFragment loginFragment = (LoginFragment) target;

                // Toggle login mode
                loginFragment.activeState = !loginFragment.activeState;
                // With a null binding only the flag flips, and the views stay as they were.
                LogFragmentBinding binding = loginFragment.binding;
                if (binding != null) {
                    TextView saveButton = binding.saveButton;
                    ViewUtils.makeVisible(saveButton, true);
                    // The button names the other mode: in activation-code mode it offers the
                    // username and password login, and the reverse.
                    saveButton.setText(loginFragment.getString(loginFragment.activeState ? R.string.login_with_username_and_password : R.string.login_with_activation_code));


                    // The same hint goes on the input and, when present, on its layout too.
                    binding.usernameInput.setHint(loginFragment.getString(loginFragment.activeState ? R.string.activation_code : R.string.username));


                    if (binding.usernameInputLayout != null) {
                        binding.usernameInputLayout.setHint(loginFragment.getString(loginFragment.activeState ? R.string.activation_code : R.string.username));
                    }

                    // Toggle field visibility
                    ViewUtils.makeGone(binding.passwordInput, loginFragment.activeState);
                    ViewUtils.makeGone(binding.urlInput, loginFragment.activeState);
                    ViewUtils.makeGone(binding.urlLabel, loginFragment.activeState);

                    // Toggle optional TextInputLayout visibility
                    if (binding.passwordInputLayout != null) {
                        // The password layout is optional in the binding, so it is only toggled
                        // when present; the password, URL field and URL label above all follow
                        // activeState.
                        ViewUtils.makeGone(binding.passwordInputLayout, loginFragment.activeState);
                    }
                }
                return;
            }
            // Code 13 closes the drawer before opening the account info screen.
            case 13 -> {
                DashboardMenuFragment this_ = (DashboardMenuFragment) target;
                this_.closeDrawer();
                this_.startActivity(new Intent(this_.getContext(), AccountInfoActivity.class));
                return;
            }
            // Code 14 flips the stream list between small and normal item views and saves the
            // choice under isStreamSmallView.
            case 14 -> {
                final StreamFragment this_ = (StreamFragment) target;
                boolean smallView = !this_.isSmallView;
                this_.isSmallView = smallView;
                SharedPreferences.Editor editor = AppPreferences.editor;
                if (editor != null) {
                    // Skipped when the editor is null, so the change then lasts only for this
                    // fragment instance.
                    editor.putBoolean("isStreamSmallView", smallView);
                    editor.apply();
                }
                // Both the icon update and the grid rebuild run after isSmallView is flipped, so
                // they see the new mode.
                this_.updateViewToggleIcon();
                this_.setupGridLayout();
                return;
            }
            // Code 15 dismisses the track selection dialog.
            case 15 -> {
                final TrackSelectionDialog this_ = (TrackSelectionDialog) target;
                this_.dismiss();
                return;
            }
            // Code 16 moves the selection back by one in the player's shared categoryList and then
            // applies it.
            case 16 -> {
                final LiveCategoryDialogFragment this_ = (LiveCategoryDialogFragment) target;
                int position = this_.selectedPosition;
                // Step back one category, wrapping from the first to the last
                if (position == 0) {
                    // Example: with 5 categories, position 0 becomes 4.
                    this_.selectedPosition = BaseExoPlayerActivity.categoryList.size() - 1;
                } else {
                    // Example: position 3 becomes 2.
                    this_.selectedPosition = position - 1;
                    if (this_.selectedPosition < 0) {
                        this_.selectedPosition = 0;
                    }
                }
                this_.selectCurrentCategory();
                return;
            }
            // Code 17 calls skipSeek(false) on the helper held by the target's binding, not on the
            // target itself; nothing happens if the binding or that helper is null.
            case 17 -> {
                IJKPlayerHelper this_ = (IJKPlayerHelper) target;

                ExoPlayerBinding binding = this_.binding;
                if (binding != null) {
                    IJKPlayerHelper playerHelper = binding.playerHelper;
                    if (playerHelper != null) {
                        playerHelper.skipSeek(false);
                    }
                }
                return;
            }
            // Code 18 lets callers attach any Kotlin lambda. The clicked view is its argument, and
            // its result is ignored.
            case 18 -> {
                final Function1 listener = (Function1) target;

                listener.invoke(view); // Invoke Kotlin lambda
                return;
            }
            // Code 19 hands the click to MainActivity.checkRateUsAndLoad.
            case 19 -> {
                final MainActivity mainActivity = (MainActivity) target;

                mainActivity.checkRateUsAndLoad();
                return;
            }
            // Code 20 closes folder search: it shows the regular app bar, hides the search bar,
            // runs the filter with an empty query and clears the query text.
            case 20 -> {
                final FoldersFragment this_ = (FoldersFragment) target;

                ViewBinding viewBinding = this_.getBinding();
                // Assumes the fragment's binding is a FragmentFoldersBinding; any other binding
                // type throws here.
                SearchAppBarBinding searchBarBinding = ((FragmentFoldersBinding) viewBinding).searchBar;

                if (searchBarBinding.appBar != null) {
                    ViewUtils.makeVisible(searchBarBinding.appBar, true);
                }
                if (searchBarBinding.searchAppBar != null) {
                    ViewUtils.makeGone(searchBarBinding.searchAppBar, true);
                }

                FolderAdapter adapter = this_.adapter;
                if (adapter != null) {
                    // Runs the adapter's filter with an empty query before the text field is
                    // cleared.
                    adapter.getFilter().filter("");
                }

                if (searchBarBinding.searchEdit != null) {
                    searchBarBinding.searchEdit.setText("");
                }
                return;
            }
            // Code 21 cancels the file picker dialog. Unlike dismiss, cancel also fires the
            // dialog's cancel listener.
            case 21 -> {
                final FilePickerDialog this_ = (FilePickerDialog) target;
                this_.cancel();
                return;
            }
        }
    }
}
