/*
 * Deletes the external player rows that match a package name and reports whether any row was
 * removed.
 */
package app.repository

suspend fun removeExternalPlayer(holder: ExternalPlayerRepo, package_name: String): Boolean {
    var result = 0
    var isUpdate = false
    try {
        holder.externalPlayerDataBase.database =
            holder.externalPlayerDataBase.writableDatabase

        // delete returns the affected-row count, and a null database counts as 0.
        result = holder.externalPlayerDataBase.database?.delete(
            "table_external_player",
            "packagename=?",
            arrayOf(package_name)
        ) ?: 0
        if (result > 0) {
            isUpdate = true
        }
    } catch (e: Exception) {

    }

    // An exception leaves isUpdate false.
    return isUpdate
}
