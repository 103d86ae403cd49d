package tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map

/**
 * Rows compare equal when label, value and monospace all match; monospace defaults false.
 */
data class MapDetailRow(
    val label: String,
    val value: String,
    val monospace: Boolean = false,
)
