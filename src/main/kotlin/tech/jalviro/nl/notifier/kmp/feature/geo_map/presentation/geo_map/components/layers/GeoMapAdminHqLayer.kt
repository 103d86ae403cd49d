/*
 * Adds an icon-per-headquarters symbol layer to the map, backed by a remote PMTiles source, with
 * visibility controlled by the caller and clicks on icons consumed.
 */
package tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.components.layers

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import drabetia.feature.geomap.generated.resources.Res
import drabetia.feature.geomap.generated.resources.admin_hq
import org.jetbrains.compose.resources.painterResource
import org.maplibre.compose.expressions.dsl.const
import org.maplibre.compose.expressions.dsl.image
import org.maplibre.compose.interaction.ClickResult
import org.maplibre.compose.layers.SymbolLayer
import org.maplibre.compose.util.MaplibreComposable
import tech.jalviro.nl.notifier.kmp.feature.geo_map.data.GeoMapRemote
import tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.state.GeoMapLayer

/** HQ points source layer: an icon at each headquarters location. */
@MaplibreComposable
@Composable
internal fun GeoMapAdminHqLayer(visible: Boolean) {
    // When this is null, no layer is emitted in this composition; the layer only shows up on a
    // later recomposition that gets a non-null source.
    val source = rememberRemotePmTilesSource(GeoMapRemote.AdminHqPmtilesUrl)
    if (source != null) {
        // The source layer name must match the layer inside the tiles, and the upward 12 dp offset
        // is half the 24 dp icon height, lifting the icon so its bottom edge sits on the point.
        SymbolLayer(
            id = GeoMapLayer.AdminHeadquarters.id,
            source = source,
            sourceLayer = "admin_hq",
            iconImage = image(
                painter = painterResource(Res.drawable.admin_hq),
                size = DpSize(24.dp, 24.dp),
            ),
            iconOffset = const(DpOffset(0.dp, (-12).dp)),
            visible = visible,
            // Clicks on HQ icons are swallowed so they don't reach layers below
            onClick = { ClickResult.Consume },
        )
    }
}
