package com.velbevel.devplayer.viewmodels

import androidx.lifecycle.MutableLiveData
import app.epg.ToastMaker
import app.repository.ApiRepositoryImp
import app.repository.AppRepositoryImp
import app.viewmodel.jobs.BaseViewModel
import com.velbevel.devplayer.models.StreamDataModel
import com.velbevel.devplayer.tmdb.models.TMDBCastPersonResponse
import com.velbevel.devplayer.tmdb.models.TMDBInfoModel
import com.velbevel.ndplayer.models.FileModel

class MovieSeriesViewModel(
    private val seriesRepository: ApiRepositoryImp,
    private val streamRepository: AppRepositoryImp,
    private val toast: ToastMaker
) : BaseViewModel() {

    val loadingState = MutableLiveData<Boolean>()

    val favoriteState = MutableLiveData<Boolean>()

    val streamData = MutableLiveData<StreamDataModel?>()

    val seriesStreams = MutableLiveData<ArrayList<StreamDataModel>>()

    val tmdbInfo = MutableLiveData<TMDBInfoModel?>()

    val episodeData = MutableLiveData<StreamDataModel?>()

    val castResponse = MutableLiveData<TMDBCastPersonResponse?>()

    val downloadFile = MutableLiveData<FileModel?>()

    val watchedState = MutableLiveData<Boolean>()
}
