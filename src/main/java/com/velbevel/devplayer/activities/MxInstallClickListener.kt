package com.velbevel.devplayer.activities

import android.content.DialogInterface

/** "Install it" when MX Player is missing: opens its Play Store page and closes [ExternalPlayerActivity]. */
class MxInstallClickListener(val activity: ExternalPlayerActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        InstallClickListener.openStorePage(activity, "com.mxtech.videoplayer.ad")
        activity.finish()
    }
}
