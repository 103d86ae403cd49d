/*
 * Connects the dashboard screen to its Koin-provided view model: state is read as Compose state
 * for DashboardScreen, while one-shot effects are collected in a coroutine and passed to the
 * snackbar callback.
 */
package tech.jalviro.nl.notifier.kmp.feature.dashboard.presentation.dashboard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import org.koin.compose.viewmodel.koinViewModel
import tech.jalviro.nl.notifier.kmp.feature.dashboard.presentation.dashboard.effect.DashboardEffect
import tech.jalviro.nl.notifier.kmp.feature.dashboard.presentation.dashboard.vm.DashboardViewModel

@Composable
internal fun DashboardRoute(
    onShowSnackbar: (String) -> Unit = {},
) {
    // Rebuilt only when onShowSnackbar changes, so recompositions reuse one handler.
    val onEffect: (DashboardEffect) -> Unit = remember(onShowSnackbar) {
        { effect ->
            when (effect) {
                is DashboardEffect.ShowSnackbar -> onShowSnackbar(effect.message)
            }
        }
    }
    val viewModel = koinViewModel<DashboardViewModel>()
    val state by viewModel.state.collectAsState()
    // Keyed on Unit, so collection starts once on entering composition and is cancelled on leaving
    // it.
    LaunchedEffect(Unit) {
        viewModel.effects.collect { effect -> onEffect(effect) }
    }
    DashboardScreen(viewModel = viewModel, state = state)
}
