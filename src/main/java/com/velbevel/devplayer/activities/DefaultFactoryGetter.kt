/*
 * Exposes an activity's default ViewModelProvider factory as a no-argument function, fetching it
 * from the activity each time it is invoked.
 */
package com.velbevel.devplayer.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultFactoryGetter(val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
