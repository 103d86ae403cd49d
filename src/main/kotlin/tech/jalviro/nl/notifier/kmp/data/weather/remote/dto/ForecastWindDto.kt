/*
 * Decoded wind speed; a missing speed key decodes as 0.0.
 */
package tech.jalviro.nl.notifier.kmp.data.weather.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class ForecastWindDto(val speed: Double = 0.0)
