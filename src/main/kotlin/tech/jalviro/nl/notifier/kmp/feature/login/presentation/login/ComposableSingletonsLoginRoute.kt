/*
 * Holds a composable lambda that collects the view model's email and password as Compose state and
 * passes them, with the given login state and an event callback, to LoginScreen.
 */
package tech.jalviro.nl.notifier.kmp.feature.login.presentation.login

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import tech.jalviro.nl.notifier.kmp.feature.login.presentation.login.state.LoginState
import tech.jalviro.nl.notifier.kmp.feature.login.presentation.login.vm.LoginViewModel

internal val loginRouteLambda: @Composable (LoginViewModel, LoginState) -> Unit =
    @Composable { viewModel: LoginViewModel, state: LoginState ->
        val email: String by viewModel.email.collectAsState()
        val password: String by viewModel.password.collectAsState()

        LoginScreen(
            email = email,
            password = password,
            state = state,
            onEvent = remember(viewModel) { viewModel::onEvent }
        )
    }
