/*
 * Draws one pin at an optional map position. The point becomes a GeoJSON Feature string, which
 * feeds a GeoJSON source, which feeds a single symbol layer showing the map_marker drawable. No
 * layer is drawn for a null position or a null source.
 */
package tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.components.layers

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import io.mapforge.kmp.rememberGeoJson
import io.mapforge.kmp.rememberGeoJsonSource
import kotlinx.serialization.json.add
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject
import drabetia.feature.geomap.generated.resources.Res
import drabetia.feature.geomap.generated.resources.map_marker
import org.jetbrains.compose.resources.painterResource
import org.maplibre.compose.expressions.dsl.const
import org.maplibre.compose.expressions.dsl.image
import org.maplibre.compose.layers.SymbolLayer
import org.maplibre.compose.util.MaplibreComposable
import tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.state.GeoPoint

@Composable
@MaplibreComposable
fun GeoMapMarkerLayer(
    position: GeoPoint?,
) {
    // This early return comes before any remember call, so a null position drops the marker's
    // remembered document and source from composition.
    if (position == null) return

    // Build GeoJSON from GeoPoint
    val document = rememberGeoJson(position, remember(position) {
        suspend {
            buildJsonObject {
                put("type", "Feature")
                putJsonObject("geometry") {
                    put("type", "Point")
                    putJsonArray("coordinates") {
                        // GeoJSON puts longitude before latitude, so swapping these two lines
                        // would move the pin.
                        add(position.longitude)
                        add(position.latitude)
                    }
                }
            }.toString()
        }
    })

    val source = rememberGeoJsonSource(document)

    // Nothing is drawn while the source is still null.
    if (source != null) {
        val pinImage = image(
            painter = painterResource(Res.drawable.map_marker),
            size = DpSize(36.dp, 36.dp)
        )

        SymbolLayer(
            id = "marker-pin",
            source = source,
            iconImage = pinImage,
            iconOffset = const(DpOffset(0.dp, (-18).dp)),
            iconAllowOverlap = const(true),
            iconIgnorePlacement = const(true)
        )
    }
}
