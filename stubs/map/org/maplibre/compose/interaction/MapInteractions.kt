// Stand-in for the map library's tap API that the program calls: ClickResult, ClickEvent and the
// MapInteractions builder (`MapInteractions(MapInteractions.Standard) { callbacks { click {
// onEvent { event -> ... } } } }`). Only the tap callback is kept; AppMap's gestures are always on.
package org.maplibre.compose.interaction

import org.maplibre.spatialk.geojson.Position

/** What a tap handler did with a tap: Consume stops it, Pass hands it on. */
enum class ClickResult { Consume, Pass }

/** A tap on the map; [position] is the geographic point under it. */
class ClickEvent(val position: Position?)

/** The map's interactions: here only the tap callback, which AppMap calls before any layer's. */
class MapInteractions private constructor(internal val onClick: ((ClickEvent) -> ClickResult)?) {

    /** [base] with what [block] sets. */
    constructor(base: MapInteractions, block: Builder.() -> Unit) :
        this(Builder(base.onClick).apply(block).onClick)

    class Builder internal constructor(internal var onClick: ((ClickEvent) -> ClickResult)?) {
        fun callbacks(block: Callbacks.() -> Unit) = Callbacks(this).block()
    }

    class Callbacks internal constructor(private val builder: Builder) {
        fun click(block: Click.() -> Unit) = Click(builder).block()
    }

    class Click internal constructor(private val builder: Builder) {
        fun onEvent(handler: (ClickEvent) -> ClickResult) {
            builder.onClick = handler
        }
    }

    companion object {
        /** Gestures only, no tap callback. */
        val Standard = MapInteractions(null)
    }
}
