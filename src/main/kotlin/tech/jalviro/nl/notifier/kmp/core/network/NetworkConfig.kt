package tech.jalviro.nl.notifier.kmp.core.network

/**
 * Settings of the shared HTTP client; relative request paths resolve against [baseUrl].
 */
data class NetworkConfig(
    val baseUrl: String,
)
