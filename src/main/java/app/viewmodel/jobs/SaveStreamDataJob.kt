/*
 * Passes the list, type and flag unchanged to the import view model's repository through
 * addAllStreamData.
 */
package app.viewmodel.jobs

import com.velbevel.devplayer.models.StreamDataModel
import com.velbevel.devplayer.viewmodels.ImportViewModel

suspend fun SaveStreamDataJob(
    importViewModel: ImportViewModel,
    streamDataList: ArrayList<StreamDataModel>,
    type: String,
    boolean: Boolean
) {
    importViewModel.dataRepository.addAllStreamData(streamDataList, type, boolean)
}
