package com.velbevel.devplayer.activities

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.database.AppPreferences
import app.database.UserPreferences
import app.network.ServiceFactory

/**
 * Start-up worker 2 (AppActivity): the remote settings carried by the same client document
 * (Firestore `Fields`): panel DNS list (pref panelNDS), package parts (startPart, endPart), package
 * checksum (app_sorting), feature lock (lockLol) and ad id (mobAdId). A value the document does not
 * carry leaves its pref as it is.
 */
class P3(context: Context, params: WorkerParameters) : Worker(context, params) {

    override fun doWork(): Result {
        val fields = try {
            val call = ServiceFactory().createApi(P4.FIRESTORE_URL).getFirebaseUser(P4.API_KEY)
                ?: return Result.success()
            val response = call.execute()
            if (!response.isSuccessful) return Result.success()
            response.body()?.fields ?: return Result.success()
        } catch (e: Exception) {
            e.printStackTrace()
            return Result.success()
        }

        UserPreferences.editor?.apply {
            fields.dns?.stringValue?.let { putString("panelNDS", it) }
            fields.pName?.stringValue?.let { putString("startPart", it) }
            fields.pEnd?.stringValue?.let { putString("endPart", it) }
            apply()
        }
        AppPreferences.editor?.apply {
            fields.pName?.stringValue?.let { putString("startPart", it) }
            fields.pEnd?.stringValue?.let { putString("endPart", it) }
            fields.appSort?.stringValue?.let { putString("app_sorting", it) }
            fields.isGoogleLol?.let { putBoolean("lockLol", it.booleanValue) }
            fields.mobAdId?.stringValue?.let { putString("mobAdId", it) }
            apply()
        }
        return Result.success()
    }
}
