/*
 * Touch listener whose behaviour is picked by a type code. For type 0 the target is a player
 * controller: each event goes to its gesture detector first, then gesture state is reset and
 * delayed messages are rescheduled on its handler.
 */
package app.player;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

import app.binding.PlayerLayoutBinding;
import androidx.core.view.GestureDetectorCompat;
import app.view.ViewUtils;

import com.velbevel.devplayer.players.exo.ExoPlayerController;

public final class PlayerTouchListener implements View.OnTouchListener {
    public final int type;
    public final Object target;

    public PlayerTouchListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (type) {
            case 0: {
                ExoPlayerController player = (ExoPlayerController) target;
                GestureDetectorCompat gestureDetector = player.gestureDetector;
                gestureDetector.onTouchEvent(event);
                // These resets come after the detector has run, so any value a gesture callback
                // set while handling this event is overwritten.
                player.initialVolume = -1;
                player.screenBrightness = -1.0f;
                // A non-negative pending seek posts the resume message at once; removing it first
                // leaves only one queued.
                if (player.pendingSeekMs >= 0) {
                    player.messageHandler.removeMessages(player.msgResume);
                    player.messageHandler.sendEmptyMessage(player.msgResume);
                }
                // The hide-controls message is pushed back on every event, so it fires 500 ms
                // after the last touch.
                player.messageHandler.removeMessages(player.msgHideControls);
                player.messageHandler.sendEmptyMessageDelayed(player.msgHideControls, 500L);
                // While controls are locked, the lock button is shown and the overlay-hide message
                // is queued for 2000 ms later.
                if (player.controlsLocked) {
                    PlayerLayoutBinding playerControlsBinding = player.playerBinding;
                    ImageButton imageButton = playerControlsBinding != null ? playerControlsBinding.lockButton : null;
                    if (imageButton != null) {
                        ViewUtils.setVisible(imageButton, true);
                    }
                    player.messageHandler.sendEmptyMessageDelayed(player.msgHideOverlay, 2000L);
                }
                // Returning false leaves the event unconsumed, so the view's own handling still
                // runs.
                return false;
            }
            default: {
                // The material text field's drop-down case: its end-icon delegate is package-private
                // in the material library, so this listener is only made for the player (type 0).
                return false;
            }
        }
    }
}
