package tech.jalviro.nl.notifier.kmp.data.weather.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Temperatures in the request's units (Celsius for metric); pressure in hPa, humidity in percent.
 */
@Serializable
data class ForecastMainDto(
    val temp: Double = 0.0,
    @SerialName("feels_like") val feelsLike: Double = 0.0,
    @SerialName("temp_min") val tempMin: Double = 0.0,
    @SerialName("temp_max") val tempMax: Double = 0.0,
    val pressure: Double = 0.0,
    val humidity: Double = 0.0,
)
