/*
 * Lets callers read map settings from any GeoMapState. Each accessor returns the Ready value when
 * there is one, and a fixed fallback otherwise. For Loading and Error that fallback is the default
 * camera, default layers, empty lists, false flags or null. The file also holds the zoom bounds,
 * the starting camera and the village search ranking.
 */
@file:JvmName("GeoMapStateKt")

package tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.state

import tech.jalviro.nl.notifier.kmp.domain.office.model.OfficeLocation

const val GeoMapMinZoom = 4.0
const val GeoMapMaxZoom = 18.0
const val GeoMapZoomStep = 1.0

/**
 * Starting camera at this point with zoom 7.0, which lies inside the 4.0 to 18.0 bounds above.
 */
val DefaultMapCamera: MapCamera = MapCamera(GeoPoint(25.6751, 94.1086), 7.0)

/** The layers whose defaultVisible is true. */
val DefaultVisibleLayers: Set<GeoMapLayer> = GeoMapLayer.entries.filter { it.defaultVisible }.toSet()

private val GeoMapState.ready: GeoMapState.Ready?
    get() = this as? GeoMapState.Ready

val GeoMapState.camera: MapCamera
    get() = ready?.camera ?: DefaultMapCamera

val GeoMapState.cameraRequest: CameraRequest?
    get() = ready?.cameraRequest

val GeoMapState.visibleLayers: Set<GeoMapLayer>
    get() = ready?.visibleLayers ?: DefaultVisibleLayers

val GeoMapState.searchQuery: String
    get() = ready?.searchQuery.orEmpty()

val GeoMapState.layersExpanded: Boolean
    get() = ready?.layersExpanded ?: false

val GeoMapState.cropsExpanded: Boolean
    get() = ready?.cropsExpanded ?: false

val GeoMapState.visibleCrops: Set<GeoMapCrop>
    get() = ready?.visibleCrops.orEmpty()

val GeoMapState.activeTool: GeoMapTool?
    get() = ready?.activeTool

/**
 * Outside Ready this uses the layer's own defaultVisible flag, which gives the same answer as
 * checking DefaultVisibleLayers.
 */
fun GeoMapState.isLayerVisible(layer: GeoMapLayer): Boolean =
    ready?.visibleLayers?.contains(layer) ?: layer.defaultVisible

val GeoMapState.selection: MapSelection?
    get() = ready?.selection

val GeoMapState.marker: MarkerState?
    get() = ready?.marker

val GeoMapState.offices: List<OfficeLocation>
    get() = ready?.offices.orEmpty()

val GeoMapState.villages: List<VillageInfo>
    get() = ready?.villages.orEmpty()

val GeoMapState.villagesLoaded: Boolean
    get() = ready?.villagesLoaded ?: false

/** Up to [SearchResultLimit] village matches for the current query; empty for a blank query. */
val GeoMapState.searchResults: List<VillageInfo>
    get() {
        // Trimming makes an all-space query return nothing. Matches are case-insensitive
        // substrings. Names that start with the query sort first, since false orders before true,
        // and ties sort by lowercase name. For example, the query "ra" puts "Rama" ahead of
        // "Abra".
        val query = searchQuery.trim()
        if (query.isEmpty()) return emptyList()
        return villages
            .filter { it.name.contains(query, ignoreCase = true) }
            .sortedWith(
                compareBy<VillageInfo> { !it.name.startsWith(query, ignoreCase = true) }
                    .thenBy { it.name.lowercase() },
            ).take(SearchResultLimit)
    }

private const val SearchResultLimit = 8
