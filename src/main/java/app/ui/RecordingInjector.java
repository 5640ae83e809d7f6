package app.ui;

import com.velbevel.devplayer.activities.RecordingActivity;

import contextaware.OnContextAvailableListener;

public final class RecordingInjector implements OnContextAvailableListener {
    public final RecordingBaseActivity activity;

    public RecordingInjector(RecordingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable() {
        if (!this.activity.injected) {
            this.activity.injected = true;
            Dismissable2 component = (Dismissable2) this.activity.generatedComponent();
            RecordingActivity recordingActivity = (RecordingActivity) this.activity;
            component.onDismiss();
        }
    }
}
