package com.velbevel.devplayer.activities

import app.util.setFavoriteIcon

/** [MovieDetailActivity]: the movie's favourite state (view model `favoriteState`) shown on the heart buttons. */
class FavoriteStateHandler(val activity: MovieDetailActivity) : (Boolean?) -> Unit {
    override fun invoke(isFavourite: Boolean?) {
        val favourite = isFavourite ?: false
        activity.isFavourite = favourite
        setFavoriteIcon(activity.binding.includeInfo.ivFavouriteHeart, favourite)
        setFavoriteIcon(activity.binding.includeFavPlaylistTrailerLayout.ivHeart, favourite)
    }
}
