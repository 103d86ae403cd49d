/*
 * Shows office locations as clickable icons on a MapLibre map. The office list is turned into a
 * GeoJSON FeatureCollection string. That string feeds a remembered GeoJSON source, which a
 * SymbolLayer draws. On a click, the handler reads the id property of the first feature that was
 * hit and looks up the OfficeLocation with that id in the same list. This means the id written
 * into each feature and the list passed in must describe the same offices.
 */
package tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.components.layers

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import io.mapforge.kmp.rememberGeoJson
import io.mapforge.kmp.rememberGeoJsonSource
import kotlinx.serialization.json.add
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject
import drabetia.feature.geomap.generated.resources.Res
import drabetia.feature.geomap.generated.resources.office
import org.jetbrains.compose.resources.painterResource
import org.maplibre.compose.expressions.dsl.const
import org.maplibre.compose.expressions.dsl.image
import org.maplibre.compose.interaction.ClickResult
import org.maplibre.compose.layers.SymbolLayer
import org.maplibre.compose.util.MaplibreComposable
import tech.jalviro.nl.notifier.kmp.domain.office.model.OfficeLocation
import tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.state.GeoMapLayer

/**
 * The visible flag only shows or hides the layer. The source and the click handler stay composed
 * either way.
 */
@Composable
@MaplibreComposable
fun GeoMapOfficesLayer(
    visible: Boolean,
    offices: List<OfficeLocation>,
    onOfficeSelected: (OfficeLocation) -> Unit,
) {
    // With no offices, the function returns before any source or layer is composed, so nothing is
    // added to the map.
    if (offices.isEmpty()) return

    // Keyed on offices, so the JSON is rebuilt only when the list changes.
    val documentJson = remember(offices) {
        // The string is built lazily inside a suspend lambda, which is passed as the fetch
        // argument below.
        suspend {
            offices.toFeatureCollectionJson()
        }
    }
    // The elvis return skips the SymbolLayer in any composition where rememberGeoJsonSource gives
    // null.
    val officesSource = rememberGeoJsonSource(
        rememberGeoJson(
            key = offices,
            fetch = documentJson,
        )
    ) ?: return

    // The icon is 28dp tall and shifted 14dp up, so its bottom edge rather than its middle sits on
    // the office position. Allowing overlap and ignoring placement keep every marker drawn, even
    // where markers collide.
    SymbolLayer(
        id = GeoMapLayer.Offices.id,
        source = officesSource,
        visible = visible,
        iconImage = image(
            painter = painterResource(Res.drawable.office),
            size = DpSize(28.dp, 28.dp),
        ),
        iconColor = const(Color.Black),
        iconHaloWidth = const(1.dp),
        iconOffset = const(DpOffset(x = 0.dp, y = (-14).dp)),
        iconAllowOverlap = const(true),
        iconIgnorePlacement = const(true),
        onClick = remember(offices, onOfficeSelected) {
            { features ->
                val officeId = features
                    .firstOrNull()
                    ?.properties
                    ?.get("id")
                    ?.jsonPrimitive
                    ?.content
                // officeId is null when no feature was hit or the feature has no id property. A
                // null id makes selected null, unless an office's id is itself null.
                val selected = offices.firstOrNull { it.id == officeId }

                if (selected != null) {
                    onOfficeSelected(selected)
                    // Consume keeps the click from also reaching layers below this one.
                    ClickResult.Consume
                } else {
                    // Passing lets the click reach other layers when the feature matches no
                    // office.
                    ClickResult.Pass
                }
            }
        },
    )
}

/**
 * Builds one Point feature per office, in list order, and returns the serialized JSON text.
 */
private fun List<OfficeLocation>.toFeatureCollectionJson(): String {
    return buildJsonObject {
        put("type", "FeatureCollection")
        putJsonArray("features") {
            this@toFeatureCollectionJson.forEach { office ->
                add(
                    buildJsonObject {
                        put("type", "Feature")
                        putJsonObject("geometry") {
                            put("type", "Point")
                            putJsonArray("coordinates") {
                                // GeoJSON positions are longitude first, then latitude; swapping
                                // them would put every marker in the wrong place.
                                add(office.position.longitude)
                                add(office.position.latitude)
                            }
                        }
                        putJsonObject("properties") {
                            // The click handler reads this id back to find the selected office.
                            // The remaining properties are only carried along with the feature.
                            put("id", office.id)
                            put("name", office.name)
                            put("office_type", office.type)
                            put("contact_person_name", office.contactName)
                            // A missing phone becomes an empty string, so the property is always a
                            // string.
                            put("contact_person_phone", office.contactPhone.orEmpty())
                            put("address", office.address)
                            put("district", office.district)
                            put("state", office.state)
                        }
                    },
                )
            }
        }
    }.toString()
}
