/*
 * Handles a network reply carrying a User record and writes flags to shared preferences according
 * to its status field, while a failed call sets statusChecked to false. The companion keeps one
 * shared progress dialog, where showing a new one first dismisses any earlier one. It also decodes
 * Base64 text to UTF-8.
 */
package app.util

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.Base64
import android.view.Gravity
import app.database.AppPreferences
import com.altvmobile.xtream.R
import com.velbevel.devplayer.firebase.models.User
import java.nio.charset.StandardCharsets

class CastStatusChecker : retrofit2.Callback<User> {
  override fun onResponse(call: retrofit2.Call<User>, response: retrofit2.Response<User>) {
    // An unsuccessful reply, empty body or missing status value leaves every flag untouched.
    if (!response.isSuccessful) return
    val user = (response.body() ?: return) as User
    val status = user.fields?.status?.stringValue ?: return
    // Every listed status sets isActive. "0" and "2" also mark the status as checked, and "2" sets
    // isRemoved as well. Any other value writes nothing.
    when (status) {
      "0" -> {
        AppPreferences.editor?.apply {
          putBoolean("isActive", true)
          apply()
        }
        AppPreferences.editor?.apply {
          putBoolean("statusChecked", true)
          apply()
        }
      }
      "1" -> {
        AppPreferences.editor?.apply {
          putBoolean("isActive", true)
          apply()
        }
      }
      "2" -> {
        AppPreferences.editor?.apply {
          putBoolean("isActive", true)
          apply()
        }
        AppPreferences.editor?.apply {
          putBoolean("isRemoved", true)
          apply()
        }
        AppPreferences.editor?.apply {
          putBoolean("statusChecked", true)
          apply()
        }
      }
    }
  }

  override fun onFailure(call: retrofit2.Call<User>, t: Throwable) {
    AppPreferences.editor?.apply {
      putBoolean("statusChecked", false)
      apply()
    }
  }

  companion object {
    /**
     * Only one dialog is tracked at a time, so dismissProgressDialog closes whichever was shown
     * last.
     */
    var progressDialog: Dialog? = null

    fun showProgressDialog(context: Context) {
      try {
        progressDialog?.apply {
          if (isShowing) dismiss()
        }
        progressDialog = null
        val dialog = Dialog(context).also { progressDialog = it }
        dialog.setContentView(R.layout.spinkitanimation)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setGravity(Gravity.CENTER)
        dialog.setCancelable(false)
        dialog.show()
      } catch (e: Exception) {
        e.printStackTrace()
      }
    }

    fun dismissProgressDialog() {
      try {
        progressDialog?.apply { if (isShowing) dismiss() }
        progressDialog = null
      } catch (e: Exception) {
        e.printStackTrace()
      }
    }

    fun decodeBase64(encoded: String): String {
      return try {
        val decodedBytes = Base64.decode(encoded, Base64.DEFAULT)
        String(decodedBytes, StandardCharsets.UTF_8)
      } catch (e: Exception) {
        e.printStackTrace()
        ""
      }
    }
  }
}
