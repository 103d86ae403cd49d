package tech.jalviro.nl.notifier.kmp.data.dashboard.di

import org.koin.core.module.Module
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module
import tech.jalviro.nl.notifier.kmp.data.dashboard.remote.DashboardApi
import tech.jalviro.nl.notifier.kmp.data.dashboard.repository.DashboardRepositoryImpl
import tech.jalviro.nl.notifier.kmp.domain.dashboard.repository.DashboardRepository

val DashboardDataModule: Module = module {
    singleOf(::DashboardApi)
    singleOf(::DashboardRepositoryImpl) { bind<DashboardRepository>() }
}
