package tech.jalviro.nl.notifier.kmp.data.office.di

import org.koin.core.module.Module
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module
import tech.jalviro.nl.notifier.kmp.data.office.remote.OfficeApi
import tech.jalviro.nl.notifier.kmp.data.office.repository.OfficeLocationRepositoryImpl
import tech.jalviro.nl.notifier.kmp.domain.office.repository.OfficeLocationRepository

val OfficeDataModule: Module = module {
    singleOf(::OfficeApi)
    singleOf(::OfficeLocationRepositoryImpl) { bind<OfficeLocationRepository>() }
}
