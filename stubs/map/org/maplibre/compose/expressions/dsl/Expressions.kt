// Stand-in for the map library's style expressions as the program's layers write them: constants
// (`const`), a feature's property (`feature["key"].asString()`), an icon (`image`) and a text
// offset. Not an expression language: AppMap reads constants only, so property values (the text
// labels) are kept but not drawn.
package org.maplibre.compose.expressions.dsl

import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.DpSize

/** A layer property's value. */
sealed interface Expression<out T>

/** A fixed value. */
class Const<out T> internal constructor(val value: T) : Expression<T>

/** The property [key] of each feature drawn. */
class FeatureProperty<out T> internal constructor(val key: String) : Expression<T>

/** An icon: [painter] drawn at [size], or at its own size when null. */
class IconImage internal constructor(val painter: Painter, val size: DpSize?)

fun <T> const(value: T): Expression<T> = Const(value)

/** A feature's properties by key: `feature["name"]`. */
object FeatureProperties {
    operator fun get(key: String): FeatureProperty<Any?> = FeatureProperty(key)
}

val feature = FeatureProperties

fun FeatureProperty<*>.asString(): Expression<String> = FeatureProperty(key)

fun image(painter: Painter, size: DpSize? = null): Expression<IconImage> = Const(IconImage(painter, size))

fun textOffset(x: Dp, y: Dp): Expression<DpOffset> = Const(DpOffset(x, y))

/** The value of a constant, null for anything else. */
internal val <T> Expression<T>?.constValue: T?
    get() = (this as? Const<T>)?.value
