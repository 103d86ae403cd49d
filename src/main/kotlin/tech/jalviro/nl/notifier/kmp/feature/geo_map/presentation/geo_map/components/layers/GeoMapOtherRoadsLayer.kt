/*
 * Draws the other roads from a remote PMTiles source as a 2dp line layer, narrower than the 3dp
 * highways, with the id from GeoMapLayer.OtherRoads.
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
fun GeoMapOtherRoadsLayer(visible: Boolean) {
    // The source is created regardless of visible, so hiding the layer does not drop the
    // remembered source.
    val source = rememberRemotePmTilesSource(
        url = GeoMapRemote.OtherRoadsPmTilesUrl
    )
    // The layer is only added once the source is non-null.
    if (source != null) {
        LineLayer(
            id = GeoMapLayer.OtherRoads.id,
            source = source,
            sourceLayer = "nagaland",
            color = const(Color(0xFF995F2F)),
            width = const(2.dp),
            visible = visible
        )
    }
}
