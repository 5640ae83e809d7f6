/*
 * Wraps the activity's default view-model creation extras as a no-argument function, evaluated
 * only when invoked.
 */
package com.velbevel.devplayer.activities

import androidx.activity.ComponentActivity

class CreationExtras(val activity: ComponentActivity) : Function0<androidx.lifecycle.viewmodel.CreationExtras> {
    override fun invoke(): androidx.lifecycle.viewmodel.CreationExtras {
        return activity.defaultViewModelCreationExtras
    }
}
