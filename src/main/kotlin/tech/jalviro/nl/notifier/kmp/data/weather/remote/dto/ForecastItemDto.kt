/*
 * Holds one forecast entry decoded with kotlinx.serialization, nesting main, weather-condition and
 * wind objects.
 */
package tech.jalviro.nl.notifier.kmp.data.weather.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Because every property has a default, JSON missing any key still decodes, using zero, empty
 * text, an empty list or default nested objects.
 */
@Serializable
data class ForecastItemDto(
    val dt: Long = 0,
    @SerialName("dt_txt") val dtTxt: String = "",
    val main: ForecastMainDto = ForecastMainDto(),
    val weather: List<WeatherConditionDto> = emptyList(),
    val wind: ForecastWindDto = ForecastWindDto(),
    val visibility: Int = 0,
    val pop: Double = 0.0
)
