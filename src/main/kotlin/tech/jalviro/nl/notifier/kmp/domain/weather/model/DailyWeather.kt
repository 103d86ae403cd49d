/*
 * Immutable single-day forecast entry with its date held as a string; data-class equality compares
 * every field.
 */
package tech.jalviro.nl.notifier.kmp.domain.weather.model

data class DailyWeather(
    val dateIso: String,
    val minTemperatureC: Double,
    val maxTemperatureC: Double,
    val description: String,
    val icon: String,
    val humidity: Int,
    val windSpeed: Double,
    val precipitationChance: Double
)
