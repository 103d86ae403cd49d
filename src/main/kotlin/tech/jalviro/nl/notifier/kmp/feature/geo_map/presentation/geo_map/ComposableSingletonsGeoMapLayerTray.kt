/*
 * Keeps a single composable lambda, initialized once with the object, that calls CheckGlyph with
 * Color.White.
 */
package tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

object ComposableSingletonsGeoMapLayerTray {
    internal val check: @Composable () -> Unit = { CheckGlyph(Color.White) }
}
