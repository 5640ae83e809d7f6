package app.viewmodel.jobs

import com.velbevel.devplayer.models.StreamDataModel
import com.velbevel.devplayer.viewmodels.ImportViewModel

/**
 * Stores the recently added movies and series that have artwork as the home screen's backdrop
 * list (table_back_drop, read by BackdropLoadJob).
 */
class FetchStreamDetailsJob(
    private val viewModel: ImportViewModel,
    private val streams: ArrayList<StreamDataModel>,
    private val streamType: String,
    private val deleteExisting: Boolean
) {
    suspend operator fun invoke() {
        viewModel.dataRepository.addAllStreamData(ArrayList(streams), streamType, deleteExisting)
    }
}
