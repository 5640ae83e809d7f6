package com.velbevel.devplayer.activities

import android.content.Intent

/**
 * The restore screen of the profile list (MultiUserActivity, before any login): the backup screen in its
 * "restore" mode. The profile list is not waiting for an answer, so once the backup is restored it is
 * opened again, now with the restored profiles.
 */
class RestoreBackupActivity : BackUpActivity() {

    override fun setupViews() {
        intent.action = "restore"
        super.setupViews()
    }

    override fun setupObservers() {
        super.setupObservers()
        viewModel.result.observe(this) { restored ->
            if (restored) startActivity(Intent(this, MultiUserActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
        }
    }
}
