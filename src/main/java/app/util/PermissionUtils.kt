/*
 * Checks and requests the storage permission set that matches the running Android version, and
 * reads the answer to that request. storagePermissions picks the set, hasStoragePermission needs
 * all of it granted, and checkPermission and requestStoragePermission ask the system only when
 * something is missing. The request carries REQUEST_CODE, and handleResult later matches the same
 * code in the activity's result callback. When the user can no longer be asked, handleResult opens
 * the app's settings page instead.
 */
package app.util

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * Storage (media) permission of the local media browser, recordings, downloads and backups:
 * READ_MEDIA_VIDEO/AUDIO from Android 13, external storage before.
 */
object PermissionUtils {
    const val REQUEST_CODE = 1001

    /**
     * The first matching branch wins. Android 13 (API 33) and later gets two media permissions,
     * Android 10 to 12 gets read only, and anything older gets read and write.
     */
    private fun storagePermissions(): Array<String> = when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ->
            arrayOf(Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO)
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ->
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        else ->
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    /**
     * Every permission in the set must be granted. For example, on API 33 with video granted but
     * audio denied, the result is false.
     */
    fun hasStoragePermission(context: Context): Boolean = storagePermissions().all {
        ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
    }

    fun isPermissionGranted(context: Context): Boolean = hasStoragePermission(context)

    fun requestStoragePermission(activity: Activity) {
        if (!hasStoragePermission(activity)) {
            // The answer arrives in the activity's permission-result callback with REQUEST_CODE,
            // which handleResult checks for.
            ActivityCompat.requestPermissions(activity, storagePermissions(), REQUEST_CODE)
        }
    }

    /** True when granted; otherwise asks for it (when [context] is an activity) and answers false. */
    fun checkPermission(context: Context): Boolean {
        if (hasStoragePermission(context)) return true
        if (context is Activity) requestStoragePermission(context)
        return false
    }

    /**
     * Answer of the permission request: true when granted. When refused for good ("don't ask
     * again"), opens the app's settings page through [settingsLauncher].
     */
    fun handleResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
        activity: Activity,
        settingsLauncher: ActivityResultLauncher<Intent>?
    ): Boolean {
        if (requestCode != REQUEST_CODE) return false
        // An empty grantResults, as when the request is interrupted, counts as refused.
        if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) return true
        // When no permission would get a rationale, the refusal is treated as final and the
        // settings page is opened instead of asking again.
        val askAgain = permissions.any { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }
        if (!askAgain && settingsLauncher != null) {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                .setData(Uri.fromParts("package", activity.packageName, null))
            settingsLauncher.launch(intent)
        }
        return false
    }

    fun handlePermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
        activity: Activity,
        settingsLauncher: ActivityResultLauncher<Intent>?
    ) {
        // Drops handleResult's Boolean, for callers that only need the side effect.
        handleResult(requestCode, permissions, grantResults, activity, settingsLauncher)
    }
}
