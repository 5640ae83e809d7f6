package com.velbevel.devplayer.activities

import com.altvmobile.xtream.R
import app.binding.ActivityOtherAppBinding
import app.ui.BaseBindingActivity

class OtherAppActivity : BaseBindingActivity<ActivityOtherAppBinding>(ActivityOtherAppBinding::inflate) {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    val ndPlayerPackage = "com.example.mediaplayer"
    val diaryPackage = "com.example.personaldiary"

    val zeusPackage = "com.example.zeustvmax"

    override fun setupViews() {
        binding.includeAppBar.run {
            backIcon.setOnClickListener {
                finish()
            }
            titleText.text = getString(R.string.other_application)
        }
    }

    override fun setupListeners() {

        binding.tvInstallMediaPlayer.setOnClickListener {
            if (!appInstalledOrNot(ndPlayerPackage)) {
                openStore(ndPlayerPackage)
            } else {
                launchApp(ndPlayerPackage, this)
            }
        }

        binding.tvInstallDiary.setOnClickListener {
            if (!appInstalledOrNot(diaryPackage)) {
                openStore(diaryPackage)
            } else {
                launchApp(diaryPackage, this)
            }
        }

        binding.tvInstallXtreamPlayer.setOnClickListener {
            if (!appInstalledOrNot(zeusPackage)) {
                openStore(zeusPackage)
            } else {
                launchApp(zeusPackage, this)
            }
        }

    }

    override fun setupObservers() {

    }

    override fun onResume() {
        super.onResume()
        hideLayouts(binding.rlAds, binding.rlAds2)
    }

}
