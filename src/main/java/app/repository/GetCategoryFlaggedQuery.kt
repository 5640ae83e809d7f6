package app.repository

/**
 * get categories from the stream database
 */
suspend fun AppRepositoryImp.getCategoryFlaggedQuery(categoryType: String, flagType: String, unWantedCategory: Boolean) = streamDatabase.getCategories(categoryType, flagType, unWantedCategory)
