package app.interfaces

import com.velbevel.devplayer.models.MultiUserDBModel

/** What the profile list asks its screen (MultiUserActivity) to do with a profile. */
interface MultiUserCallbacks {
    fun loginWithProfile(model: MultiUserDBModel)

    fun confirmDeleteProfile(profileId: String?)

    fun openEditProfile(model: MultiUserDBModel)
}
