package app.network

/**
 * Gives the repositories the server API ([ApiEndpoints]) for a base url: an Xtream panel
 * (`player_api.php`), the app-config server (`RTX.php`) or TMDB. The Retrofit behind it comes
 * from [ClientFactory] (timeouts, the platform's certificate checks for https, Gson).
 */
class ServiceFactory {

    fun create(url: String?): ApiEndpoints =
        ClientFactory.createClient(url).create(ApiEndpoints::class.java)

    fun createApi(url: String?): ApiEndpoints = create(url)
}
