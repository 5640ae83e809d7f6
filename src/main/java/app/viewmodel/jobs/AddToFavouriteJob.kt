/*
 * Saves a non-null stream under the "favourite" type through the view model's repository, then
 * shows a short toast; a null stream does nothing.
 */
package app.viewmodel.jobs

import com.altvmobile.xtream.R
import com.velbevel.devplayer.models.StreamDataModel
import com.velbevel.devplayer.viewmodels.MovieSeriesViewModel

suspend fun AddToFavouriteJob(
    streamDataModel: StreamDataModel?,
    viewModel: MovieSeriesViewModel
) {

    if (streamDataModel != null) {

        // addAllStreamData takes a list, so the single stream is wrapped in one.
        val list = ArrayList<StreamDataModel>().apply {
            add(streamDataModel)
        }

        viewModel.streamRepository.addAllStreamData(list, "favourite", false)

        viewModel.toast.showShortToastRes(R.string.add_to_fav)
    }

}
