/*
 * Lists the installed apps it is given, so that one can be picked as an external player. Each bind
 * reads the app's label and icon through the PackageManager and shows them with the package name.
 * It then attaches a ClickDispatcher of kind 2 that carries this adapter and the row's
 * ApplicationInfo. The listener is kept as a plain field for that click path.
 */
package app.ui2

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.ClickDispatcher
import com.altvmobile.xtream.R

/** The apps installed on the device, to pick one as an external player (name, package, icon). */
class InstalledAppsAdapter(
    val context: Context,
    val apps: ArrayList<ApplicationInfo>,
    listener: AppSelectedListener
) : RecyclerView.Adapter<InstalledAppsAdapter.ViewHolder>() {

    interface AppSelectedListener {
        fun onAppSelected(appName: String, packageName: String)
    }

    /**
     * Fetched once from the context and reused for every row's label and icon.
     */
    @JvmField
    val packageManager: PackageManager = context.packageManager

    @JvmField
    val listener: AppSelectedListener = listener

    override fun getItemCount(): Int = apps.size

    /**
     * Inflated with the adapter's context rather than the parent's.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.custom_externalplayer_layout, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val info = apps[position]
        // The label and icon are loaded again on every bind, on the thread that binds.
        holder.appNameText.text = info.loadLabel(packageManager).toString()
        holder.packageNameText.text = info.packageName
        holder.appLogo.setImageDrawable(info.loadIcon(packageManager))
        // A new dispatcher is made on each bind, so the click always carries this row's current
        // ApplicationInfo.
        holder.itemView.setOnClickListener(ClickDispatcher(2, this, info))
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val appNameText: TextView = view.findViewById(R.id.tv_appname)
        val packageNameText: TextView = view.findViewById(R.id.tv_packagename)
        val appLogo: ImageView = view.findViewById(R.id.ivAppLogo)

        companion object {
            const val DEFAULT_INDEX = 0
        }
    }
}
