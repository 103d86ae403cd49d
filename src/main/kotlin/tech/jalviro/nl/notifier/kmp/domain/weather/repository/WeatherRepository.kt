/*
 * Contract for fetching a forecast by latitude and longitude; implementations may return null
 * instead of a forecast.
 */
package tech.jalviro.nl.notifier.kmp.domain.weather.repository

import tech.jalviro.nl.notifier.kmp.domain.weather.model.WeatherForecast

interface WeatherRepository {
    suspend fun forecast(latitude: Double, longitude: Double): WeatherForecast?
}
