/*
 * Hosts the map and its overlay controls and keeps the map and GeoMapState in step in both
 * directions. State drives the map through cameraRequest, which is applied with moveTo and then
 * acknowledged by id. The map drives state through events: the settled camera after movement,
 * taps, and selections of villages, districts, offices and stations. A third effect sends
 * LoadOffices whenever the Offices layer becomes visible. The overlays are later children of one
 * Box, so they draw above the map, and each takes state plus onEvent and keeps no state of its
 * own.
 */
package tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.mapforge.kmp.AppMapCamera
import io.mapforge.kmp.rememberAppMapState
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.event.GeoMapEvent
import tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.state.GeoMapLayer
import tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.state.GeoMapState
import tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.state.GeoMapTool
import tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.state.GeoPoint
import tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.state.MapCamera
import tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.state.MapSelection
import tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.state.activeTool
import tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.state.camera
import tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.state.cameraRequest
import tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.state.cropsExpanded
import tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.state.isLayerVisible
import tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.state.layersExpanded
import tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.state.marker
import tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.state.offices
import tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.state.selection
import tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.state.visibleCrops
import tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.state.visibleLayers

/**
 * The map with its controls: search, tools, details and marker cards, trays and zoom bar. Every
 * map callback goes out as its GeoMapEvent; taps place the marker while the Suitability tool is
 * active.
 */
@Composable
fun GeoMapSurface(
    state: GeoMapState,
    onEvent: (GeoMapEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The map state is created from the state's camera. Later camera changes reach the map only
    // through cameraRequest below.
    val mapState = rememberAppMapState(state.camera.toAppMapCamera())
    // The long-running effects below read onEvent through this holder, so they always call the
    // latest callback without restarting when the caller passes a new lambda.
    val currentOnEvent by rememberUpdatedState(onEvent)
    // A requested camera is moved onto the map, then acknowledged by its id.
    val request = state.cameraRequest
    // Keyed on the request, so the effect restarts when the request changes. A null request does
    // nothing. The acknowledgement is sent only after moveTo returns, carrying the request's id.
    LaunchedEffect(request) {
        if (request != null) {
            mapState.moveTo(MapCamera(request.center, request.zoom).toAppMapCamera())
            currentOnEvent(GeoMapEvent.CameraRequestApplied(request.id))
        }
    }
    // A pan or zoom by the user is reported once it has settled.
    LaunchedEffect(mapState) {
        // snapshotFlow emits the current value first and then only on change. drop(1) skips that
        // initial value, so composing the map reports nothing. The filter keeps only transitions
        // to not moving, so each settle sends exactly one CameraIdle built from the map's camera
        // at that moment.
        snapshotFlow { mapState.isMoving }.drop(1).filter { !it }.collect {
            val camera = mapState.camera
            currentOnEvent(GeoMapEvent.CameraIdle(MapCamera(GeoPoint(camera.latitude, camera.longitude), camera.zoom)))
        }
    }
    // Offices load when their layer is shown; after a failure, showing it again tries again.
    val officesVisible = state.isLayerVisible(GeoMapLayer.Offices)
    // Keyed on the visibility flag, so LoadOffices is sent on first composition if the layer is
    // already on, and again on each off-to-on switch. Turning the layer off sends nothing.
    LaunchedEffect(officesVisible) {
        if (officesVisible) currentOnEvent(GeoMapEvent.LoadOffices)
    }

    Box(modifier = modifier) {
        // Marking mode is on only while the Suitability tool is active. selectedDistrictKey is
        // non-null only when the current selection is a District; any other selection passes null.
        GeoMapCanvas(
            mapState = mapState,
            modifier = Modifier.fillMaxSize(),
            visibleLayers = state.visibleLayers,
            visibleCrops = state.visibleCrops,
            markMode = state.activeTool == GeoMapTool.Suitability,
            marker = state.marker,
            onMapTap = { onEvent(GeoMapEvent.MapTapped(it)) },
            onVillageSelected = { onEvent(GeoMapEvent.VillageSelected(it)) },
            onVillagesLoaded = { onEvent(GeoMapEvent.VillagesLoaded(it)) },
            selectedDistrictKey = (state.selection as? MapSelection.District)?.info?.key,
            onDistrictSelected = { onEvent(GeoMapEvent.DistrictSelected(it)) },
            offices = state.offices,
            onOfficeSelected = { onEvent(GeoMapEvent.OfficeSelected(it)) },
            onStationSelected = { onEvent(GeoMapEvent.WeatherStationSelected(it)) },
        )
        // The top-left stack, from top to bottom: search, tools, the details card (only while
        // something is selected), and the marker card, which may itself render nothing.
        Column(
            modifier = Modifier.align(Alignment.TopStart).padding(12.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            GeoMapSearch(state, onEvent)
            GeoMapToolBar(state, onEvent)
            state.selection?.let { GeoMapDetailsCard(it, onEvent) }
            GeoMapMarkerCard(state, onEvent)
        }
        GeoMapZoomBar(state, onEvent, Modifier.align(Alignment.CenterEnd).padding(12.dp))
        // The top-right column holds both tray buttons and, beneath them, whichever trays are
        // open. Both can be open at once, with the layers tray above the crops tray.
        Column(
            modifier = Modifier.align(Alignment.TopEnd).padding(12.dp),
            horizontalAlignment = Alignment.End,
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                TrayButton("Layers", state.layersExpanded) { onEvent(GeoMapEvent.ToggleLayersTray) }
                TrayButton("Crops", state.cropsExpanded) { onEvent(GeoMapEvent.ToggleCropsTray) }
            }
            if (state.layersExpanded) Tray { GeoMapLayerToggles(state, onEvent) }
            if (state.cropsExpanded) Tray { GeoMapCropToggles(state, onEvent) }
        }
    }
}

/**
 * AppMapCamera takes latitude, longitude and zoom positionally, in that order.
 */
private fun MapCamera.toAppMapCamera() = AppMapCamera(center.latitude, center.longitude, zoom)
