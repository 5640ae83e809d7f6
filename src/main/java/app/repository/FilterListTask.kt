/*
 * Keeps, in input order, each stream whose name contains the query ignoring case, or whose
 * number's text contains it.
 */
package app.repository

import com.velbevel.devplayer.models.StreamDataModel
import java.util.Locale

class FilterListTask(
    private val streams: ArrayList<StreamDataModel>,
    private val query: String
) {

    suspend operator fun invoke(): ArrayList<StreamDataModel> {
        val filteredList = ArrayList<StreamDataModel>()
        for (stream in streams) {
            // A null name fails both name tests, which leaves only the number test: num 12 matches
            // query 1.
            if (stream.name
                    ?.lowercase(Locale.ROOT)
                    ?.contains(query.lowercase(Locale.ROOT)) == true
                || stream.name?.contains(query) == true
                || stream.num.toString().contains(
                    query,
                    ignoreCase = false
                )
            ) {
                filteredList.add(stream)
            }
        }

        return filteredList
    }
}
