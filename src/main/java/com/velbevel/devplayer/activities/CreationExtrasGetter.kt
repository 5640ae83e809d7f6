/*
 * Supplies an activity's default ViewModel creation extras as a no-argument function, reading them
 * from the activity on each call.
 */
package com.velbevel.devplayer.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasGetter(val activity: ComponentActivity) : () -> CreationExtras {
    override fun invoke(): CreationExtras = activity.defaultViewModelCreationExtras
}
