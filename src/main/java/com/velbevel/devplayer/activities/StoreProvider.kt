/*
 * Exposes the activity's view-model store as a deferred no-argument function.
 */
package com.velbevel.devplayer.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class StoreProvider(val activity: ComponentActivity) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        // ComponentActivity throws IllegalStateException here if the activity is not yet attached
        // to its application.
        return activity.viewModelStore
    }
}
