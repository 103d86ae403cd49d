/*
 * Defines the closed set of events for the geo map presentation layer. Each event is either a
 * payload-free data object or a data class carrying a single value taken from the map's state
 * types or the office domain model. Because the interface is sealed, a `when` over GeoMapEvent can
 * be exhaustive, so adding a case makes every such `when` handle it.
 */
package tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.event

import tech.jalviro.nl.notifier.kmp.domain.office.model.OfficeLocation
import tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.state.DistrictInfo
import tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.state.GeoMapCrop
import tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.state.GeoMapLayer
import tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.state.GeoMapTool
import tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.state.GeoPoint
import tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.state.MapCamera
import tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.state.MarkerTab
import tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.state.VillageInfo
import tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.state.WeatherStationInfo

sealed interface GeoMapEvent {
    data object Retry : GeoMapEvent

    data class ToggleLayer(
        val layer: GeoMapLayer,
    ) : GeoMapEvent

    data object ToggleLayersTray : GeoMapEvent

    data object ToggleCropsTray : GeoMapEvent

    data class ToggleCrop(
        val crop: GeoMapCrop,
    ) : GeoMapEvent

    data class ToggleTool(
        val tool: GeoMapTool,
    ) : GeoMapEvent

    /**
     * The tapped position arrives as a GeoPoint, with no pixel coordinates attached.
     */
    data class MapTapped(
        val position: GeoPoint,
    ) : GeoMapEvent

    data class MarkerTabSelected(
        val tab: MarkerTab,
    ) : GeoMapEvent

    data object MarkerRetry : GeoMapEvent

    data object MarkerCleared : GeoMapEvent

    data class SearchQueryChanged(
        val query: String,
    ) : GeoMapEvent

    data class CameraIdle(
        val camera: MapCamera,
    ) : GeoMapEvent

    /** The camera request with this id has been applied. */
    data class CameraRequestApplied(
        val id: Long,
    ) : GeoMapEvent

    /**
     * Carries only the zoom level the request starts from; the event holds no target zoom or step
     * size.
     */
    data class ZoomIn(
        val fromZoom: Double,
    ) : GeoMapEvent

    data class ZoomOut(
        val fromZoom: Double,
    ) : GeoMapEvent

    data object ResetCamera : GeoMapEvent

    data class DistrictSelected(
        val district: DistrictInfo,
    ) : GeoMapEvent

    data object DistrictSelectionCleared : GeoMapEvent

    data object LoadOffices : GeoMapEvent

    data class OfficeSelected(
        val office: OfficeLocation,
    ) : GeoMapEvent

    data object OfficeSelectionCleared : GeoMapEvent

    data class WeatherStationSelected(
        val station: WeatherStationInfo,
    ) : GeoMapEvent

    data object SelectionCleared : GeoMapEvent

    /**
     * As a data class, two VillagesLoaded events are equal when their lists hold equal VillageInfo
     * items in the same order, and an empty list is a valid payload.
     */
    data class VillagesLoaded(
        val villages: List<VillageInfo>,
    ) : GeoMapEvent

    data class VillageSelected(
        val village: VillageInfo,
    ) : GeoMapEvent

    /**
     * Holds the same VillageInfo field as VillageSelected but is a separate type, so a `when` can
     * tell a searched village from a selected one.
     */
    data class VillageSearched(
        val village: VillageInfo,
    ) : GeoMapEvent

    data object VillageSelectionCleared : GeoMapEvent
}
