package com.velbevel.devplayer.activities

import android.util.Base64
import app.network.ServiceFactory
import app.util.AppUtils
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import kotlinx.coroutines.runBlocking
import java.nio.charset.StandardCharsets

/**
 * Fetches the latest published version name for [AppUpdateActivity] from the app-config server
 * (`RTX.php`, the same server that gives the DNS list); emits it once, or the failure.
 */
class VersionFetcher : ObservableOnSubscribe<Any> {
    override fun subscribe(emitter: ObservableEmitter<Any>) {
        try {
            val configUrl = String(
                Base64.decode("aHR0cDovL3h0cmVtZWFwcHMuY2gvYWx0dnh0cmVhbS9hcGkv", Base64.DEFAULT),
                StandardCharsets.UTF_8
            )
            val response = runBlocking {
                ServiceFactory().createApi(AppUtils.normalizeUrl(configUrl)).fetchAppUpdate()
            }
            val versionName = response.body()?.versionName
            if (!response.isSuccessful || versionName == null) {
                emitter.tryOnError(IllegalStateException("No version from the update server (${response.code()})"))
                return
            }
            emitter.onNext(versionName)
            emitter.onComplete()
        } catch (e: Exception) {
            emitter.tryOnError(e)
        }
    }
}
