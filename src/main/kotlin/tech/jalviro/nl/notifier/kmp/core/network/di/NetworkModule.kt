/*
 * Registers Koin singletons so that one NetworkConfig feeds the shared HttpClient.
 */
package tech.jalviro.nl.notifier.kmp.core.network.di

import io.ktor.client.HttpClient
import org.koin.core.module.Module
import org.koin.dsl.module
import tech.jalviro.nl.notifier.kmp.core.network.HttpClientFactory
import tech.jalviro.nl.notifier.kmp.core.network.NetworkConfig

val NetworkModule: Module =
    module {
        single<NetworkConfig> {
            // The URL comes from a JVM system property when first resolved, with the default used
            // only if it is unset.
            NetworkConfig(baseUrl = System.getProperty("notifier.api.url", "https://api.example.com"))
        }
        single<HttpClient> {
            // get() injects the NetworkConfig singleton above.
            HttpClientFactory.create(get())
        }
    }
