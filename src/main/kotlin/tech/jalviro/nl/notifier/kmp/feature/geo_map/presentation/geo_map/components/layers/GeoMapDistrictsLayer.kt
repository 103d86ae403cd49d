/*
 * Draws one clickable district per key in GeoMapRemote.DistrictKeys, each from its own GeoJSON
 * source fetched by URL, with a fill, an outline and a text label stacked on that source.
 * Selection comes in as selectedKey, and only the matching district gets a tinted fill. A click on
 * a fill turns the first hit feature's scalar properties into a DistrictInfo and hands it to
 * onDistrictSelected. Districts are skipped while their source is null.
 */
package tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.components.layers

import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import org.maplibre.compose.expressions.dsl.asString
import org.maplibre.compose.expressions.dsl.const
import org.maplibre.compose.expressions.dsl.feature
import org.maplibre.compose.interaction.ClickResult
import org.maplibre.compose.layers.FillLayer
import org.maplibre.compose.layers.LineLayer
import org.maplibre.compose.layers.SymbolLayer
import org.maplibre.compose.util.MaplibreComposable
import org.maplibre.spatialk.geojson.Feature
import org.maplibre.spatialk.geojson.Geometry
import tech.jalviro.nl.notifier.kmp.feature.geo_map.data.GeoMapRemote
import tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.state.DistrictInfo

private val DistrictOutline = Color(0xFF808080)
/**
 * The alpha byte is 0x60 (96 of 255), so the selected district is a partly see-through tint over
 * the map.
 */
private val DistrictSelectedFill = Color(0x60800080)

/**
 * District boundaries as clickable polygons, one source and set of layers per district.
 *
 * The click handler is attached to the fill layer, and the fill itself is transparent except for
 * the selected district.
 */
@MaplibreComposable
@Composable
public fun GeoMapDistrictsLayer(selectedKey: String?, onDistrictSelected: (DistrictInfo) -> Unit) {
    // key(districtKey) ties each remembered source to its district, so a change in order or count
    // does not hand one district's source to another.
    GeoMapRemote.DistrictKeys.forEach { districtKey ->
        key(districtKey) {
            val source = rememberRemoteGeoJsonSource(
                "district-$districtKey",
                GeoMapRemote.districtUrl(districtKey),
            )
            // return@forEach draws no layers for this district only; the others are still drawn.
            val district = source ?: return@forEach
            val isSelected = selectedKey == districtKey
            FillLayer(
                id = "district-fill-$districtKey",
                source = district,
                color = const(if (isSelected) DistrictSelectedFill else Color.Transparent),
                outlineColor = const(DistrictOutline),
                onClick = { features ->
                    features.firstOrNull()?.toDistrictInfo(districtKey)?.let { info ->
                        onDistrictSelected(info)
                        // Consume stops the click here, and Pass lets it go on to other layers
                        // when no feature was hit.
                        ClickResult.Consume
                    } ?: ClickResult.Pass
                },
            )
            LineLayer(
                id = "district-line-$districtKey",
                source = district,
                color = const(DistrictOutline),
                width = const(3.dp),
            )
            // The label text is the feature's District_N property, read as a string.
            SymbolLayer(
                id = "district-label-$districtKey",
                source = district,
                textField = feature.get("District_N").asString(),
                textColor = const(Color.White),
                textHaloColor = const(Color.Black),
                textHaloWidth = const(2.dp),
                textSize = const(12.sp),
            )
        }
    }
}

/** Maps the district polygon's scalar GeoJSON properties onto the domain [DistrictInfo]. */
private fun Feature<Geometry, JsonObject>.toDistrictInfo(key: String): DistrictInfo {
    // JSON objects, arrays and JSON null are dropped, so {"District_N":"North","geo":{},"n":null}
    // becomes just District_N to North, and numbers keep their text form.
    val props = properties.orEmpty()
        .mapNotNull { (name, value) ->
            val scalar = value as? JsonPrimitive
            scalar?.contentOrNull?.let { name to it }
        }
        .toMap()
    return DistrictInfo.fromProperties(key, props)
}
