/*
 * Writes the given user profile model through the multi-user database's profile update.
 */
package app.repository

import com.velbevel.devplayer.models.MultiUserDBModel

class UpdateUserProfileTask(
    private val repository: LogRepositoryImp,
    private val model: MultiUserDBModel
) {

    suspend operator fun invoke() {
        repository.multiUserDb.updateProfile(model)
    }
}
