package app.player;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

import app.binding.PlayerLayoutBinding;
import app.utils.ViewUtils;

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
                l0.e_2 gestureDetector = player.gestureDetector;
                gestureDetector.a.a.onTouchEvent(event);
                player.initialVolume = -1;
                player.screenBrightness = -1.0f;
                if (player.pendingSeekMs >= 0) {
                    player.messageHandler.removeMessages(player.msgResume);
                    player.messageHandler.sendEmptyMessage(player.msgResume);
                }
                player.messageHandler.removeMessages(player.msgHideControls);
                player.messageHandler.sendEmptyMessageDelayed(player.msgHideControls, 500L);
                if (player.controlsLocked) {
                    PlayerLayoutBinding playerControlsBinding = player.playerBinding;
                    ImageButton imageButton = playerControlsBinding != null ? playerControlsBinding.lockButton : null;
                    if (imageButton != null) {
                        ViewUtils.setVisible(imageButton, true);
                    }
                    player.messageHandler.sendEmptyMessageDelayed(player.msgHideOverlay, 2000L);
                }
                return false;
            }
            default: {
                com.google.android.material.textfield.j_2 delegate = (com.google.android.material.textfield.j_2) target;
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Clear the flag unless the last toggle happened within the past 300 ms
                    long elapsed = System.currentTimeMillis() - delegate.o;
                    if (elapsed < 0L || elapsed > 300L) {
                        delegate.m = false;
                    }
                    delegate.u();
                    delegate.m = true;
                    delegate.o = System.currentTimeMillis();
                }
                return false;
            }
        }
    }
}
