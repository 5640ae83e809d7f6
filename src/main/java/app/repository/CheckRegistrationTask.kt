/*
 * Asks the multi-user database whether the given user is already registered.
 */
package app.repository

import com.velbevel.devplayer.models.MultiUserDBModel

suspend fun checkRegistration(
    repo: LogRepositoryImp,
    multiUserDBModel: MultiUserDBModel
) :Boolean{
    return repo.multiUserDb!!.userExists(multiUserDBModel)
}
