package tech.jalviro.nl.notifier.kmp.feature.geo_map.di

import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.viewModelOf
import org.koin.dsl.module
import tech.jalviro.nl.notifier.kmp.domain.office.usecase.GetOfficeLocationsUseCase
import tech.jalviro.nl.notifier.kmp.domain.suitability.usecase.GetCropSuitabilityUseCase
import tech.jalviro.nl.notifier.kmp.domain.weather.usecase.GetWeatherForecastUseCase
import tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.vm.GeoMapViewModel

/**
 * Koin module for the Geo Map feature.
 */
val GeoMapFeatureModule: Module =
    module {
        // Use cases
        factoryOf(::GetOfficeLocationsUseCase)
        factoryOf(::GetWeatherForecastUseCase)
        factoryOf(::GetCropSuitabilityUseCase)
        // view models
        viewModelOf(::GeoMapViewModel)
    }
