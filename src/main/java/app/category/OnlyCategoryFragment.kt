package app.category

/**
 * The dashboard's "only categories" view mode (a plain category list, as opposed to CategoryRowsFragment's
 * rows of previews) is CategoryFragment; app/ui's DashboardRefreshCallback and DelegatingCallback name it so.
 */
typealias OnlyCategoryFragment = CategoryFragment
