package app.cache

import com.velbevel.devplayer.models.CategoryModel

/** The live categories last read from the database (StreamCatViewModel); null makes the next load read them again. */
object LiveCategoryCache {
    @JvmField
    var categories: ArrayList<CategoryModel>? = null

    var cache: ArrayList<CategoryModel>?
        get() = categories
        set(value) { categories = value }
}
