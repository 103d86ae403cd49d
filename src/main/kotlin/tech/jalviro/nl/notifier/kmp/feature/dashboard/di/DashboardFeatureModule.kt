/*
 * Registers the dashboard feature's Koin bindings: the dashboard data use case and the dashboard
 * view model.
 */
package tech.jalviro.nl.notifier.kmp.feature.dashboard.di

import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module
import tech.jalviro.nl.notifier.kmp.domain.dashboard.usecase.GetDashboardDataUseCase
import tech.jalviro.nl.notifier.kmp.feature.dashboard.presentation.dashboard.vm.DashboardViewModel

val DashboardFeatureModule: Module =
    module {
        // Use cases
        factoryOf(::GetDashboardDataUseCase)
        // view models
        factoryOf(::DashboardViewModel)
    }
