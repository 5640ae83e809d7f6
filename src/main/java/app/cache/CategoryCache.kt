package app.cache

import com.velbevel.devplayer.models.StreamDataModel

/** The home screen's backdrop list (BackdropLoadJob), kept while the app runs. */
class CategoryCache private constructor() {
    private var items: ArrayList<StreamDataModel>? = null

    fun getItems(): ArrayList<StreamDataModel>? = items

    fun setItems(list: ArrayList<StreamDataModel>?) {
        items = list
    }

    companion object {
        private val instance = CategoryCache()

        @JvmStatic
        fun getInstance(): CategoryCache = instance
    }
}
