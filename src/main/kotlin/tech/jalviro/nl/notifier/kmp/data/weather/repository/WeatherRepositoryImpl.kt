/*
 * Fetches the forecast for a latitude/longitude pair from the weather API and converts the
 * response to the domain model through the mapper.
 */
package tech.jalviro.nl.notifier.kmp.data.weather.repository

import tech.jalviro.nl.notifier.kmp.data.weather.mapper.WeatherForecastMapper
import tech.jalviro.nl.notifier.kmp.data.weather.remote.WeatherApi
import tech.jalviro.nl.notifier.kmp.domain.weather.model.WeatherForecast
import tech.jalviro.nl.notifier.kmp.domain.weather.repository.WeatherRepository

class WeatherRepositoryImpl(
    private val api: WeatherApi
) : WeatherRepository {

    override suspend fun forecast(latitude: Double, longitude: Double): WeatherForecast {
        val response = api.forecast(latitude, longitude)
        // A null mapper result becomes an IllegalStateException, so callers get either a non-null
        // forecast or an exception.
        return WeatherForecastMapper.toDomain(response)
            ?: throw IllegalStateException("The weather service returned an empty forecast")
    }
}
