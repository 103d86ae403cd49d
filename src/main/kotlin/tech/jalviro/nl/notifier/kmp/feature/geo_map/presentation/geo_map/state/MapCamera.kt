package tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.state

/**
 * Camera snapshot: the map center and its zoom level.
 */
data class MapCamera(val center: GeoPoint, val zoom: Double)
