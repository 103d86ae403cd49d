package tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map

/**
 * Rows compare equal when label, value and mono all match; mono defaults false.
 */
data class MapDetailRow(
    val label: String,
    val value: String,
    val mono: Boolean = false,
)
