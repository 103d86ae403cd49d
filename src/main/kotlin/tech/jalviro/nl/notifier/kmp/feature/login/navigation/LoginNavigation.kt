/*
 * Adds the login screen to app navigation as a nested graph with one screen, the login route, and
 * passes the caller's callbacks straight through to it.
 */
package tech.jalviro.nl.notifier.kmp.feature.login.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navigation
import tech.jalviro.nl.notifier.kmp.feature.login.presentation.login.LoginRoute

/**
 * Adds the Login navigation graph to the NavGraphBuilder.
 */
fun NavGraphBuilder.loginGraph(
    onAuthenticated: () -> Unit,
    onShowSnackbar: (String) -> Unit = {}
) {
    // Navigating to LoginGraph opens LoginDestination, because it is the start destination.
    navigation<LoginGraph>(startDestination = LoginDestination) {
        composable<LoginDestination> {
            LoginRoute(
                onAuthenticated = onAuthenticated,
                onShowSnackbar = onShowSnackbar
            )
        }
    }
}
