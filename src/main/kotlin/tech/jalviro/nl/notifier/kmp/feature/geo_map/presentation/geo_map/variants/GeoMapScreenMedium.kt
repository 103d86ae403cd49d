/*
 * Stacks the map surface across the whole box and draws a fixed-width card of panel content over
 * its bottom-right corner. Both children get the same state and onEvent, so panel interactions go
 * back through the same callback as map interactions. The card's visibility is read from
 * layersExpanded and cropsExpanded on each recomposition, so expanding either one removes the
 * card.
 */
package tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.variants

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import tech.jalviro.nl.notifier.kmp.designsystem.components.AppCard
import tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.GeoMapPanelContent
import tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.GeoMapSurface
import tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.event.GeoMapEvent
import tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.state.GeoMapState
import tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.state.cropsExpanded
import tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.state.layersExpanded

@Composable
fun GeoMapScreenMedium(state: GeoMapState, onEvent: (GeoMapEvent) -> Unit) {
  Box(
    modifier = Modifier.fillMaxSize(),
    contentAlignment = Alignment.TopStart,
  ) {
    // Declared first so it is drawn beneath the card, since Box paints later children on top.
    GeoMapSurface(state, onEvent, Modifier.fillMaxSize())

    // Show the panel card only while neither layers nor crops are expanded.
    if (!state.layersExpanded && !state.cropsExpanded) {
      // align(BottomEnd) overrides the box's TopStart default for this child only; because padding
      // comes before width, the 16dp inset sits outside the 320dp card, so it takes up 352dp
      // across.
      AppCard(
        modifier = Modifier
          .align(Alignment.BottomEnd)
          .padding(16.dp)
          .width(320.dp),
      ) {
        GeoMapPanelContent(state, onEvent)
      }
    }
  }
}
