/*
 * Builds a remembered GeoJSON map source whose data is fetched as text from a URL with the
 * Koin-provided HttpClient; the fetch lambda goes to rememberGeoJson under the key, and that
 * document feeds rememberGeoJsonSource.
 */
package tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.components.layers

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import io.mapforge.kmp.rememberGeoJson
import io.mapforge.kmp.rememberGeoJsonSource
import org.koin.compose.koinInject
import org.maplibre.compose.sources.GeoJsonSource

@Composable
fun rememberRemoteGeoJsonSource(
    key: String,
    url: String
): GeoJsonSource? {
    val client = koinInject<HttpClient>()
    // Remembered per client and url, so recompositions reuse one fetch lambda.
    val fetchGeoJson = remember(client, url) {
        suspend {
            client.get(url).bodyAsText()
        }
    }

    val geoJsonDocument = rememberGeoJson(
        key = key,
        fetch = fetchGeoJson
    )

    return rememberGeoJsonSource(
        data = geoJsonDocument
    )
}
