/*
 * Decoded forecast reply: the item list and an optional city.
 */
package tech.jalviro.nl.notifier.kmp.data.weather.remote.dto

import kotlinx.serialization.Serializable

/**
 * Any JSON keys missing from the reply fall back to these defaults.
 */
@Serializable
data class ForecastResponseDto(
    val cod: String = "",
    val cnt: Int = 0,
    val list: List<ForecastItemDto> = emptyList(),
    val city: ForecastCityDto? = null,
)
