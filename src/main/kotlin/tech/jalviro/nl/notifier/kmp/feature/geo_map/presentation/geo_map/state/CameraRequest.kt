/*
 * Holds a camera move target: an id, a center point and a zoom.
 */
package tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.state

data class CameraRequest(val id: Long, val center: GeoPoint, val zoom: Double)
