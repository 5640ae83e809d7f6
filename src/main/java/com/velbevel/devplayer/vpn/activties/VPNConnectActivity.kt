/*
 * Declares a VPN connect screen that adds nothing to ImmersiveBaseActivity.
 */
package com.velbevel.devplayer.vpn.activties

import app.ui.ImmersiveBaseActivity

class VPNConnectActivity : ImmersiveBaseActivity()
