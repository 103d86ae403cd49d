package tech.jalviro.nl.notifier.kmp.feature.login.navigation

import kotlinx.serialization.Serializable

/**
 * Login module navigation graph.
 */
@Serializable
data object LoginGraph
