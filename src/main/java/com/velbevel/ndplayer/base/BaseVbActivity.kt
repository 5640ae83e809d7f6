package com.velbevel.ndplayer.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.viewbinding.ViewBinding
import app.util.ThemeHelper

/**
 * Base of the local media player's list screens: applies the theme, inflates the binding with
 * [bindingFactory], then calls initViews(), setupListeners() and observeData().
 */
abstract class BaseVbActivity<VB : ViewBinding>(
    val bindingFactory: (LayoutInflater) -> VB
) : HiltActivity() {

    lateinit var binding: VB

    abstract fun initViews()

    abstract fun setupListeners()

    abstract fun observeData()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ThemeHelper.applyTheme(this)
        binding = bindingFactory(layoutInflater)
        setContentView(binding.root)
        initViews()
        setupListeners()
        observeData()
    }

    /** The app carries no ad SDK: the ad containers stay hidden. */
    fun loadAds(adLayout: RelativeLayout?, secondAdLayout: RelativeLayout?) {
        adLayout?.visibility = View.GONE
        secondAdLayout?.visibility = View.GONE
    }
}
