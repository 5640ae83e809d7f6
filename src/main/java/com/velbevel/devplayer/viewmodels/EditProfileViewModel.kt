/*
 * Holds the log repository for profile edits. updateData runs updateProfileAction on the view
 * model's scope, so the save is cancelled if the view model is cleared.
 */
package com.velbevel.devplayer.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.LogRepositoryImp
import app.viewmodel.jobs.updateProfileAction
import com.velbevel.devplayer.models.MultiUserDBModel
import kotlinx.coroutines.launch

/** Saves an edited profile (EditProfileActivity). */
class EditProfileViewModel(
    val repository: LogRepositoryImp
) : ViewModel() {

    fun updateData(model: MultiUserDBModel) {
        viewModelScope.launch { updateProfileAction(this@EditProfileViewModel, model) }
    }
}
