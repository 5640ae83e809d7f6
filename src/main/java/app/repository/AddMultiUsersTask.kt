/*
 * Adds a user record through the repository's multi-user database and returns its success flag.
 */
package app.repository

import com.velbevel.devplayer.models.MultiUserDBModel

suspend fun addMultiUsers(
    repo: LogRepositoryImp,
    multiUserDBModel: MultiUserDBModel
) :Boolean{
    return repo.multiUserDb!!.addUser(multiUserDBModel)
}
