/*
 * Immutable snapshot of present conditions; as a data class, its equality and copy cover all eight
 * fields.
 */
package tech.jalviro.nl.notifier.kmp.domain.weather.model

data class CurrentWeather(
    val temperatureC: Double,
    val feelsLikeC: Double,
    val description: String,
    val icon: String,
    val humidity: Int,
    val windSpeed: Double,
    val pressure: Double,
    val visibilityMeters: Int
)
