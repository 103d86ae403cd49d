/*
 * Provides the map's toggle trays. GeoMapLayerToggles and GeoMapCropToggles build one TrayEntry
 * per enum entry, read whether each is checked from GeoMapState, and send ToggleLayer or
 * ToggleCrop when tapped. TrayButton and Tray supply the open/close title button and the bordered
 * panel that holds a list. No composable here keeps state: a checkbox flips only after the handler
 * updates visibleLayers or visibleCrops and the tray recomposes.
 */
package tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.event.GeoMapEvent
import tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.state.GeoMapCrop
import tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.state.GeoMapLayer
import tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.state.GeoMapState
import tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.state.isLayerVisible
import tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.state.visibleCrops

/** One toggle per layer: the layers tray's content, and the compact panel's layer cards. */
@Composable
fun GeoMapLayerToggles(
    state: GeoMapState,
    onEvent: (GeoMapEvent) -> Unit,
    textColor: Color = MapChrome.Content,
) {
    // Entries follow GeoMapLayer declaration order. textColor defaults to the chrome colour and
    // can be overridden by callers drawing on a different background.
    Column {
        GeoMapLayer.entries.forEach { layer ->
            TrayEntry(
                label = layer.label,
                checked = state.isLayerVisible(layer),
                textColor = textColor,
                check = ComposableSingletonsGeoMapLayerTray.check,
            ) { onEvent(GeoMapEvent.ToggleLayer(layer)) }
        }
    }
}

@Composable
internal fun GeoMapCropToggles(state: GeoMapState, onEvent: (GeoMapEvent) -> Unit) {
    // The crop list is capped at 420 dp and scrolls beyond it. A crop is checked when it is
    // contained in visibleCrops.
    Column(Modifier.heightIn(max = 420.dp).verticalScroll(rememberScrollState())) {
        GeoMapCrop.entries.forEach { crop ->
            TrayEntry(
                label = crop.label,
                checked = crop in state.visibleCrops,
                textColor = MapChrome.Content,
                check = ComposableSingletonsGeoMapCropTray.check,
            ) { onEvent(GeoMapEvent.ToggleCrop(crop)) }
        }
    }
}

/** A tray's title button: accent while its tray is open. */
@Composable
internal fun TrayButton(label: String, expanded: Boolean, onClick: () -> Unit) {
    // clip comes before background and clickable, so both the fill and the press ripple follow the
    // rounded shape. padding comes after clickable, so the whole padded area responds to taps.
    Box(
        modifier = Modifier
            .clip(TrayShape)
            .background(MapChrome.Background)
            .clickable(onClick = onClick)
            .padding(horizontal = 14.dp, vertical = 8.dp),
    ) {
        Text(
            text = label,
            color = if (expanded) MapChrome.Accent else MapChrome.Content,
            style = MaterialTheme.typography.labelLarge,
        )
    }
}

@Composable
internal fun Tray(content: @Composable ColumnScope.() -> Unit) {
    // Fixed at 240 dp wide. The border uses the same shape as the clip, so it traces the rounded
    // edge.
    Column(
        modifier = Modifier
            .width(240.dp)
            .clip(TrayShape)
            .background(MapChrome.Background)
            .border(1.dp, MapChrome.Border, TrayShape)
            .padding(vertical = 6.dp),
        content = content,
    )
}

/**
 * One checkbox-style row. The caller supplies the glyph drawn inside the box and the action taken
 * on toggle.
 */
@Composable
private fun TrayEntry(
    label: String,
    checked: Boolean,
    textColor: Color,
    check: @Composable () -> Unit,
    onToggle: () -> Unit,
) {
    // toggleable with Role.Checkbox exposes the row as a checkbox to accessibility services. The
    // new value it reports is ignored and onToggle is called instead, so the state handler decides
    // the result.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .toggleable(value = checked, role = Role.Checkbox, onValueChange = { onToggle() })
            .padding(horizontal = 12.dp, vertical = 7.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // When checked the box is filled and bordered in Accent. When unchecked it is transparent
        // with a border in the text colour at 40% alpha.
        Box(
            modifier = Modifier
                .size(20.dp)
                .clip(BoxShape)
                .background(if (checked) MapChrome.Accent else Color.Transparent)
                .border(1.dp, if (checked) MapChrome.Accent else textColor.copy(alpha = 0.4f), BoxShape),
            contentAlignment = Alignment.Center,
        ) {
            // The glyph is composed only while checked, so an unchecked box is empty.
            if (checked) check()
        }
        Spacer(Modifier.width(10.dp))
        Text(text = label, color = textColor, style = MaterialTheme.typography.bodyMedium)
    }
}

/**
 * Trays and tray buttons share this 12 dp corner radius.
 */
private val TrayShape = RoundedCornerShape(12.dp)
/**
 * The checkbox square uses this smaller 4 dp radius.
 */
private val BoxShape = RoundedCornerShape(4.dp)
