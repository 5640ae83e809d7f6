package app.player.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.velbevel.devplayer.players.ijk.activities.IJKPlayerHelper;

import kotlin.jvm.internal.Intrinsics;

/**
 * Feeds touches on the player view to the helper's gesture detector. When the detector does not
 * take an event and it is a finger-up, the gesture state is reset and follow-up messages are
 * posted to the helper's message handler. The return value is true only when the detector consumed
 * the event.
 */
public final class PlayerTouchListener implements View.OnTouchListener {
    public final IJKPlayerHelper playerHelper;

    public PlayerTouchListener(IJKPlayerHelper playerHelper) {
        this.playerHelper = playerHelper;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        IJKPlayerHelper this$0 = this.playerHelper;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (motionEvent == null || this$0.gestureDetector == null || !this$0.gestureDetector.onTouchEvent(motionEvent)) {
            // On finger up, reset the gesture state and schedule the handler's follow-up messages
            if ((motionEvent.getAction() & 255) == 1) {
                // -1 marks that no volume or brightness gesture is running, so the next drag
                // starts from the current level.
                this$0.startVolume = -1;
                this$0.brightness = -1.0f;
                // Message 3 is sent only while a seek position is pending, that is, when it is
                // zero or more.
                if (this$0.pendingSeekPosition >= 0) {
                    this$0.messageHandler.removeMessages(3);
                    // Removing before sending keeps at most one queued copy of each message across
                    // repeated finger-ups.
                    this$0.messageHandler.sendEmptyMessage(3);
                }
                this$0.messageHandler.removeMessages(4);
                // Each finger-up pushes message 4 back by a further 500 ms.
                this$0.messageHandler.sendEmptyMessageDelayed(4, 500);
            }
            return false;
        }
        return true;
    }
}
