/*
 * A single composable lambda, built once, that hands its colour argument to MinusGlyph.
 */
package tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal object ComposableSingletonsGeoMapZoomOut {
    val glyph: @Composable (Color) -> Unit = { color -> MinusGlyph(color) }
}
