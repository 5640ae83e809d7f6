package app.callback

import com.velbevel.devplayer.models.SingleEPGModel

/** Answer of a short-EPG request (ResponseMapper.fetchShortEpg). */
interface EpgLoadCallback {
    fun onLoaded(epgModel: SingleEPGModel?)

    fun onError()
}
