/*
 * Wraps rememberRemotePmTilesSource so callers pass only a URL; the HttpClient comes from Koin,
 * and the nullable vector tile source is returned unchanged.
 */
package tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.components.layers

import androidx.compose.runtime.Composable
import io.ktor.client.HttpClient
import io.mapforge.kmp.pmtiles.rememberRemotePmTilesSource
import org.koin.compose.koinInject
import org.maplibre.compose.sources.CustomVectorTileSource

@Composable
fun rememberRemotePmTilesSource(url: String): CustomVectorTileSource? {
    val client = koinInject<HttpClient>()
    return rememberRemotePmTilesSource(
        url = url,
        client = client
    )
}
