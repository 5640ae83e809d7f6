package app.ui2

import com.velbevel.devplayer.models.MultiUserDBModel

/** The profile list's screen: sign in with a profile, delete one (after asking), edit one. */
interface MultiUserCallbacks {
    fun loginWithProfile(model: MultiUserDBModel)

    fun confirmDeleteProfile(profileId: String?)

    fun openEditProfile(model: MultiUserDBModel)
}
