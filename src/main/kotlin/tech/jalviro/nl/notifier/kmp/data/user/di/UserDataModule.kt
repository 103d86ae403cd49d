/*
 * Wires the user data layer into Koin, creating the auth API, mapper and repository as single
 * shared instances.
 */
package tech.jalviro.nl.notifier.kmp.data.user.di

import org.koin.core.module.Module
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module
import tech.jalviro.nl.notifier.kmp.data.user.mapper.AuthMapper
import tech.jalviro.nl.notifier.kmp.data.user.remote.AuthApi
import tech.jalviro.nl.notifier.kmp.data.user.repository.AuthRepositoryImpl
import tech.jalviro.nl.notifier.kmp.domain.user.repository.AuthRepository

val UserDataModule: Module = module {
    singleOf(::AuthApi)
    singleOf(::AuthMapper)
    // The bind call also exposes this singleton under the domain interface, so callers asking for
    // AuthRepository get the same instance.
    singleOf(::AuthRepositoryImpl) { bind<AuthRepository>() }
}
