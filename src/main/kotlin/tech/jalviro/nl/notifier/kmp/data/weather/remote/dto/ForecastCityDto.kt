/*
 * Serializable city name and country. If either field is missing from the JSON, it takes its
 * default instead of failing decoding.
 */
package tech.jalviro.nl.notifier.kmp.data.weather.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class ForecastCityDto(
    val name: String = "",
    val country: String = "",
)
