// Stand-in for the map library's remote PMTiles source: a vector tile source that only carries its
// URL. Nothing is fetched from it, so the client is not used.
package io.mapforge.kmp.pmtiles

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import io.ktor.client.HttpClient
import org.maplibre.compose.sources.CustomVectorTileSource

@Composable
fun rememberRemotePmTilesSource(url: String, client: HttpClient): CustomVectorTileSource =
    remember(url) { CustomVectorTileSource(url) }
