/*
 * Shows the geo map panel's heading and a body chosen by the GeoMapState it is given. The heading
 * is a compact SectionHeader or a full ScreenHeader with a subtitle. Below it is a spinner while
 * loading, an error message with a Retry button, or, when ready, a hint row and optional layer
 * toggles. User actions go back only through the onEvent callback, so the caller owns state
 * changes. HintRow and PointGlyph are private helpers that draw the hint's ring-and-dot icon
 * beside its text.
 */
package tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import tech.jalviro.nl.notifier.kmp.designsystem.components.ScreenHeader
import tech.jalviro.nl.notifier.kmp.designsystem.components.SectionHeader
import tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.event.GeoMapEvent
import tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.state.GeoMapState

@Composable
fun GeoMapPanelContent(
    state: GeoMapState,
    onEvent: (GeoMapEvent) -> Unit,
    modifier: Modifier = Modifier,
    compact: Boolean = false,
    showLayerCards: Boolean = false,
) {
    Column(
        modifier = modifier,
    ) {
        if (compact) {
            SectionHeader("Geo Map")
        } else {
            ScreenHeader(
                title = "Geo Map",
                subtitle = "Activity overview across the selected boundaries",
            )
        }
        Spacer(Modifier.height(16.dp))

        // The Error branch's button sends GeoMapEvent.Retry through onEvent, and whoever handles
        // onEvent must produce the next state. In the Ready branch, onEvent is passed to
        // GeoMapLayerToggles.
        when (state) {
            GeoMapState.Loading -> {
                CircularProgressIndicator(modifier = Modifier.size(24.dp))
            }
            is GeoMapState.Error -> {
                Text(
                    text = state.message,
                    color = MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.bodySmall,
                )
                Spacer(Modifier.height(12.dp))
                Button(onClick = { onEvent(GeoMapEvent.Retry) }) {
                    Text("Retry")
                }
            }
            is GeoMapState.Ready -> {
                HintRow("Tap a district, village, weather station or office to inspect it.")
                // showLayerCards defaults to false, so callers must opt in to get the toggles. The
                // spacer sits inside the if, so no gap is left when they are hidden.
                if (showLayerCards) {
                    Spacer(Modifier.height(12.dp))
                    GeoMapLayerToggles(state, onEvent, textColor = MaterialTheme.colorScheme.onSurface)
                }
            }
        }
    }
}

@Composable
private fun HintRow(text: String) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The glyph is tinted with the same onSurfaceVariant colour as the hint text so the two
        // read as one row.
        PointGlyph(color = MaterialTheme.colorScheme.onSurfaceVariant)
        Spacer(Modifier.width(10.dp))
        Text(
            text = text,
            modifier = Modifier.padding(end = 4.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}

@Composable
private fun PointGlyph(color: Color) {
    Canvas(modifier = Modifier.size(18.dp)) {
        // The stroke is converted to pixels inside the draw scope, so the ring keeps its width on
        // every screen density.
        val stroke = 1.8.dp.toPx()
        val center = Offset(size.width / 2f, size.height / 2f)
        // On the 18dp canvas the ring radius is 0.36 × 18 = 6.48dp. The stroke is centred on that
        // radius, so its outer edge reaches about 7.38dp, inside the 9dp half-size.
        drawCircle(
            color = color,
            radius = size.minDimension * 0.36f,
            center = center,
            style = Stroke(width = stroke),
        )
        // The filled centre dot has a radius of 0.12 × 18 = 2.16dp, leaving a visible gap inside
        // the ring.
        drawCircle(color = color, radius = size.minDimension * 0.12f, center = center)
    }
}
