/*
 * Serializable weather condition whose fields all default to empty strings, so JSON missing any of
 * these keys still decodes.
 */
package tech.jalviro.nl.notifier.kmp.data.weather.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class WeatherConditionDto(
    val main: String = "",
    val description: String = "",
    val icon: String = ""
)
