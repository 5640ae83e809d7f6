/*
 * Builds a JSON array with one object per stored multi-user record for backup. It returns null
 * instead of an empty array when no users exist.
 */
package app.repository

import org.json.JSONArray
import org.json.JSONObject

class BackUpMultiUser(
    private val backUpRepository: BackUpRepository
) {
    suspend fun execute(): JSONArray? {
        //Multiple User
        val modelArrayList = backUpRepository.multiUserDataBase.getAllUsers()
        val array: JSONArray? =
            if (modelArrayList.isNotEmpty()) {
                JSONArray().apply {
                    for (model in modelArrayList) {
                        val obj = JSONObject()
                        obj.put("userid", model.userid)
                        // The model fields p1, p2 and p3 are written under the keys username,
                        // password and url, so a restore must read them back under those keys.
                        obj.put("username", model.p1)
                        obj.put("password", model.p2)
                        obj.put("url", model.p3)
                        obj.put("type", model.type)
                        obj.put("name", model.name)
                        this.put(obj)
                    }
                }
            } else {
               null
            }
        return array
    }
}
