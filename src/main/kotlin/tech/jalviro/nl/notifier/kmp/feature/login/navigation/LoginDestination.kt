package tech.jalviro.nl.notifier.kmp.feature.login.navigation

import kotlinx.serialization.Serializable

/**
 * Destinations within the Login module.
 */
@Serializable
data object LoginDestination
