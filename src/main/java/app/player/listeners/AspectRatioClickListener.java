/*
 * Handles clicks for two player buttons, picked by the mode given at construction. Mode 0 toggles
 * fullscreen through the helper's PlayerControl. Any other mode cycles the helper's aspect-ratio
 * index, applies it to the render view, shows a label for it, stores the index in shared
 * preferences and hides the label after three seconds. All state read and written here lives on
 * the shared IJKPlayerHelper.
 */
package app.player.listeners;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;


import com.altvmobile.xtream.R;
import com.velbevel.devplayer.players.ijk.activities.IJKPlayerHelper;

import app.database.AppPreferences;
import com.velbevel.devplayer.players.exo.PlayerControl;
import render.IRenderView;
import kotlin.jvm.internal.Intrinsics;

public final class AspectRatioClickListener implements View.OnClickListener {
    public final int mode;
    public final IJKPlayerHelper playerHelper;

    public AspectRatioClickListener(IJKPlayerHelper playerHelper, int mode) {
        this.mode = mode;
        this.playerHelper = playerHelper;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 is special; every other mode value takes the aspect-ratio path.
        switch (this.mode) {
            case 0:
                IJKPlayerHelper this$0 = this.playerHelper;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                PlayerControl playerControl = this$0.playerControl;
                // With no PlayerControl attached, the click is silently ignored.
                if (playerControl != null) {
                    playerControl.toggleFullscreen();
                    return;
                }
                return;
            default:
                IJKPlayerHelper this$02 = this.playerHelper;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                // When the controls are hidden, the first tap only reveals them and leaves the
                // ratio unchanged; a later tap while they are visible changes it.
                if (this$02.isControlsVisible()) {
                    // Cycle through the six aspect ratio modes
                    this$02.aspectRatio = (this$02.aspectRatio + 1) % 6;
                    // From index 5 the step above wraps to 0, so 5 becomes 0 and 2 becomes 3. The
                    // index and currentAspectRatio change even when renderView is null, in which
                    // case nothing is shown or saved.
                    this$02.currentAspectRatio = IJKPlayerHelper.aspectRatios[this$02.aspectRatio];
                    if (this$02.renderView != null) {
                        Activity activity = this$02.mActivity;
                        if (activity == null) {
                            // A null mActivity throws here instead of returning, so the text view
                            // lookup never runs without an activity.
                            Intrinsics.throwUninitializedPropertyAccessException("mActivity");
                            throw null;
                        }
                        TextView tvAspectRatioText = (TextView) activity.findViewById(R.id.tvAspectRatioText);
                        IRenderView renderView = this$02.renderView;
                        if (renderView != null) {
                            renderView.setAspectRatio(this$02.currentAspectRatio);
                        }
                        int aspectRatio = this$02.aspectRatio;
                        // Maps the index to the label: 0 fit_parent, 1 fill_parent, 2 wrap_parent
                        // and 3 match_parent from resources, then 4 as "16:9" and 5 as "4:3". The
                        // modulo above keeps the index in 0..5, so the empty fallback is only
                        // reached if aspectRatio is set elsewhere to another value.
                        String string = aspectRatio != 0 ? aspectRatio != 1 ? aspectRatio != 2 ? aspectRatio != 3 ? aspectRatio != 4 ? aspectRatio != 5 ? "" : "4:3" : "16:9" : this$02.getResources().getString(R.string.match_parent) : this$02.getResources().getString(R.string.wrap_parent) : this$02.getResources().getString(R.string.fill_parent) : this$02.getResources().getString(R.string.fit_parent);
                        Intrinsics.checkNotNullExpressionValue(string, "when (mCurrentAspectRati\u2026 else -> \"\"\n            }");
                        if (tvAspectRatioText != null) {
                            tvAspectRatioText.setText(string);
                        }
                        int aspectRatio2 = this$02.aspectRatio;
                        SharedPreferences.Editor editor = AppPreferences.editor;
                        if (editor != null) {
                            // The index, not the IRenderView constant, is what gets stored under
                            // this key.
                            editor.putInt("ijkAspectRatio", aspectRatio2);
                            editor.apply();
                        }
                        if (tvAspectRatioText != null) {
                            tvAspectRatioText.setVisibility(View.VISIBLE);
                        }
                        Handler handler = this$02.backgroundHandler;
                        if (handler != null) {
                            // Passing null clears every pending callback and message on this
                            // handler, not only earlier hide posts, so rapid taps keep the label
                            // up for three seconds after the last tap.
                            handler.removeCallbacksAndMessages(null);
                        }
                        Handler handler2 = this$02.backgroundHandler;
                        if (handler2 != null) {
                            handler2.postDelayed(() -> {
                                if (tvAspectRatioText != null) {
                                    tvAspectRatioText.setVisibility(View.GONE);
                                }
                            }, 3000L);
                            return;
                        }
                        return;
                    }
                    return;
                }
                this$02.showControls();
                return;
        }
    }
}
