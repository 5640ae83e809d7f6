/*
 * Lists saved login profiles in a RecyclerView. Each row's text and icon depend on whether the
 * profile's type is "xtream code m3u" and whether it matches the credentials saved in preferences.
 * Preferences are read on every bind, so the highlighted profile changes only when rows are
 * rebound. A tap goes to ItemClickAction and a long press goes to MenuLongClickListener.
 */
package app.ui2

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.database.AppPreferences
import app.database.UserPreferences
import app.util.setClickAction
import app.util.boldHtml
import com.altvmobile.xtream.R
import com.velbevel.devplayer.activities.MultiUserActivity
import com.velbevel.devplayer.models.MultiUserDBModel

class MultiUserAdapter(
    context: MultiUserActivity,
    listener: MultiUserActivity,
    items: java.util.ArrayList<MultiUserDBModel>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val context: Activity = context
    /**
     * The activity passed in must implement MultiUserCallbacks; the click helpers reach it through
     * this field.
     */
    val listener: MultiUserCallbacks = listener
    val items: java.util.ArrayList<MultiUserDBModel> = items

    companion object {
        const val VIEW_TYPE = 0
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as MultiUserViewHolder
        val model = items.get(position)

        var profileName = model.name
        // A profile with an empty name is shown by p1 instead.
        if (profileName.isEmpty()) profileName = model.p1

        viewHolder.usernameText?.text = boldHtml("${context.getString(R.string.name)}: $profileName")

        // M3U profiles show p3 under the URL label; every other type shows p1 under the username
        // label.
        val isM3U = model.type.equals("xtream code m3u")
        if (isM3U) {
            viewHolder.urlText?.text = boldHtml("${context.getString(R.string.url)}: ${model.p3}")
        } else {
            viewHolder.urlText?.text = boldHtml("${context.getString(R.string.username)}: ${model.p1}")
        }

        viewHolder.profileImage?.let {
            val prefs = UserPreferences.prefs
            // Missing preferences or null values become empty strings, so the comparison below
            // still runs.
            val savedUsername = prefs?.getString("username", "") ?: ""
            val savedPassword = prefs?.getString("password", "") ?: ""
            val savedName = prefs?.getString("name", "") ?: ""
            val loginType =
                AppPreferences.prefs?.getString("login_type", "xtream code api") ?: "xtream code api"

            val isM3U = model.type.equals("xtream code m3u")

            // A row is active only when all four values match. For example, a profile whose p1 and
            // p2 match but whose name differs stays inactive.
            val isActive =
                savedUsername == model.p1 &&
                        savedPassword == model.p2 &&
                        savedName == model.name &&
                        loginType == model.type

            val iconId = if (isActive) {
                if (isM3U) R.drawable.ic_playlist_white else R.drawable.ic_profile_eyes_white
            } else {
                if (isM3U) R.drawable.ic_playlist_black else R.drawable.ic_profile_eyes
            }
            it.setImageDrawable(ContextCompat.getDrawable(context, iconId))
        }

        val clickListener = ItemClickAction(this, model)
        viewHolder.itemView.setClickAction(clickListener)
        val longClickListener = MenuLongClickListener(this, model, 1)
        viewHolder.itemView.setOnLongClickListener(longClickListener)

        // Marking the text views selected lets marquee ellipsizing scroll, if the layout uses it.
        viewHolder.urlText?.isSelected = true
        viewHolder.usernameText?.isSelected = true
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.user_adapter_layout, viewGroup, false)
        return MultiUserViewHolder(view)
    }

    inner class MultiUserViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Nullable because findViewById returns null when the layout lacks the id, which is why
         * binding uses safe calls.
         */
        val urlText: TextView? = view.findViewById(R.id.tvURL)
        val usernameText: TextView? = view.findViewById(R.id.tvUsername)
        val profileImage: ImageView? = view.findViewById(R.id.profileImage)
    }
}
