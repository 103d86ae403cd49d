package tech.jalviro.nl.notifier.kmp.feature.dashboard.presentation.dashboard.effect

/**
 * Sealed, so a `when` over effects must handle every subtype.
 */
sealed interface DashboardEffect {
    data class ShowSnackbar(val message: String) : DashboardEffect
}
