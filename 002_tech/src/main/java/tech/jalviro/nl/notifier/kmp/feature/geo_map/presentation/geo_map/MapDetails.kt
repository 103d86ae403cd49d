package tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map

/**
 * subtitle may be null; rows is an ordered list and may be empty.
 */
data class MapDetails(
    val kind: DetailKind,
    val title: String,
    val subtitle: String?,
    val rows: List<MapDetailRow>,
)
