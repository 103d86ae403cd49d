package tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.components.layers

import androidx.compose.runtime.Composable
import org.maplibre.compose.expressions.dsl.const
import org.maplibre.compose.layers.RasterLayer
import org.maplibre.compose.sources.TileScheme
import org.maplibre.compose.sources.TileSetOptions
import org.maplibre.compose.sources.rememberRasterTileSource
import org.maplibre.compose.util.MaplibreComposable
import tech.jalviro.nl.notifier.kmp.feature.geo_map.data.GeoMapRemote
import tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.state.GeoMapCrop

/**
 * Raster overlay of the visible crops.
 *
 * Each visible crop is rendered as its own TMS raster tile source and layer, keyed by
 * [GeoMapCrop.path], with tiles served from [GeoMapRemote.cropTileUrl].
 */
@MaplibreComposable
@Composable
public fun GeoMapCropsLayer(visibleCrops: Set<GeoMapCrop>) {
    // Walking the enum entries rather than the set fixes composition order to declaration order,
    // whatever order the set iterates in.
    GeoMapCrop.entries
        .filter { it in visibleCrops }
        .forEach { crop ->
            val source = rememberRasterTileSource(
                tileUrls = listOf(GeoMapRemote.cropTileUrl(crop.path)),
                tileSize = 256,
                tileSetOptions = TileSetOptions(TileSetOptions.Standard) {
                    // TMS counts tile rows from the bottom. XYZ numbering would request the wrong
                    // rows.
                    scheme = TileScheme.Tms
                },
            )
            // Ids embed the path, so each crop's layer id stays unique.
            RasterLayer(
                id = "crop-${crop.path}",
                source = source,
                opacity = const(0.85f),
            )
        }
}
