/*
 * Callback interface that receives a changed position as an integer.
 */
package app.listeners

interface PositionListener {
    fun onPositionChanged(position: Int)
}
