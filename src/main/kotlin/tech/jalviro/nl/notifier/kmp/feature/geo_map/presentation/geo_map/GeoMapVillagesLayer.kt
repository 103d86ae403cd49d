/*
 * Draws the village points of the map from a GeoJSON file read from the bundled resources. It
 * parses the loaded document into a list of villages, which it reports to the host, and draws a
 * name label and a circle for each village from one shared source. Taps on a circle are turned
 * into a village for the host.
 */
package tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import io.mapforge.kmp.MapGeoJsonState
import io.mapforge.kmp.rememberGeoJson
import io.mapforge.kmp.rememberGeoJsonSource

import drabetia.feature.geomap.generated.resources.Res

import org.maplibre.compose.expressions.dsl.asString
import org.maplibre.compose.expressions.dsl.const
import org.maplibre.compose.expressions.dsl.feature
import org.maplibre.compose.expressions.dsl.textOffset
import org.maplibre.compose.expressions.value.SymbolAnchor
import org.maplibre.compose.interaction.ClickEvent
import org.maplibre.compose.interaction.ClickResult
import org.maplibre.compose.layers.CircleLayer
import org.maplibre.compose.layers.SymbolLayer
import org.maplibre.compose.util.MaplibreComposable
import org.maplibre.spatialk.geojson.Feature

import tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.state.GeoMapLayer
import tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.state.VillageInfo

/**
 * Fill colour of the village circles. The leading FF is the alpha, so the colour is fully opaque.
 */
val VillagesColor = Color(0xFFFB923C)

/**
 * The village point layer: a labelled circle per village, loaded from the bundled GeoJSON file.
 * Tapping a marker reports the decoded village.
 */
@Composable
@MaplibreComposable
fun GeoMapVillagesLayer(
    visible: Boolean = true,
    onVillageSelected: (VillageInfo) -> Unit = {},
    onVillagesLoaded: (List<VillageInfo>) -> Unit = {},
) {
    val documentState =
        rememberGeoJson("villages") {
            // The bytes are decoded as UTF-8, which is what decodeToString uses by default.
            Res
                .readBytes("files/nagaland_vill.geojson")
                .decodeToString()
        }
    // This is recomputed whenever documentState changes. Until the state is Loaded it yields an
    // empty list, so the host may first get an empty list and later the parsed villages.
    val villages =
        remember(documentState) {
            (documentState as? MapGeoJsonState.Loaded)?.geoJson?.let(::villagesOf) ?: emptyList()
        }
    // This lets the effect call the newest callback without restarting when the host passes a new
    // lambda.
    val currentOnVillagesLoaded by rememberUpdatedState(onVillagesLoaded)
    // Report the loaded villages to the host, regardless of the layer visibility.
    LaunchedEffect(villages) { currentOnVillagesLoaded(villages) }
    // The return below skips both layers while there is no source. The effect above has already
    // been set up by then, so loading is still reported.
    val source = rememberGeoJsonSource(data = documentState)
    if (source == null) return

    // The "-label" suffix keeps this layer's id apart from the circle layer, which uses the plain
    // id.
    val labelId = "${GeoMapLayer.Villages.id}-label"
    // Village names drawn just above each marker.
    SymbolLayer(
        id = labelId,
        source = source,
        visible = visible,
        textField = feature["Vill_Name"].asString(),
        textSize = const(11.sp),
        textColor = const(Color.White),
        textHaloColor = const(Color.Black),
        textHaloWidth = const(2.dp),
        textAnchor = const(SymbolAnchor.Bottom),
        textOffset = textOffset(0.dp, (-6).dp),
    )
    // The handler is remembered per callback, and only the first tapped feature is decoded.
    val onClick =
        remember(onVillageSelected) {
            { _: ClickEvent, features: List<Feature<*, *>> ->
                val village = features.firstOrNull()?.toVillageInfo()
                if (village != null) {
                    onVillageSelected(village)
                    ClickResult.Consume
                } else {
                    // If that feature does not decode into a village, the click is passed on to
                    // other handlers instead of being consumed.
                    ClickResult.Pass
                }
            }
        }
    // One circle marker per village.
    CircleLayer(
        id = GeoMapLayer.Villages.id,
        source = source,
        visible = visible,
        color = const(VillagesColor),
        radius = const(4.dp),
        strokeColor = const(Color.White),
        strokeWidth = const(1.dp),
        onClick = onClick,
    )
}
