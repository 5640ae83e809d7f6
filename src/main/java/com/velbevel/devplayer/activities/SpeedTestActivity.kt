package com.velbevel.devplayer.activities

import app.binding.ActivitySpeedTestBinding
import app.speedtest.SpeedTester
import app.ui.BaseBindingActivity
import app.ui.ClickActionHandler
import com.altvmobile.xtream.R

/**
 * Internet speed test (ping, download, upload with charts). The start button runs the test
 * (ClickActionHandler 0); [speedTester] looks up the test servers, started as the screen opens.
 */
class SpeedTestActivity : BaseBindingActivity<ActivitySpeedTestBinding>(ActivitySpeedTestBinding::inflate) {

    @JvmField var speedTester: SpeedTester? = null

    companion object {
        const val INITIAL_VALUE = 0
    }

    override fun setupViews() {
        binding.startButton.text = getString(R.string.begin_test)
        try {
            speedTester = SpeedTester().also { it.start() }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun setupListeners() {
        binding.startButton.setOnClickListener(ClickActionHandler(0, binding, this))
    }

    override fun setupObservers() {
    }
}
