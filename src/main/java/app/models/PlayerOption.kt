package app.models

/** An option of the player's option list (StaticItemModel.itemId); no list of options is built yet. */
enum class PlayerOption
