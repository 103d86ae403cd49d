/*
 * Turns a map selection into a display model with a title, a subtitle and ordered label/value
 * rows. The public toDetails picks a layout by selection subtype. Districts go to the private
 * DistrictInfo mapper, and weather stations go to rows(), which filters, orders and labels the raw
 * attribute map using the lookup tables. Most missing or blank values become "—" or fallback text,
 * while blank village DMS values drop their row. The small helpers at the end format nullable
 * numbers.
 */
package tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map

import tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.state.DistrictInfo
import tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.state.MapSelection
import tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.state.WeatherStationInfo

/**
 * Every mapping here sets a non-null subtitle, and the list order of rows is their display order.
 */
data class MapDetails(
    val kind: DetailKind,
    val title: String,
    val subtitle: String?,
    val rows: List<MapDetailRow>,
)

/**
 * Maps a selected feature to a [MapDetails] for display.
 */
fun MapSelection.toDetails(): MapDetails = when (this) {
    is MapSelection.Village -> MapDetails(
        kind = DetailKind.Village,
        title = info.name,
        subtitle = info.district.ifBlank { "Village" },
        rows = buildList {
            // The two decimal rows are always added, and each DMS row only when its text is
            // non-blank, so a village shows two to four rows.
            add(MapDetailRow("Latitude", info.latitude.toString(), monospace = true))
            add(MapDetailRow("Longitude", info.longitude.toString(), monospace = true))
            if (info.latitudeDms.isNotBlank()) add(MapDetailRow("Latitude (DMS)", info.latitudeDms, monospace = true))
            if (info.longitudeDms.isNotBlank()) add(MapDetailRow("Longitude (DMS)", info.longitudeDms, monospace = true))
        },
    )

    is MapSelection.WeatherStation -> MapDetails(
        kind = DetailKind.WeatherStation,
        title = info.district.ifBlank { "Weather station" },
        subtitle = "Weather station",
        rows = info.rows() + listOf(
            MapDetailRow("Latitude", info.latitude.toString(), monospace = true),
            MapDetailRow("Longitude", info.longitude.toString(), monospace = true),
        ),
    )

    is MapSelection.Office -> MapDetails(
        kind = DetailKind.Office,
        title = info.name,
        subtitle = info.type.ifBlank { "Office" },
        rows = listOf(
            MapDetailRow("Contact", info.contactName.ifBlank { "—" }),
            MapDetailRow("Phone", info.contactPhone ?: "—"),
            MapDetailRow("Address", info.address.ifBlank { "—" }),
            MapDetailRow("District", info.district.ifBlank { "—" }),
            MapDetailRow("State", info.state.ifBlank { "—" }),
        ),
    )

    is MapSelection.District -> info.toDetails()
}

/**
 * Land figures pass through km2/ha, which truncate to whole numbers, and any null figure shows as
 * "—".
 */
private fun DistrictInfo.toDetails(): MapDetails = MapDetails(
    kind = DetailKind.District,
    title = name,
    subtitle = "District",
    rows = listOf(
        MapDetailRow("Area", km2(areaSqKm)),
        MapDetailRow("Population", orDash(population)),
        MapDetailRow("Villages", orDash(villageCount)),
        MapDetailRow("Cropland", ha(croplandHa)),
        MapDetailRow("Forest", ha(forestHa)),
        MapDetailRow("Barren", ha(barrenHa)),
        MapDetailRow("Built-up", ha(builtUpHa)),
    ),
)

/** Coordinate keys / metadata we never surface as weather readings. */
private val WeatherMetadataKeys = setOf("id", "dist_name", "lat", "long", "Latitude", "Longitude")

/** Human labels for the well-known weather keys; anything else is prettified generically. */
private val WeatherLabels = mapOf(
    "tempr" to "Temperature",
    "rain" to "Rain",
    "wind" to "Wind",
    "humdty" to "Humidity",
    "pressure" to "Pressure",
)

/** Unit suffix for the well-known weather keys. */
private val WeatherUnits = mapOf(
    "tempr" to "°C",
    "rain" to "%",
    "wind" to "km/h",
    "humdty" to "%",
    "pressure" to "hPa",
)

/** Explicit display order for the well-known keys; any other key sorts after it, alphabetically. */
private val WeatherOrder = listOf("tempr", "rain", "wind", "humdty", "pressure")

/**
 * Drops metadata keys and blank values, then sorts known keys by their WeatherOrder index and
 * unknown keys after them by key. For example, {lat, wind=12, tempr=30, soil_moist=5, rain=""}
 * yields Temperature "30 °C", Wind "12 km/h" and Soil Moist "5", with rain dropped because it is
 * blank. Only known keys get a unit suffix.
 */
private fun WeatherStationInfo.rows(): List<MapDetailRow> =
    attributes
        .filterKeys { it !in WeatherMetadataKeys }
        .filterValues { it.isNotBlank() }
        .entries
        .sortedWith(
            compareBy(
                { WeatherOrder.indexOf(it.key).takeIf { i -> i >= 0 } ?: Int.MAX_VALUE },
                { it.key },
            ),
        )
        .map { (key, value) ->
            MapDetailRow(
                label = WeatherLabels[key] ?: key.prettify(),
                value = WeatherUnits[key]?.let { "$value $it" } ?: value,
            )
        }

/** Turns `snake_case` keys into space-separated words with capitalised initials. */
private fun String.prettify(): String =
    split('_').joinToString(" ") { word -> word.replaceFirstChar { it.uppercaseChar() } }

/**
 * toInt truncates toward zero rather than rounding, so 12.7 gives "12 km²" and null gives "—". ha
 * follows the same rule.
 */
private fun km2(v: Double?): String = v?.toInt()?.let { "$it km²" } ?: "—"
private fun ha(v: Double?): String = v?.toInt()?.let { "$it ha" } ?: "—"
private fun orDash(v: Int?): String = v?.toString() ?: "—"
