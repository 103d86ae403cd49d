package tech.jalviro.nl.notifier.kmp.feature.dashboard.presentation.dashboard.state

import tech.jalviro.nl.notifier.kmp.domain.dashboard.model.DashboardData

/**
 * Only Ready carries dashboard data.
 */
sealed interface DashboardState {
    data object Loading : DashboardState

    data class Ready(
        val data: DashboardData,
    ) : DashboardState

    data class Error(
        val message: String,
    ) : DashboardState
}
