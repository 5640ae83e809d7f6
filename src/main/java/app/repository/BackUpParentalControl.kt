/*
 * Exports the parental-control categories returned by getCategories("all", false) as a JSON array
 * of objects keyed userid, category_id, category_name and category_type. An empty result yields
 * null rather than an empty array.
 */
package app.repository

import org.json.JSONArray
import org.json.JSONObject

class BackUpParentalControl(
    private val backUpRepository: BackUpRepository
) {
    suspend fun execute(): JSONArray? {
        //Parental Control
        val modelArrayList = backUpRepository.parentalControlDatabase.getCategories("all",false)

        val array: JSONArray? =
            if (modelArrayList.isNotEmpty()) {
                JSONArray().apply {
                    for (model in modelArrayList) {
                        val obj = JSONObject()
                        obj.put("userid", model.userId)
                        obj.put("category_id", model.categoryId)
                        obj.put("category_name", model.categoryName)
                        obj.put("category_type", model.categoryType)
                        this.put(obj)
                    }
                }
            } else {
               // Null, not an empty JSONArray, signals that no categories were stored.
               null
            }
        return array
    }
}
