package tech.jalviro.nl.notifier.kmp.feature.login.presentation.login.state

/**
 * The typed email and password live in their own flows on the view model; the state only tells
 * whether a sign-in is running.
 */
data class LoginState(
    val isLoading: Boolean = false,
)
