package tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.state

import tech.jalviro.nl.notifier.kmp.domain.suitability.model.CropSuitability
import tech.jalviro.nl.notifier.kmp.domain.weather.model.WeatherForecast

/**
 * Snapshot of an open floating marker card: the picked position, the active tab, and the
 * per-tab load state.
 *
 * `tab = Weather` is the default surface; both tabs start out idle.
 */
data class MarkerState(
    val position: GeoPoint,
    val tab: MarkerTab = MarkerTab.Weather,
    val weather: MarkerData<WeatherForecast> = MarkerData.Idle,
    val crops: MarkerData<List<CropSuitability>> = MarkerData.Idle,
)
