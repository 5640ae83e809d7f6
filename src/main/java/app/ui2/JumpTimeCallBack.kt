package app.ui2

/** The player's "jump to" dialog: the position typed in minutes, handed over in milliseconds. */
interface JumpTimeCallBack {
    fun onTimeSelected(millis: Long)
}
