// Stand-in for the map library's sources as the program's layers use them: a GeoJSON source (its
// features, which AppMap draws and hit-tests), a vector tile source (made by
// io.mapforge.kmp.pmtiles) and a raster tile source with its tile-set options. Tile sources only
// carry their URLs: nothing is fetched from them.
package org.maplibre.compose.sources

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import kotlinx.serialization.json.JsonObject
import org.maplibre.spatialk.geojson.Feature
import org.maplibre.spatialk.geojson.FeatureCollection
import org.maplibre.spatialk.geojson.GeoJsonObject
import org.maplibre.spatialk.geojson.Geometry

sealed class Source

/**
 * The features of a GeoJSON document: those without geometry are left out, and missing
 * properties become an empty object.
 */
class GeoJsonSource internal constructor(geoJson: GeoJsonObject) : Source() {
    internal val features: List<Feature<Geometry, JsonObject>> = when (geoJson) {
        is FeatureCollection<*, *> -> geoJson.features.mapNotNull { it.withGeometry() }
        is Feature<*, *> -> listOfNotNull(geoJson.withGeometry())
        is Geometry -> listOf(Feature(geoJson, JsonObject(emptyMap())))
    }
}

private fun Feature<*, *>.withGeometry(): Feature<Geometry, JsonObject>? =
    geometry?.let { Feature(it, properties as? JsonObject ?: JsonObject(emptyMap()), id, bbox) }

/** Vector tiles (PMTiles) at [url]; not fetched, not drawn. */
class CustomVectorTileSource internal constructor(val url: String) : Source()

/** Raster tiles at [tileUrls]; not fetched, not drawn. */
class RasterTileSource internal constructor(
    val tileUrls: List<String>,
    val tileSize: Int,
    val options: TileSetOptions,
) : Source()

/** How tile rows are numbered: XYZ from the top, TMS from the bottom. */
enum class TileScheme { Xyz, Tms }

/** A tile set's options: here only its [scheme]. */
class TileSetOptions private constructor(val scheme: TileScheme) {

    /** [base] with what [block] sets. */
    constructor(base: TileSetOptions, block: Builder.() -> Unit) :
        this(Builder(base.scheme).apply(block).scheme)

    class Builder internal constructor(var scheme: TileScheme)

    companion object {
        val Standard = TileSetOptions(TileScheme.Xyz)
    }
}

@Composable
fun rememberRasterTileSource(
    tileUrls: List<String>,
    tileSize: Int,
    tileSetOptions: TileSetOptions,
): RasterTileSource =
    remember(tileUrls, tileSize, tileSetOptions.scheme) { RasterTileSource(tileUrls, tileSize, tileSetOptions) }
