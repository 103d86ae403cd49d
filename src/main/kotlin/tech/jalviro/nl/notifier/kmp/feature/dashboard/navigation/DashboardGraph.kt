/*
 * Serializable singleton that serves as the key of the dashboard's nested navigation graph.
 */
package tech.jalviro.nl.notifier.kmp.feature.dashboard.navigation

import kotlinx.serialization.Serializable

@Serializable
data object DashboardGraph
