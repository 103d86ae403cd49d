/*
 * Single-use outcomes of a sign-in: either go on, or show the given message.
 */
package tech.jalviro.nl.notifier.kmp.feature.login.presentation.login.effect

sealed interface LoginEffect {
    data object Authenticated : LoginEffect

    data class ShowSnackbar(val message: String) : LoginEffect
}
