/*
 * Registers the login use case and view model with Koin, which builds each one by resolving its
 * constructor parameters.
 */
package tech.jalviro.nl.notifier.kmp.feature.login.di

import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.viewModelOf
import org.koin.dsl.module
import tech.jalviro.nl.notifier.kmp.domain.user.usecase.LoginUseCase
import tech.jalviro.nl.notifier.kmp.feature.login.presentation.login.vm.LoginViewModel

/**
 * Koin module for the Login feature.
 */
val LoginFeatureModule = module {
    // A factory makes a new LoginUseCase on each resolution, so no instance is shared between view
    // models.
    factoryOf(::LoginUseCase)
    viewModelOf(::LoginViewModel)
}
