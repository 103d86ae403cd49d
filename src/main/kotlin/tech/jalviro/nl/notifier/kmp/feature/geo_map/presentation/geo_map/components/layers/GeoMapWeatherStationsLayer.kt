/*
 * Draws weather stations from a bundled GeoJSON resource as a MapLibre symbol layer and reports a
 * clicked station to the caller. The file text is read from resources, wrapped in a GeoJSON
 * source, and rendered with a fixed icon and text style. The click handler turns the first hit
 * feature into a WeatherStationInfo through the private extension at the bottom; features that
 * cannot be converted are not reported.
 */
package tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.components.layers

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.mapforge.kmp.rememberGeoJson
import io.mapforge.kmp.rememberGeoJsonSource
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import drabetia.feature.geomap.generated.resources.Res
import drabetia.feature.geomap.generated.resources.weather_station
import org.jetbrains.compose.resources.painterResource
import org.maplibre.compose.expressions.dsl.const
import org.maplibre.compose.expressions.dsl.image
import org.maplibre.compose.expressions.value.SymbolAnchor
import org.maplibre.compose.interaction.ClickResult
import org.maplibre.compose.layers.SymbolLayer
import org.maplibre.compose.util.MaplibreComposable
import org.maplibre.spatialk.geojson.Feature
import org.maplibre.spatialk.geojson.Point
import tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.state.GeoMapLayer
import tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.state.WeatherStationInfo

@Composable
@MaplibreComposable
internal fun GeoMapWeatherStationsLayer(
    visible: Boolean,
    onStationSelected: (WeatherStationInfo) -> Unit = {},
) {
    // The lambda reads the bundled file as raw bytes and decodes them to a string;
    // "weather-stations" is passed as the key alongside it.
    val geoJson = rememberGeoJson("weather-stations") {
        Res.readBytes("files/weathr_statn.geojson").decodeToString()
    }
    val source = rememberGeoJsonSource(geoJson)
    // The source may be null, and while it is, no layer is emitted at all, so the visible flag has
    // nothing to show or hide.
    source?.let { src ->
        SymbolLayer(
            id = GeoMapLayer.WeatherStations.id,
            source = src,
            visible = visible,
            iconImage = image(painterResource(Res.drawable.weather_station)),
            iconHaloColor = const(Color.White),
            iconSize = const(0.15f),
            textColor = const(Color.White),
            textHaloColor = const(Color.Black),
            textHaloWidth = const(2.dp),
            textSize = const(12.sp),
            textAnchor = const(SymbolAnchor.Center),
            textAllowOverlap = const(true),
            textIgnorePlacement = const(true),
            // Only a click on a point feature is consumed; anything else passes through.
            onClick = { features ->
                val feature = features.firstOrNull()
                val station = feature?.toWeatherStationInfo()
                if (station != null) {
                    // The callback runs only for a feature that converted successfully, so it
                    // never receives a null or partial station.
                    onStationSelected(station)
                    ClickResult.Consume
                } else {
                    ClickResult.Pass
                }
            },
        )
    }
}

private fun Feature<*, JsonObject>.toWeatherStationInfo(): WeatherStationInfo? {
    // Only Point geometry is accepted; a line or polygon feature returns null here, which makes
    // the click fall through as Pass.
    val point = geometry as? Point ?: return null
    // Properties are flattened to strings, and only primitives with non-null content are kept. For
    // example, {"dist_name":"X","elev":12,"tags":[1],"note":null} becomes {dist_name="X",
    // elev="12"}. A feature with no properties yields an empty map.
    val props = (properties ?: emptyMap())
        .mapNotNull { (key, value) -> (value as? JsonPrimitive)?.contentOrNull?.let { key to it } }
        .toMap()
    // A station without "dist_name" gets an empty district rather than null.
    return WeatherStationInfo(
        district = props["dist_name"].orEmpty(),
        latitude = point.coordinates.latitude,
        longitude = point.coordinates.longitude,
        attributes = props,
    )
}
