/*
 * Turns the stored series recent watches into a JSON array for a backup, with one object per
 * entry. Each object copies the entry's fields under fixed keys, so a restore must read the same
 * key names back. A null or empty result from the database yields null instead of an array.
 */
package app.repository

import org.json.JSONArray
import org.json.JSONObject

class BackUpRecentSeriesTask(private val repository: BackUpRepository) {

    suspend operator fun invoke(): JSONArray? {
        var jsonObject: JSONObject
        var jsonArr: JSONArray? = null
        val list = repository.recentWatchDatabase
            .getSeriesRecentWatches("all")
        if (list != null && list.isNotEmpty()) {
            jsonArr = JSONArray()
            for (i in list.indices) {
                jsonObject = JSONObject()
                jsonObject.put("id", list[i].id)
                jsonObject.put("userid", list[i].userId)
                jsonObject.put("name", list[i].name)
                jsonObject.put("title", list[i].title)
                jsonObject.put("series_id", list[i].seriesId)
                // The image field is written under stream_icon, not image, so the keys do not all
                // match the model's field names.
                jsonObject.put("stream_icon", list[i].image)
                jsonObject.put("movie_image", list[i].movieimage)
                jsonObject.put("added", list[i].added)
                jsonObject.put("category_id", list[i].categoryId)
                jsonObject.put(
                    "container_extension",
                    list[i].containerExtension
                )
                jsonObject.put("plot", list[i].plot)
                // The cast field goes out under casts, and a restore must use that key.
                jsonObject.put("casts", list[i].cast)
                jsonObject.put("releasedate", list[i].releasedate)
                jsonObject.put("rating", list[i].rating)
                jsonObject.put(
                    "backdrop_path",
                    list[i].backdropPath
                )
                jsonObject.put("description", list[i].description)
                jsonObject.put("duration", list[i].duration)
                jsonObject.put("watchtime", list[i].watchTime)
                jsonObject.put("season", list[i].seasonNumber)
                jsonArr.put(jsonObject)
            }
        }
        return jsonArr
    }


}
