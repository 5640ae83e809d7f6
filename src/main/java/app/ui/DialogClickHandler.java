package app.ui;

import android.content.DialogInterface;

import com.velbevel.devplayer.activities.ExternalPlayerActivity;
import com.velbevel.devplayer.activities.PlayExternalPlayerActivity;
import com.velbevel.devplayer.players.exo.ExoPlayerController;

public final class DialogClickHandler implements DialogInterface.OnClickListener {
    private final /* synthetic */ int $r8$classId;
    public final /* synthetic */ Object f$0;

    public /* synthetic */ DialogClickHandler(int i, Object obj) {
        this.$r8$classId = i;
        this.f$0 = obj;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = this.$r8$classId;
        Object obj = this.f$0;
        switch (i2) {
            case 0:
                ExternalPlayerActivity externalPlayerActivity = (ExternalPlayerActivity) obj;
                int i3 = ExternalPlayerActivity.REQUEST_VLC;
                ed.k_2.f(externalPlayerActivity, "this$0");
                externalPlayerActivity.finish();
                return;
            case 1:
                PlayExternalPlayerActivity playExternalPlayerActivity = (PlayExternalPlayerActivity) obj;
                int i4 = PlayExternalPlayerActivity.REQUEST_CODE;
                ed.k_2.f(playExternalPlayerActivity, "this$0");
                playExternalPlayerActivity.finish();
                return;
            default:
                ExoPlayerController exoPlayerController = (ExoPlayerController) obj;
                ed.k_2.f(exoPlayerController, "this$0");
                o8.f_2 trackSelector = exoPlayerController.trackSelector;
                if (trackSelector == null) {
                    ed.k_2.k("trackSelector");
                    throw null;
                }
                o8.f_2.c_2 parameters;
                synchronized (trackSelector.c) {
                    parameters = trackSelector.g;
                }
                o8.f_2.c_2.a_2 builder = new o8.f_2.c_2.a_2(parameters);
                builder.p(1, true);
                trackSelector.n(new o8.f_2.c_2(builder));
                dialogInterface.dismiss();
                return;
        }
    }
}
