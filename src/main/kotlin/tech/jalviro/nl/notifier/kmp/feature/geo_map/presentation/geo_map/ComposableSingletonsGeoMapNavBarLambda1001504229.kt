package tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal object ComposableSingletonsGeoMapNavBarLambda1001504229 {
    /**
     * Tint is passed in rather than captured, so one instance serves every colour.
     */
    val lambda: @Composable (Color) -> Unit = { color -> ResetGlyph(color) }
}
