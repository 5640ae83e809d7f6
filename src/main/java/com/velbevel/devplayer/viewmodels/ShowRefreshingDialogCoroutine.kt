/*
 * Wraps one refresh-dialog call as a suspend block that takes a CoroutineScope, so it can be
 * handed to code expecting that function type.
 */
package com.velbevel.devplayer.viewmodels

import android.content.Context
import app.epg.DialogHelper
import kotlinx.coroutines.CoroutineScope

class ShowRefreshingDialogCoroutine(
    private val viewModel: StreamCatViewModel,
    private val context: Context,
    private val message: String
) : suspend (CoroutineScope) -> Unit {

    /**
     * The scope argument is ignored, and the dialog is shown on whatever context the caller
     * resumes this block in.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        DialogHelper.showRefreshDialog(viewModel.errorReporter, context, message)
    }
}
