/*
 * Resolves a Koin view model, exposes its state to Compose, forwards each effect to onEffect, then
 * renders content.
 */
package tech.jalviro.nl.notifier.kmp.core.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.ViewModel
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
inline fun <reified VM, reified S, reified E> BaseRoute(
    parameters: Array<Any?>,
    crossinline onEffect: (E) -> Unit,
    content: @Composable (viewModel: VM, state: S) -> Unit
) where VM : ViewModel, VM : MviViewModel<S, E> {
    // Empty parameters use plain lookup; otherwise, for example, arrayOf(id) is spread into
    // parametersOf(id).
    val viewModel: VM = if (parameters.isEmpty()) {
        koinViewModel()
    } else {
        koinViewModel { parametersOf(*parameters) }
    }
    val state by viewModel.state.collectAsState()

    // Side-effect listener
    LaunchedEffect(Unit) {
        // Keyed on Unit, collection starts once per composition entry and isn't restarted by
        // recomposition.
        viewModel.effects.collect { effect -> onEffect(effect) }
    }

    content(viewModel, state)
}
