/*
 * Connects the geo map screen to a Koin-provided view model: its state flow is collected and
 * rendered, events go back through onEvent, and one-off effects are turned into snackbar messages.
 */
package tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import org.koin.compose.viewmodel.koinViewModel
import tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.effect.GeoMapEffect
import tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.vm.GeoMapViewModel

@Composable
fun GeoMapRoute(onShowSnackbar: (String) -> Unit = {}) {
  val onEffect = remember(onShowSnackbar) {
    { effect: GeoMapEffect ->
      when (effect) {
        is GeoMapEffect.ShowSnackbar -> onShowSnackbar(effect.message)
      }
    }
  }
  val vm = koinViewModel<GeoMapViewModel>()
  val state by vm.state.collectAsState()
  // Keyed on Unit, so effects are collected once for as long as this stays in composition, not
  // restarted on each recomposition.
  LaunchedEffect(Unit) { vm.effects.collect { onEffect(it) } }
  GeoMapScreen(state = state, onEvent = vm::onEvent)
}
