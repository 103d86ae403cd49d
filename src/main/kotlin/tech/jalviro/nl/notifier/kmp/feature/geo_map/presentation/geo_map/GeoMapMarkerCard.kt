/*
 * Builds the floating card for the map marker from GeoMapState alone, with no state of its own.
 * With no marker it shows a placing hint, and only while the Suitability tool is active. With a
 * marker it shows the rounded coordinates, one chip per MarkerTab, and the selected tab's content.
 * MarkerDataContent turns each MarkerData into a spinner, an error with Retry, or the loaded data.
 * Every action goes out as a GeoMapEvent (MarkerCleared, MarkerTabSelected, MarkerRetry), so
 * changing the tab, reloading or clearing happens only when the event handler updates the state.
 */
package tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt
import org.jetbrains.compose.resources.painterResource
import tech.jalviro.nl.notifier.kmp.domain.suitability.model.CropSuitability
import tech.jalviro.nl.notifier.kmp.domain.weather.model.WeatherForecast
import tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.event.GeoMapEvent
import tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.state.GeoMapState
import tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.state.GeoMapTool
import tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.state.MarkerData
import tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.state.MarkerTab
import tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.state.activeTool
import tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.state.marker

/**
 * The marker's card: the placing hint while the Suitability tool waits for a tap, then the
 * marker's Weather and Suitability tabs.
 */
@Composable
internal fun GeoMapMarkerCard(state: GeoMapState, onEvent: (GeoMapEvent) -> Unit) {
    // Copying the marker into a local lets the null check below smart-cast it, which Kotlin does
    // not allow on an extension property.
    val marker = state.marker
    // A missing marker means the card has nothing to show. Outside the Suitability tool it renders
    // nothing at all, and the early return keeps the card body from running.
    if (marker == null) {
        if (state.activeTool == GeoMapTool.Suitability) {
            Box(modifier = Modifier.clip(ChromeShape).background(MapChrome.Background)) {
                ComposableSingletonsGeoMapMarkerCard.placeMarkerHint()
            }
        }
        return
    }
    ChromeCard {
        // The position is formatted to four decimals, so a latitude of 52.370216 shows as
        // "52.3702". The trailing lambda passed to CardHeader sends MarkerCleared.
        CardHeader(
            title = "%.4f, %.4f".format(marker.position.latitude, marker.position.longitude),
            subtitle = "Marked point",
        ) { onEvent(GeoMapEvent.MarkerCleared) }
        // One chip is drawn per MarkerTab entry in declaration order, labelled with the enum name.
        // The chip matching marker.tab gets the Accent background. Tapping a chip sends
        // MarkerTabSelected even when that tab is already selected.
        Row(modifier = Modifier.padding(vertical = 10.dp), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            MarkerTab.entries.forEach { tab ->
                val selected = marker.tab == tab
                Text(
                    text = tab.name,
                    modifier = Modifier
                        .clip(ChromeShape)
                        .background(if (selected) MapChrome.Accent else MapChrome.Tile)
                        .clickable { onEvent(GeoMapEvent.MarkerTabSelected(tab)) }
                        .padding(horizontal = 12.dp, vertical = 6.dp),
                    color = MapChrome.Content,
                    style = MaterialTheme.typography.labelMedium,
                )
            }
        }
        // This when covers every MarkerTab entry. A new entry gets a chip automatically from the
        // loop above, but it also needs a branch here to compile.
        when (marker.tab) {
            MarkerTab.Weather -> MarkerDataContent(marker.weather, onEvent) { WeatherContent(it) }
            MarkerTab.Suitability -> MarkerDataContent(marker.crops, onEvent) { CropsContent(it) }
        }
    }
}

/** A spinner until the tab's data is there, its error with Retry, or the data. */
@Composable
private fun <T> MarkerDataContent(data: MarkerData<T>, onEvent: (GeoMapEvent) -> Unit, content: @Composable (T) -> Unit) {
    // Idle and Loading look the same: a tab whose data has not been requested yet still shows the
    // spinner.
    when (data) {
        MarkerData.Idle, MarkerData.Loading -> CircularProgressIndicator(modifier = Modifier.size(24.dp), color = MapChrome.Accent)
        is MarkerData.Error -> Column {
            Text(text = data.message, color = MapChrome.AccentYellow, style = MaterialTheme.typography.bodySmall)
            // Retry sends MarkerRetry without naming a tab or data kind, so the event handler
            // decides what to reload.
            TextButton(
                onClick = { onEvent(GeoMapEvent.MarkerRetry) },
                content = ComposableSingletonsGeoMapMarkerCard.retryLabel,
            )
        }
        is MarkerData.Success -> content(data.data)
    }
}

/**
 * Emits its rows directly into the caller's layout rather than into a container of its own.
 * Temperatures go through roundToInt, which rounds halves upward, so 27.5 shows as "28°C".
 * Humidity and wind speed are printed as they arrive.
 */
@Composable
private fun WeatherContent(forecast: WeatherForecast) {
    val now = forecast.current
    Text(text = forecast.locationName, color = MapChrome.Muted, style = MaterialTheme.typography.labelMedium)
    Text(text = "${now.temperatureC.roundToInt()}°C", color = MapChrome.Content, style = MaterialTheme.typography.headlineSmall)
    Text(text = now.description, color = MapChrome.Content, style = MaterialTheme.typography.bodyMedium)
    listOf(
        "Feels like" to "${now.feelsLikeC.roundToInt()}°C",
        "Humidity" to "${now.humidity}%",
        "Wind" to "${now.windSpeed} m/s",
        "Pressure" to "${now.pressure.roundToInt()} hPa",
        "Visibility" to "${now.visibilityMeters / 1000.0} km",
    ).forEach { (label, value) -> ValueRow(label, value) }
    Spacer(Modifier.size(8.dp))
    // One row per forecast day, in list order. The date and the min/max columns have fixed widths
    // of 84 dp and 64 dp, so columns line up across rows, and the description takes the remaining
    // width.
    forecast.days.forEach { day ->
        Row(modifier = Modifier.fillMaxWidth().padding(top = 4.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(text = day.dateIso, modifier = Modifier.width(84.dp), color = MapChrome.Content, style = MaterialTheme.typography.bodySmall)
            Text(
                text = "${day.minTemperatureC.roundToInt()}° / ${day.maxTemperatureC.roundToInt()}°",
                modifier = Modifier.width(64.dp),
                color = MapChrome.Content,
                style = MaterialTheme.typography.bodySmall,
            )
            Text(text = day.description, modifier = Modifier.weight(1f), color = MapChrome.Muted, style = MaterialTheme.typography.bodySmall)
            // The chance is a fraction scaled to a percentage, so 0.35 shows as "35%".
            Text(text = "${(day.precipitationChance * 100).roundToInt()}%", color = MapChrome.Content, style = MaterialTheme.typography.bodySmall)
        }
    }
}

/**
 * Lists crops in the order given, in a column capped at 360 dp that scrolls beyond that. An empty
 * list draws an empty column. Each row takes its dot colour and band label from suitabilityBand of
 * the crop's percent, and its image from cropArtwork of the crop key. The percent itself is
 * printed unchanged.
 */
@Composable
private fun CropsContent(crops: List<CropSuitability>) {
    Column(modifier = Modifier.heightIn(max = 360.dp).verticalScroll(rememberScrollState())) {
        crops.forEach { crop ->
            val band = suitabilityBand(crop.percent)
            Row(modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
                Image(painterResource(cropArtwork(crop.key)), contentDescription = null, modifier = Modifier.size(28.dp))
                Spacer(Modifier.width(10.dp))
                Column(modifier = Modifier.weight(1f)) {
                    Text(text = crop.label, color = MapChrome.Content, style = MaterialTheme.typography.bodyMedium)
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Box(Modifier.size(8.dp).clip(CircleShape).background(band.color))
                        Spacer(Modifier.width(6.dp))
                        Text(text = band.label, color = MapChrome.Muted, style = MaterialTheme.typography.labelSmall)
                    }
                }
                Text(text = "${crop.percent}%", color = MapChrome.Content, style = MaterialTheme.typography.bodyMedium)
            }
        }
    }
}

/**
 * The label takes weight 1f, which pushes the value to the row's end edge, so values line up on
 * the right.
 */
@Composable
private fun ValueRow(label: String, value: String) {
    Row(modifier = Modifier.fillMaxWidth().padding(top = 2.dp)) {
        Text(text = label, modifier = Modifier.weight(1f), color = MapChrome.Muted, style = MaterialTheme.typography.bodySmall)
        Text(text = value, color = MapChrome.Content, style = MaterialTheme.typography.bodySmall)
    }
}
