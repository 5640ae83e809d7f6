/*
 * Zero-argument factory that returns a new empty StringBuilder on each call; FACTORY is a shared
 * instance.
 */
package com.velbevel.devplayer.players.exo

internal class StringBuilderFactory : Function0<StringBuilder> {
    override fun invoke(): StringBuilder = StringBuilder()

    companion object {
        val FACTORY = StringBuilderFactory()
    }
}
