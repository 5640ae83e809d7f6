package com.velbevel.ndplayer.base

import android.os.Bundle
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import app.util.ThemeHelper

/**
 * Base of the local media player's main screen: applies the theme, inflates the binding with
 * [bindingFactory], then calls initViews(), setupListeners() and initData().
 */
abstract class BaseActivity<VB : ViewBinding>(
    val bindingFactory: (LayoutInflater) -> VB
) : HiltActivity() {

    lateinit var binding: VB

    abstract fun initViews()

    abstract fun setupListeners()

    abstract fun initData()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ThemeHelper.applyTheme(this)
        binding = bindingFactory(layoutInflater)
        setContentView(binding.root)
        initViews()
        setupListeners()
        initData()
    }
}
