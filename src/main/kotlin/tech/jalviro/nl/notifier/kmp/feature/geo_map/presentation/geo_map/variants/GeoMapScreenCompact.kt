/*
 * Lays out the compact map screen as a full-size map surface with a panel card stacked over its
 * bottom edge. Both the surface and the panel get the same state and event callback, so user
 * actions from either one go through onEvent. The panel is shown only while neither the layers
 * section nor the crops section is expanded.
 */
package tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.variants

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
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
fun GeoMapScreenCompact(
    state: GeoMapState,
    onEvent: (GeoMapEvent) -> Unit,
) {
    Box(modifier = Modifier.fillMaxSize()) {
        // Drawn first, so the card declared after it in the Box sits on top of the map.
        GeoMapSurface(
            state = state,
            onEvent = onEvent,
            modifier = Modifier.fillMaxSize()
        )

        if (!state.layersExpanded && !state.cropsExpanded) {
            AppCard(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .padding(12.dp)
            ) {
                // showLayerCards is true here, so the panel includes its layer cards in this
                // layout.
                GeoMapPanelContent(
                    state = state,
                    onEvent = onEvent,
                    showLayerCards = true
                )
            }
        }
    }
}
