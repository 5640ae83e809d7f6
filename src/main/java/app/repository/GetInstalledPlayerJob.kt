/*
 * Collects the ApplicationInfo of each app whose activities resolve a video VIEW intent, skipping
 * one fixed package, so the result lists external player candidates.
 */
package app.repository

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.net.Uri
import java.io.File

/**
 * Coroutine job that queries the installed packages for external player candidates.
 */
internal class GetInstalledPlayerJob(
  private val packageManager: PackageManager
) {
  suspend fun run(): ArrayList<ApplicationInfo> {
    val appList = ArrayList<ApplicationInfo>()
    val intent = Intent(Intent.ACTION_VIEW)
    intent.setDataAndType(Uri.fromFile(File("content://media/internal/video/media")), "video/*")
    for (resolveInfo in packageManager.queryIntentActivities(intent, 0)) {
      // A lookup that throws is printed and that entry skipped, so one failure does not stop the
      // loop.
      try {
        val applicationInfo =
          packageManager.getApplicationInfo(resolveInfo.activityInfo.packageName, 128)
        if (applicationInfo.packageName != "com.velbevel.zeustvmax") {
          appList.add(applicationInfo)
        }
      } catch (e: PackageManager.NameNotFoundException) {
        e.printStackTrace()
      } catch (e: Exception) {
        e.printStackTrace()
      }
    }
    return appList
  }
}
