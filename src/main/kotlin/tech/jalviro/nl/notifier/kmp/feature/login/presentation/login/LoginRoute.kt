package tech.jalviro.nl.notifier.kmp.feature.login.presentation.login

import androidx.compose.runtime.Composable
import tech.jalviro.nl.notifier.kmp.core.navigation.BaseRoute
import tech.jalviro.nl.notifier.kmp.feature.login.presentation.login.effect.LoginEffect
import tech.jalviro.nl.notifier.kmp.feature.login.presentation.login.state.LoginState
import tech.jalviro.nl.notifier.kmp.feature.login.presentation.login.vm.LoginViewModel

/**
 * Stateful root for [LoginScreen]. Owns the ViewModel lifecycle and
 * delegates all navigation concerns to callbacks supplied by the
 * composition site, keeping this composable
 * free of any navigation-library dependency.
 */
@Composable
fun LoginRoute(
    onAuthenticated: () -> Unit,
    onShowSnackbar: (String) -> Unit = {},
) {
    // Each effect maps to one caller callback, so a snackbar effect is silently dropped when no
    // onShowSnackbar is passed, since it defaults to a no-op; screen events go straight to
    // viewModel.onEvent.
    BaseRoute<LoginViewModel, LoginState, LoginEffect>(
        parameters = emptyArray(),
        onEffect = { effect ->
            when (effect) {
                is LoginEffect.Authenticated -> onAuthenticated()
                is LoginEffect.ShowSnackbar -> onShowSnackbar(effect.message)
            }
        },
        content = loginRouteLambda,
    )
}
