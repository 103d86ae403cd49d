/*
 * Models the map screen as one of three states: loading, an error with a message, or ready with
 * camera, layers, selection, search, panel and tool settings.
 */
package tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.state

import tech.jalviro.nl.notifier.kmp.domain.office.model.OfficeLocation

sealed interface GeoMapState {
    data object Loading : GeoMapState

    /**
     * Every field has a default, so Ready() starts at DefaultMapCamera with DefaultVisibleLayers
     * and empty lists; villagesLoaded is separate because an empty villages list alone cannot show
     * whether loading finished.
     */
    data class Ready(
        val visibleLayers: Set<GeoMapLayer> = DefaultVisibleLayers,
        val camera: MapCamera = DefaultMapCamera,
        val cameraRequest: CameraRequest? = null,
        val selection: MapSelection? = null,
        val marker: MarkerState? = null,
        val offices: List<OfficeLocation> = emptyList(),
        val villages: List<VillageInfo> = emptyList(),
        val villagesLoaded: Boolean = false,
        val searchQuery: String = "",
        val layersExpanded: Boolean = false,
        val cropsExpanded: Boolean = false,
        val visibleCrops: Set<GeoMapCrop> = emptySet(),
        val activeTool: GeoMapTool? = null,
    ) : GeoMapState

    data class Error(
        val message: String,
    ) : GeoMapState
}
