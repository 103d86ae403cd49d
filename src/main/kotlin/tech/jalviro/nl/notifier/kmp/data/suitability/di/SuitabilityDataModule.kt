package tech.jalviro.nl.notifier.kmp.data.suitability.di

import org.koin.core.module.Module
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module
import tech.jalviro.nl.notifier.kmp.data.suitability.remote.SuitabilityApi
import tech.jalviro.nl.notifier.kmp.data.suitability.repository.CropSuitabilityRepositoryImpl
import tech.jalviro.nl.notifier.kmp.domain.suitability.repository.CropSuitabilityRepository

val SuitabilityDataModule: Module = module {
    singleOf(::SuitabilityApi)
    singleOf(::CropSuitabilityRepositoryImpl) { bind<CropSuitabilityRepository>() }
}
