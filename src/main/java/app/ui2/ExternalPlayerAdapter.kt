/*
 * Lists external player apps in a RecyclerView, showing each entry's app name, its package name
 * and the icon that the package manager reports for that package. The same activity serves as both
 * the context and the selection listener, so it must implement OnAppSelectedListener for the
 * callBack assignment to compile. Each bind attaches new click and long-click listeners built from
 * this adapter, the entry and its holder.
 */
package app.ui2

import android.content.Context
import android.content.pm.PackageManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.altvmobile.xtream.R
import com.velbevel.devplayer.activities.AddedExternalPlayerActivity
import com.velbevel.devplayer.models.ExternalPlayerModelClass

class ExternalPlayerAdapter(
    context: AddedExternalPlayerActivity,
    appInfoList: ArrayList<ExternalPlayerModelClass>,
    callBack: AddedExternalPlayerActivity
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface OnAppSelectedListener {
        fun onItemSelected(position: Int, packageName: String)
    }

    /**
     * Holds the caller's list itself, so changes to it appear only after the adapter is notified.
     */
    val appInfoList: ArrayList<ExternalPlayerModelClass> = appInfoList
    val callBack: OnAppSelectedListener = callBack
    val context: Context = context


    override fun getItemCount(): Int {
        return appInfoList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ExternalPlayerViewHolder
        val appInfo = appInfoList[position]


        viewHolder.appNameText.text = appInfo.appName
        viewHolder.packageNameText.text = appInfo.packageName

        // If the package is not installed, the lookup throws NameNotFoundException and no icon is
        // set; any exception here is only logged.
        try {
            val icon = context.packageManager.getApplicationIcon(appInfo.packageName)
            viewHolder.appLogo.setImageDrawable(icon)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace();
        }


        viewHolder.itemView.setOnClickListener(CategoryClickListener(this, appInfo, viewHolder, 0))
        viewHolder.itemView.setOnLongClickListener(
            ExternalPlayerLongClickListener(
                this, appInfo, viewHolder
            )
        )

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.custom_externalplayer_layout, parent, false)
        return ExternalPlayerViewHolder(view)
    }

    /**
     * Looks up its three views once at creation, so binding does not search the layout each time.
     */
    class ExternalPlayerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val appNameText: TextView = view.findViewById(R.id.tv_appname)
        val packageNameText: TextView = view.findViewById(R.id.tv_packagename)
        val appLogo: ImageView = view.findViewById(R.id.ivAppLogo)
    }
}
