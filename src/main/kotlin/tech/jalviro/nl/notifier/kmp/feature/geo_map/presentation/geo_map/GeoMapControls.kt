package tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import drabetia.feature.geomap.generated.resources.Res
import drabetia.feature.geomap.generated.resources.sutability
import org.jetbrains.compose.resources.painterResource
import tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.event.GeoMapEvent
import tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.state.GeoMapState
import tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.state.GeoMapTool
import tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.state.MapSelection
import tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.state.activeTool
import tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.state.camera

/** One toggle per tool; the active one is filled with the accent. */
@Composable
internal fun GeoMapToolBar(state: GeoMapState, onEvent: (GeoMapEvent) -> Unit) {
    Row(
        modifier = Modifier.clip(ChromeShape).background(MapChrome.Background).padding(4.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        GeoMapTool.entries.forEach { tool ->
            val active = state.activeTool == tool
            Row(
                modifier = Modifier
                    .clip(ChromeShape)
                    .background(if (active) MapChrome.Accent else MapChrome.Tile)
                    .toggleable(value = active, role = Role.Switch, onValueChange = { onEvent(GeoMapEvent.ToggleTool(tool)) })
                    .padding(horizontal = 10.dp, vertical = 6.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                if (tool == GeoMapTool.Suitability) {
                    Image(painterResource(Res.drawable.sutability), contentDescription = null, modifier = Modifier.size(16.dp))
                    Spacer(Modifier.width(6.dp))
                }
                Text(text = tool.label, color = MapChrome.Content, style = MaterialTheme.typography.labelMedium)
            }
        }
    }
}

private val GeoMapTool.label: String
    get() = when (this) {
        GeoMapTool.Suitability -> "Suitability"
        GeoMapTool.AreaMeasurement -> "Area"
        GeoMapTool.SavedItems -> "Saved"
    }

/** Zoom in and out from the camera's current zoom, and back to the default camera. */
@Composable
internal fun GeoMapZoomBar(state: GeoMapState, onEvent: (GeoMapEvent) -> Unit, modifier: Modifier = Modifier) {
    Column(modifier = modifier.clip(ChromeShape).background(MapChrome.Background)) {
        ZoomButton("Zoom in", ComposableSingletonsGeoMapZoomIn.glyph) { onEvent(GeoMapEvent.ZoomIn(state.camera.zoom)) }
        ZoomButton("Zoom out", ComposableSingletonsGeoMapZoomOut.glyph) { onEvent(GeoMapEvent.ZoomOut(state.camera.zoom)) }
        ZoomButton("Reset view", ComposableSingletonsGeoMapResetView.glyph) { onEvent(GeoMapEvent.ResetCamera) }
    }
}

@Composable
private fun ZoomButton(description: String, glyph: @Composable (Color) -> Unit, onClick: () -> Unit) {
    Box(
        modifier = Modifier.size(40.dp).clickable(onClick = onClick).semantics { contentDescription = description },
        contentAlignment = Alignment.Center,
    ) {
        glyph(MapChrome.Content)
    }
}

/** The selection's details: title, subtitle and rows, with a close button that clears it. */
@Composable
internal fun GeoMapDetailsCard(selection: MapSelection, onEvent: (GeoMapEvent) -> Unit) {
    val details = selection.toDetails()
    ChromeCard {
        CardHeader(details.title, details.subtitle) { onEvent(GeoMapEvent.SelectionCleared) }
        details.rows.forEach { row ->
            Row(modifier = Modifier.fillMaxWidth().padding(top = 6.dp)) {
                Text(text = row.label, modifier = Modifier.weight(1f), color = MapChrome.Muted, style = MaterialTheme.typography.bodySmall)
                Text(
                    text = row.value,
                    color = MapChrome.Content,
                    fontFamily = if (row.monospace) FontFamily.Monospace else null,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
    }
}

@Composable
internal fun ChromeCard(content: @Composable () -> Unit) {
    Column(
        modifier = Modifier.width(320.dp).clip(ChromeShape).background(MapChrome.Background).padding(14.dp),
    ) {
        content()
    }
}

@Composable
internal fun CardHeader(title: String, subtitle: String?, onClose: () -> Unit) {
    Row(verticalAlignment = Alignment.Top) {
        Column(modifier = Modifier.weight(1f)) {
            Text(text = title, color = MapChrome.Content, style = MaterialTheme.typography.titleMedium)
            if (subtitle != null) {
                Text(text = subtitle, color = MapChrome.Muted, style = MaterialTheme.typography.labelMedium)
            }
        }
        Box(
            modifier = Modifier
                .size(26.dp)
                .clip(CircleShape)
                .background(MapChrome.CloseButton)
                .clickable(onClick = onClose)
                .semantics { contentDescription = "Close" },
            contentAlignment = Alignment.Center,
        ) {
            Canvas(modifier = Modifier.size(10.dp)) {
                val stroke = 1.6.dp.toPx()
                drawLine(MapChrome.CloseIcon, Offset.Zero, Offset(size.width, size.height), stroke, StrokeCap.Round)
                drawLine(MapChrome.CloseIcon, Offset(size.width, 0f), Offset(0f, size.height), stroke, StrokeCap.Round)
            }
        }
    }
}

internal val ChromeShape = RoundedCornerShape(12.dp)
