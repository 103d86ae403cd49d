package tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.state

/**
 * Pure geo primitive: a latitude/longitude pair.
 */
data class GeoPoint(val latitude: Double, val longitude: Double)
