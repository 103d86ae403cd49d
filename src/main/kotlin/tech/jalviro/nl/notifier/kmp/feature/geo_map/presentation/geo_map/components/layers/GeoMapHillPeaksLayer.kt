/*
 * Shows hill peaks from a remote PMTiles source as 24 dp mountain icons on the MapLibre map, from
 * zoom 4 upward. The symbol layer is composed only when the remembered source is non-null. The
 * visible flag toggles the layer, and clicks on a peak are consumed.
 */
package tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.components.layers

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.DpSize
import org.jetbrains.compose.resources.painterResource
import org.maplibre.compose.expressions.dsl.const
import org.maplibre.compose.expressions.dsl.image
import org.maplibre.compose.interaction.ClickResult
import org.maplibre.compose.layers.SymbolLayer
import org.maplibre.compose.util.MaplibreComposable
import drabetia.feature.geomap.generated.resources.Res
import drabetia.feature.geomap.generated.resources.mountain_peak_new
import tech.jalviro.nl.notifier.kmp.feature.geo_map.data.GeoMapRemote
import tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.state.GeoMapLayer

@Composable
@MaplibreComposable
fun GeoMapHillPeaksLayer(visible: Boolean) {
    // A null source means the layer below is skipped entirely.
    val source =
        rememberRemotePmTilesSource(GeoMapRemote.HillPeaksPmtilesUrl)
    source?.let {
        SymbolLayer(
            id = GeoMapLayer.HillPeaks.id,
            source = it,
            sourceLayer = "hill_peaks",
            minZoom = 4f,
            iconImage = image(painter = painterResource(Res.drawable.mountain_peak_new), size = DpSize(24.dp , 24.dp)),
            iconOffset = const(DpOffset(0.dp, (-12).dp)),
            visible = visible,
            onClick = {
                ClickResult.Consume
            }
        )
    }
}
