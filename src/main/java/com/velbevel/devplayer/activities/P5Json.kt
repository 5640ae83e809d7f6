package com.velbevel.devplayer.activities

import android.content.Context
import android.util.Base64
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.database.UserPreferences
import app.network.ServiceFactory
import app.util.AppUtils
import kotlinx.coroutines.runBlocking
import java.nio.charset.StandardCharsets

/**
 * Start-up worker 3 (AppActivity): the app-config JSON (RTX.php, as LogRepositoryImp.jsonPN). Its
 * panel DNS list becomes pref panelNDS, the hosts an M3U playlist may come from (M3uLogFragment),
 * stored as that pref's entries are read: each host Base64-encoded, joined by commas.
 */
class P5Json(context: Context, params: WorkerParameters) : Worker(context, params) {

    override fun doWork(): Result {
        try {
            val configUrl = String(
                Base64.decode("aHR0cDovL3h0cmVtZWFwcHMuY2gvYWx0dnh0cmVhbS9hcGkv", Base64.DEFAULT),
                StandardCharsets.UTF_8
            )
            val response = runBlocking {
                ServiceFactory().createApi(AppUtils.normalizeUrl(configUrl)).fetchAppUpdate()
            }
            val dns = response.body()?.getDns()
            if (!response.isSuccessful || dns.isNullOrEmpty()) return Result.success()
            val panels = dns.split(",").map { it.trim() }.filter { it.isNotEmpty() }.joinToString(",") {
                Base64.encodeToString(it.toByteArray(StandardCharsets.UTF_8), Base64.NO_WRAP)
            }
            if (panels.isNotEmpty()) {
                UserPreferences.editor?.apply {
                    putString("panelNDS", panels)
                    apply()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return Result.success()
    }
}
