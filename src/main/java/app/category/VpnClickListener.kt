/*
 * Click handler that opens VPNConnectActivity using the given login fragment's context.
 */
package app.category

import android.content.Intent
import android.view.View
import com.velbevel.devplayer.vpn.activties.VPNConnectActivity

class VpnClickListener(private val fragment: LoginFragment) : (View) -> Unit {
    override fun invoke(view: View){
        val context = fragment.context
        fragment.startActivity(Intent(context, VPNConnectActivity::class.java))
    }
}
