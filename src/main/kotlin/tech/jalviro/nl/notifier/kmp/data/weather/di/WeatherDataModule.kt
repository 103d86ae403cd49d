/*
 * Registers the weather data layer with Koin as two singletons: the web API client and the
 * repository, which is bound to its domain interface.
 */
package tech.jalviro.nl.notifier.kmp.data.weather.di

import io.ktor.client.HttpClient
import org.koin.core.module.Module
import org.koin.dsl.module
import tech.jalviro.nl.notifier.kmp.data.weather.remote.WeatherApi
import tech.jalviro.nl.notifier.kmp.data.weather.repository.WeatherRepositoryImpl
import tech.jalviro.nl.notifier.kmp.domain.weather.repository.WeatherRepository

val WeatherDataModule: Module = module {
    // HttpClient must be registered in the Koin container, or resolving WeatherApi fails.
    single { WeatherApi(get<HttpClient>()) }
    // Consumers must ask for WeatherRepository, since WeatherRepositoryImpl is not registered
    // under its own type.
    single<WeatherRepository> { WeatherRepositoryImpl(get()) }
}
