package tech.jalviro.nl.notifier.kmp.feature.login.presentation.login.event

/**
 * Sealed, so a `when` expression over LoginEvent must cover every subtype.
 */
sealed interface LoginEvent {
    data class EmailChanged(
        val email: String,
    ) : LoginEvent

    data class PasswordChanged(
        val password: String,
    ) : LoginEvent

    data object SignIn : LoginEvent
}
