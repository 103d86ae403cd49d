/*
 * Exposes forecast lookup as a callable use case that delegates directly to the injected
 * repository.
 */
package tech.jalviro.nl.notifier.kmp.domain.weather.usecase

import tech.jalviro.nl.notifier.kmp.domain.weather.model.WeatherForecast
import tech.jalviro.nl.notifier.kmp.domain.weather.repository.WeatherRepository

class GetWeatherForecastUseCase(private val repository: WeatherRepository) {
    /**
     * The operator lets callers write useCase(lat, lon), and a null from the repository passes
     * through unchanged.
     */
    suspend operator fun invoke(latitude: Double, longitude: Double): WeatherForecast? =
        repository.forecast(latitude, longitude)
}
