/*
 * Draws the feature's map and places a point on tap while mark mode is on. The click handler turns
 * the tap into a GeoPoint for the caller and consumes the event; other taps pass through to the
 * map. Inside AppMap, layers are composed in a fixed stacking order. Most layers are switched on
 * by membership in visibleLayers; crops use their own set, and the marker receives only a
 * position. Selection and load callbacks go straight to the layers that raise them.
 */
package tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier

import io.mapforge.kmp.AppMap
import io.mapforge.kmp.AppMapOptions
import io.mapforge.kmp.AppMapState

import org.maplibre.compose.interaction.ClickResult
import org.maplibre.compose.interaction.MapInteractions

import tech.jalviro.nl.notifier.kmp.domain.office.model.OfficeLocation
import tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.components.layers.GeoMapAdminHqLayer
import tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.components.layers.GeoMapCropsLayer
import tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.components.layers.GeoMapDistrictsLayer
import tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.components.layers.GeoMapDrainageLayer
import tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.components.layers.GeoMapHillPeaksLayer
import tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.components.layers.GeoMapMarkerLayer
import tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.components.layers.GeoMapNationalHighwaysLayer
import tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.components.layers.GeoMapOfficesLayer
import tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.components.layers.GeoMapOtherRoadsLayer
import tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.components.layers.GeoMapRiversLayer
import tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.components.layers.GeoMapWeatherStationsLayer
import tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.state.DistrictInfo
import tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.state.GeoMapCrop
import tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.state.GeoMapLayer
import tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.state.GeoPoint
import tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.state.MarkerState
import tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.state.VillageInfo
import tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.state.WeatherStationInfo

/**
 * Only mapState and visibleLayers lack defaults; every other input defaults to empty, null, false
 * or a no-op, so a caller can show a plain map without wiring any callback.
 */
@Composable
public fun GeoMapCanvas(
    mapState: AppMapState,
    modifier: Modifier = Modifier,
    visibleLayers: Set<GeoMapLayer>,
    visibleCrops: Set<GeoMapCrop> = emptySet(),
    markMode: Boolean = false,
    marker: MarkerState? = null,
    onMapTap: (GeoPoint) -> Unit = {},
    onVillageSelected: (VillageInfo) -> Unit = {},
    onVillagesLoaded: (List<VillageInfo>) -> Unit = {},
    selectedDistrictKey: String? = null,
    onDistrictSelected: (DistrictInfo) -> Unit = {},
    offices: List<OfficeLocation> = emptyList(),
    onOfficeSelected: (OfficeLocation) -> Unit = {},
    onStationSelected: (WeatherStationInfo) -> Unit = {},
) {
    // The click handler lives inside remembered options, so it reads the latest onMapTap through
    // this state; otherwise a new lambda from the caller would be ignored until markMode changed.
    val currentOnMapTap by rememberUpdatedState(onMapTap)
    // Keyed on markMode because the handler captures that flag by value; flipping it builds fresh
    // options, and without the key the old flag would stay in force.
    val options = remember(markMode) {
        AppMapOptions(
            MapInteractions(MapInteractions.Standard) {
                callbacks {
                    click {
                        onEvent { event ->
                            val position = event.position
                            // Taps only place a point while mark mode is on; otherwise the map handles them.
                            if (markMode && position != null) {
                                // Latitude comes first, so a tap at latitude 12.9, longitude 77.6
                                // reaches the caller as GeoPoint(12.9, 77.6).
                                currentOnMapTap(GeoPoint(position.latitude, position.longitude))
                                // Consume stops this tap from reaching further click handling, so
                                // marking a point does not also trigger the map's own response to
                                // that tap.
                                ClickResult.Consume
                            } else ClickResult.Pass
                        }
                    }
                }
            }
        )
    }
    // Layers declared in this content block stack in call order, so moving a call changes what
    // draws over what.
    AppMap(
        mapState,
        modifier,
        geoMapStyle,
        options,
    ) {
        // Crops are fill polygons, so they go first and every line and marker renders above them.
        GeoMapCropsLayer(visibleCrops)
        // Districts take no visibility flag and are composed on every render, whatever
        // visibleLayers holds.
        GeoMapDistrictsLayer(selectedDistrictKey, onDistrictSelected)
        GeoMapRiversLayer(GeoMapLayer.Rivers in visibleLayers)
        GeoMapOtherRoadsLayer(GeoMapLayer.OtherRoads in visibleLayers)
        GeoMapVillagesLayer(
            GeoMapLayer.Villages in visibleLayers,
            onVillageSelected,
            onVillagesLoaded
        )
        GeoMapWeatherStationsLayer(
            GeoMapLayer.WeatherStations in visibleLayers,
            onStationSelected,
        )
        GeoMapNationalHighwaysLayer(GeoMapLayer.NationalHighways in visibleLayers)
        GeoMapDrainageLayer(GeoMapLayer.Drainage in visibleLayers)
        GeoMapHillPeaksLayer(GeoMapLayer.HillPeaks in visibleLayers)
        GeoMapAdminHqLayer(GeoMapLayer.AdminHeadquarters in visibleLayers)
        // Offices are on top of every asset layer but below markers.
        GeoMapOfficesLayer(
            GeoMapLayer.Offices in visibleLayers,
            offices,
            onOfficeSelected,
        )
        // Placed last so the marker draws above every other layer; a null marker passes a null
        // position.
        GeoMapMarkerLayer(marker?.position)
    }
}
