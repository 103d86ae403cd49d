// Stand-in for the map library's GeoJSON helpers that the program calls: MapGeoJson.parse (handed
// on to org.maplibre.spatialk's GeoJSON parser), rememberGeoJson (runs a fetch once per key and
// reports loading, loaded or failed) and rememberGeoJsonSource (a source once loaded).
package io.mapforge.kmp

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.maplibre.compose.sources.GeoJsonSource
import org.maplibre.spatialk.geojson.GeoJsonObject

object MapGeoJson {
    /** Parses a GeoJSON document; throws on text that is not one. */
    fun parse(text: String): GeoJsonObject = GeoJsonObject.fromJson(text)
}

/** A GeoJSON document being fetched. Loaded and Failed compare by identity, not by content. */
sealed interface MapGeoJsonState {
    data object Loading : MapGeoJsonState
    class Loaded(val geoJson: GeoJsonObject) : MapGeoJsonState
    class Failed(val error: Throwable) : MapGeoJsonState
}

/** Runs [fetch] once per [key] and parses what it gives; Loading until then. */
@Composable
fun rememberGeoJson(key: Any, fetch: suspend () -> String): MapGeoJsonState {
    var state by remember(key) { mutableStateOf<MapGeoJsonState>(MapGeoJsonState.Loading) }
    LaunchedEffect(key) {
        state = try {
            val text = fetch()
            MapGeoJsonState.Loaded(withContext(Dispatchers.Default) { MapGeoJson.parse(text) })
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            MapGeoJsonState.Failed(e)
        }
    }
    return state
}

/** A source of the document's features once it is loaded, null before and on failure. */
@Composable
fun rememberGeoJsonSource(data: MapGeoJsonState): GeoJsonSource? =
    remember(data) { (data as? MapGeoJsonState.Loaded)?.let { GeoJsonSource(it.geoJson) } }
