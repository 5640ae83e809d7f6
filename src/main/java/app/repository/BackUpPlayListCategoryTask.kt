/*
 * Turns the stored playlist categories into a JSON array for a backup, with one object per
 * category that carries its user, id, name and type.
 */
package app.repository

import org.json.JSONArray
import org.json.JSONObject

class BackUpPlayListCategoryTask(private val repository: BackUpRepository) {

    suspend operator fun invoke(): JSONArray? {
        val categories = repository.streamDatabase.getCategories(
            "playlist_category", "all", true
        )

        // Stays null when the query returns null or no rows, so callers get null rather than an
        // empty array.
        var jsonArr: JSONArray? = null
        if (categories != null && categories.isNotEmpty()) {
            jsonArr = JSONArray()
            for (i in categories.indices) {
                val `object` = JSONObject()
                `object`.put("userid", categories[i].userId)
                `object`.put("category_id", categories[i].categoryId)
                `object`.put("category_name", categories[i].categoryName)
                `object`.put("category_type", categories[i].categoryType)
                jsonArr.put(`object`)
            }
        }
        return jsonArr
    }
}
