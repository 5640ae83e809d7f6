package app.category

/**
 * The dashboard's "only categories" view mode (a plain category list, as opposed to CategoryFragment2's
 * rows of previews) is CategoryFragment; app/ui's DashboardRefreshCallback and DelegatingCallback name it so.
 */
typealias OnlyCategoryFragment = CategoryFragment
