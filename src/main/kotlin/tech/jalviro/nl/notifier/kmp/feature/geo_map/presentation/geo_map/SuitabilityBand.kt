package tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map

import androidx.compose.ui.graphics.Color

/**
 * One suitability band: a caption and its color.
 *
 * @property label the band caption
 * @property color the band fill color
 */
data class SuitabilityBand(
    val label: String,
    val color: Color,
)
