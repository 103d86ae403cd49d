/*
 * Picks one of three geo map layout variants from the form factor supplied through a composition
 * local, and passes each one the same state and event callback.
 */
package tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map

import androidx.compose.runtime.Composable
import tech.jalviro.nl.notifier.kmp.designsystem.adaptive.FormFactor
import tech.jalviro.nl.notifier.kmp.designsystem.adaptive.LocalFormFactor
import tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.event.GeoMapEvent
import tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.state.GeoMapState
import tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.variants.GeoMapScreenCompact
import tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.variants.GeoMapScreenExpanded
import tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.variants.GeoMapScreenMedium

@Composable
fun GeoMapScreen(state: GeoMapState, onEvent: (GeoMapEvent) -> Unit) {
  // Reading the composition local here means a change in the provided form factor recomposes this
  // and switches to the matching variant.
  when (LocalFormFactor.current) {
    FormFactor.Compact -> GeoMapScreenCompact(state, onEvent)
    FormFactor.Medium -> GeoMapScreenMedium(state, onEvent)
    FormFactor.Expanded -> GeoMapScreenExpanded(state, onEvent)
  }
}
