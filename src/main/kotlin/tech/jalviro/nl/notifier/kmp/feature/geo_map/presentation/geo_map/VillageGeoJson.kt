package tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map

import io.mapforge.kmp.MapGeoJson
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import org.maplibre.spatialk.geojson.Feature
import org.maplibre.spatialk.geojson.FeatureCollection
import org.maplibre.spatialk.geojson.GeoJsonObject
import org.maplibre.spatialk.geojson.Point
import tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.state.VillageInfo

/** Parses village points out of a GeoJSON document; an unparsable document yields an empty list. */
internal fun parseVillages(document: String): List<VillageInfo> =
    runCatching { villagesOf(MapGeoJson.parse(document)) }.getOrDefault(emptyList())

/** Extracts [VillageInfo] entries from the point features of a feature collection. */
internal fun villagesOf(geoJson: GeoJsonObject): List<VillageInfo> =
    when (geoJson) {
        is FeatureCollection<*, *> -> geoJson.features.mapNotNull { it.toVillageInfo() }
        else -> emptyList()
    }

/**
 * Features without Point geometry or without an object for properties give null, so villagesOf
 * drops them instead of failing.
 */
internal fun Feature<*, *>.toVillageInfo(): VillageInfo? {
    val point = geometry as? Point ?: return null
    val props = properties as? JsonObject ?: return null
    // Map coordinates come from the geometry; the DMS fields keep the raw property text and are
    // never checked against it.
    return VillageInfo(
        name = props.primitiveText("Vill_Name"),
        district = props.primitiveText("dtname"),
        latitude = point.coordinates.latitude,
        longitude = point.coordinates.longitude,
        latitudeDms = props.primitiveText("Latitude"),
        longitudeDms = props.primitiveText("Longitude"),
    )
}

/**
 * A missing key, a JSON null or a non-primitive value all give an empty string, never null.
 */
private fun JsonObject.primitiveText(key: String): String =
    (this[key] as? JsonPrimitive)?.contentOrNull.orEmpty()
