package app.callbacks

/** Jump-time setting of the player settings: the chosen step in milliseconds. */
interface JumpTimeCallBack {
    fun onTimeSelected(millis: Long)
}
