package com.velbevel.devplayer.activities

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.network.ServiceFactory
import app.util.CastStatusChecker
import com.velbevel.devplayer.firebase.models.User
import retrofit2.Call

/**
 * Start-up worker 1 (AppActivity): reads this app's "client" document of the maker's licence service
 * (Firestore REST, ApiEndpoints.getFirebaseUser) and hands it to CastStatusChecker, which records the
 * status (prefs isActive, statusChecked, isRemoved).
 */
class P4(context: Context, params: WorkerParameters) : Worker(context, params) {

    override fun doWork(): Result {
        @Suppress("UNCHECKED_CAST")
        val call = ServiceFactory().createApi(FIRESTORE_URL).getFirebaseUser(API_KEY) as Call<User>?
            ?: return Result.success()
        val checker = CastStatusChecker()
        try {
            checker.onResponse(call, call.execute())
        } catch (e: Exception) {
            checker.onFailure(call, e)
        }
        return Result.success()
    }

    companion object {
        /** The licence service's documents (the client document is clients/YOUR_CLIENT_ID). */
        const val FIRESTORE_URL = "http://firestore.googleapis.com/v1/projects/YOUR_PROJECT_ID/databases/(default)/documents/"
        const val API_KEY = "YOUR_API_KEY"
    }
}
