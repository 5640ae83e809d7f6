/*
 * Declares a view model with no members beyond its inherited base.
 */
package com.velbevel.devplayer.viewmodels

import app.viewmodel.jobs.BaseViewModel

class StreamAdapterViewModel() : BaseViewModel()
