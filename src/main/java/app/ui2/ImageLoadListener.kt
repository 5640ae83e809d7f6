package app.ui2

/** Told how an image load ended (app.util.ImageLoadCallback, a Glide request listener). */
interface ImageLoadListener {
    fun onSuccess()

    fun onError()
}
