/*
 * Carries a weather station's district, coordinates and free-form string attributes.
 */
package tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.state

data class WeatherStationInfo(
    val district: String,
    val latitude: Double,
    val longitude: Double,
    val attributes: Map<String, String>,
)
