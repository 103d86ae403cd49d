/*
 * Draws drainage features from a remote PMTiles source as a line layer on the MapLibre map, with a
 * fixed color and a 1 dp width. The layer is composed only when the remembered source is non-null,
 * and the visible flag shows or hides it.
 */
package tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.components.layers

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import org.maplibre.compose.expressions.dsl.const
import org.maplibre.compose.layers.LineLayer
import org.maplibre.compose.util.MaplibreComposable
import tech.jalviro.nl.notifier.kmp.feature.geo_map.data.GeoMapRemote
import tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.state.GeoMapLayer

@Composable
@MaplibreComposable
fun GeoMapDrainageLayer(visible: Boolean) {
    // When this returns null, no layer is composed at all.
    val source =
        rememberRemotePmTilesSource(GeoMapRemote.DrainagePmtilesUrl)
    source?.let {
        LineLayer(
            id = GeoMapLayer.Drainage.id,
            source = it,
            sourceLayer = "drainage",
            visible = visible,
            color = const(
                Color(
                    0xFF2C5EAD
                )
            ),
            width = const(1.dp),
        )
    }
}
