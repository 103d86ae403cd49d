/*
 * Bundles one CurrentWeather with a list of DailyWeather entries for a named location.
 */
package tech.jalviro.nl.notifier.kmp.domain.weather.model

data class WeatherForecast(
    val locationName: String,
    val country: String,
    val current: CurrentWeather,
    val days: List<DailyWeather>
)
