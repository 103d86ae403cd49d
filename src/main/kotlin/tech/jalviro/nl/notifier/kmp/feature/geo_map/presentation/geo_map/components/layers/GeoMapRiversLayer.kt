/*
 * Draws rivers on the MapLibre map as a filled layer read from a remote PMTiles source, shown or
 * hidden by the visible flag.
 */
package tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.components.layers

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import org.maplibre.compose.expressions.dsl.const
import org.maplibre.compose.layers.FillLayer
import org.maplibre.compose.util.MaplibreComposable
import tech.jalviro.nl.notifier.kmp.feature.geo_map.data.GeoMapRemote
import tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.state.GeoMapLayer

@MaplibreComposable
@Composable
fun GeoMapRiversLayer(visible: Boolean) {
    val river = rememberRemotePmTilesSource(GeoMapRemote.RiversPmTilesUrl)
    // No layer is added while the remembered source is null.
    if (river != null) {
        // The sourceLayer name must match a layer inside the PMTiles data; visible hides the layer
        // rather than removing it.
        FillLayer(
            id = GeoMapLayer.Rivers.id,
            source = river,
            sourceLayer = "river",
            color = const(Color(0x854BB8FA)),
            visible = visible,
        )
    }
}
