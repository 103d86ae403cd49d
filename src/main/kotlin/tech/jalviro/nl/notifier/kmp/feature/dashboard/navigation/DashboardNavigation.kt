/*
 * Registers a nested graph keyed by DashboardGraph, whose start and only destination is
 * DashboardDestination, which renders DashboardRoute.
 */
package tech.jalviro.nl.notifier.kmp.feature.dashboard.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navigation
import tech.jalviro.nl.notifier.kmp.feature.dashboard.presentation.dashboard.DashboardRoute

/**
 * Dashboard feature navigation graph.
 */
fun NavGraphBuilder.dashboardGraph(onShowSnackbar: (String) -> Unit = {}) {
    navigation<DashboardGraph>(startDestination = DashboardDestination) {
        composable<DashboardDestination> {
            // The snackbar callback is passed through unchanged, and by default it ignores
            // messages.
            DashboardRoute(onShowSnackbar = onShowSnackbar)
        }
    }
}
