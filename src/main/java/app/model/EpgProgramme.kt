/*
 * Serializable record for one XML programme entry, read through Simple XML's non-strict root so
 * unknown content is tolerated; it stores numeric start and stop times next to their raw strings,
 * plus channel, title, description, category and icon.
 */
package app.model

import java.io.Serializable

import org.simpleframework.xml.Root

@Root(name = "programme", strict = false)
class EpgProgramme : Serializable {
    @JvmField
    var startTime: Long = 0

    @JvmField
    var stopTime: Long = 0

    @JvmField
    var start: String? = null

    @JvmField
    var stop: String? = null

    @JvmField
    var channel: String? = null

    @JvmField
    var title: String? = null

    @JvmField
    var description: String? = null

    @JvmField
    var category: String? = null

    @JvmField
    var icon: String? = null
}
