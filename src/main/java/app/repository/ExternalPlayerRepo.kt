/*
 * Holds the external player database and the API service together for tasks that need both.
 */
package app.repository

import app.api.ApiService
import app.database.ExternalPlayerDatabase

class ExternalPlayerRepo(
    val externalPlayerDataBase: ExternalPlayerDatabase,
    val config: ApiService
)
