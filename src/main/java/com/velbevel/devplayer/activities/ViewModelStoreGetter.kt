/*
 * Provides the activity's ViewModelStore as a no-argument function, extending Lambda with arity
 * zero alongside the function type.
 */
package com.velbevel.devplayer.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

class ViewModelStoreGetter(val activity: ComponentActivity) :
    Lambda<ViewModelStore>(0), () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
