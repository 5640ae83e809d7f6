/*
 * Callback that receives a changed index as an integer.
 */
package app.listeners

interface IndexListener {

    fun onIndexChanged(index: Int)

}
