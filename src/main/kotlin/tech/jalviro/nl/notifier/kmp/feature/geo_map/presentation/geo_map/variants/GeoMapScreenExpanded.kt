/*
 * Lays out the expanded-width map screen as a horizontal row whose only child is the map surface,
 * which receives the caller's state and event callback unchanged. The row fills the whole screen,
 * and children are placed 16dp apart and aligned to the top.
 */
package tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.variants

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.GeoMapSurface
import tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.event.GeoMapEvent
import tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.state.GeoMapState

private val SidePanelWidth = 360.dp

@Composable
fun GeoMapScreenExpanded(state: GeoMapState, onEvent: (GeoMapEvent) -> Unit) {
  Row(
    modifier = Modifier.fillMaxSize().padding(0.dp),
    horizontalArrangement = Arrangement.spacedBy(16.dp),
    verticalAlignment = Alignment.Top,
  ) {
    // weight(1f) gives the surface all row width left after any unweighted siblings, and
    // fillMaxHeight stretches it to the full height; with a 0dp corner radius the clip keeps
    // square corners.
    GeoMapSurface(
      state = state,
      onEvent = onEvent,
      modifier = Modifier.weight(1f).fillMaxHeight().clip(RoundedCornerShape(0.dp)),
    )
  }
}
