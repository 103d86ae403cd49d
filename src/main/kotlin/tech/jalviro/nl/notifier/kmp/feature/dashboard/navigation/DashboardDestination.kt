/*
 * Serializable singleton that serves as the type-safe route of the dashboard screen.
 */
package tech.jalviro.nl.notifier.kmp.feature.dashboard.navigation

import kotlinx.serialization.Serializable

@Serializable
data object DashboardDestination
