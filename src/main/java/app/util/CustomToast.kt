/*
 * Builds toasts from a custom layout whose icon and background depend on a numeric type, and lets
 * the text be changed afterwards. The factory inflates the layout, fills in the message and
 * duration, then stores the layout both as the toast's view and in toastView, which setText
 * depends on. A toast not built by the factory throws when its text is set. The companion offers
 * several names that all forward to the factory, plus one that shows a toast through an
 * application-wide context.
 */
package app.util

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.altvmobile.xtream.R

class CustomToast(val mContext: Context) : Toast(mContext) {

  /**
   * Set only by the factory. setText finds its text view through it.
   */
  var toastView: View? = null

  /**
   * Resolves the resource string and passes it to the CharSequence overload, so both paths share
   * the toastView check.
   */
  override fun setText(resId: Int) {
    val text = mContext.getString(resId)
    setText(text)
  }

  override fun setText(s: CharSequence) {
    if (toastView == null) { throw RuntimeException("This Toast was not created with Toast.makeText()") }
    val txtView = toastView!!.findViewById<TextView>(R.id.text)
    txtView.text = s
  }

  object ToastFactory {
    @JvmStatic
    fun makeToast(duration: Int, type: Int, context: Context, message: String?): CustomToast {
      val toast = CustomToast(context)
      val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
      @SuppressLint("InflateParams")
      val layout = inflater.inflate(R.layout.custom_toast_container, null)
      val icon = layout.findViewById<ImageView>(R.id.icon)
      val text = layout.findViewById<TextView>(R.id.text)
      // 1 = success, 2 = warning, 3 = error, anything else = info
      when (type) {
        1 -> {
          icon.setImageDrawable(
              ContextCompat.getDrawable(context, R.drawable.ic_right_tick)
          )
          layout.background =
              ContextCompat.getDrawable(
                  context,
                  R.drawable.custom_toast_success_background,
              )
        }
        2 -> {
          icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_alert))
          layout.background =
              ContextCompat.getDrawable(context, R.drawable.custom_toast_warn_background)
        }
        3 -> {
          icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_error))
          layout.background =
              ContextCompat.getDrawable(context, R.drawable.custom_toast_error_background)
        }
        else -> {
          icon.setImageDrawable(
              ContextCompat.getDrawable(context, R.drawable.ic_information)
          )
          layout.background =
              ContextCompat.getDrawable(context, R.drawable.custom_toast_info_background)
        }
      }
      // A null message leaves the text view showing nothing.
      text.text = message
      toast.duration = duration
      toast.view = layout
      toast.toastView = layout
      return toast
    }
  }

  companion object {
    /**
     * Zero matches none of the listed types, so it gets the info icon and background.
     */
    const val DEFAULT_TYPE = 0

    // The names the callers use for ToastFactory.makeToast
    fun makeToast(duration: Int, type: Int, context: Context, message: String?): CustomToast =
        ToastFactory.makeToast(duration, type, context, message)

    fun createToast(duration: Int, type: Int, context: Context, message: String?) = makeToast(duration, type, context, message)

    fun makeText(duration: Int, type: Int, context: Context, message: String?) = makeToast(duration, type, context, message)

    /** Shows a toast through the Application's context. */
    fun show(duration: Int, type: Int, message: String?) =
        makeToast(duration, type, com.velbevel.devplayer.activities.AppActivity.AppContextHolder.appContext, message).show()
  }
}
