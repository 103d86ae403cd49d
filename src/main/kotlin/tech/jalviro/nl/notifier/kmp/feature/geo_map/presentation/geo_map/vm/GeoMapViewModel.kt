/*
 * Drives the state of a map screen: the view sends events to onEvent, which copies the single
 * GeoMapState.Ready held in _state through atomic update calls or starts coroutine fetches. Camera
 * moves are never written straight into the camera. Events issue a numbered CameraRequest, and the
 * view acknowledges it with CameraRequestApplied, which turns the request into the camera. A
 * placed marker carries weather and crop data per tab, loaded by loadWeather and loadCrops, and
 * updateMarker drops any result whose position no longer matches the marker. Office locations load
 * on demand and at most once at a time, and failures reach the view as one-shot snackbar effects
 * through a buffered channel.
 */
package tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import tech.jalviro.nl.notifier.kmp.core.navigation.MviViewModel
import tech.jalviro.nl.notifier.kmp.domain.office.usecase.GetOfficeLocationsUseCase
import tech.jalviro.nl.notifier.kmp.domain.suitability.usecase.GetCropSuitabilityUseCase
import tech.jalviro.nl.notifier.kmp.domain.weather.usecase.GetWeatherForecastUseCase
import tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.effect.GeoMapEffect
import tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.event.GeoMapEvent
import tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.state.CameraRequest
import tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.state.GeoMapMaxZoom
import tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.state.GeoMapMinZoom
import tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.state.GeoMapState
import tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.state.GeoMapTool
import tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.state.GeoMapZoomStep
import tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.state.GeoPoint
import tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.state.MapCamera
import tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.state.MapSelection
import tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.state.MarkerData
import tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.state.MarkerState
import tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.state.MarkerTab
import tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.state.DefaultMapCamera

/**
 * Each of the three use cases is invoked only from a private loader below, always inside
 * viewModelScope.
 */
class GeoMapViewModel(
    private val getOfficeLocations: GetOfficeLocationsUseCase,
    private val getWeatherForecast: GetWeatherForecastUseCase,
    private val getCropSuitability: GetCropSuitabilityUseCase,
) : ViewModel(), MviViewModel<GeoMapState, GeoMapEffect> {

    /**
     * Starts as a default Ready. Retry is the only path that replaces it wholesale; every other
     * write copies the current Ready, and the else branches leave any other state untouched.
     */
    private val _state = MutableStateFlow<GeoMapState>(GeoMapState.Ready())
    override val state: StateFlow<GeoMapState> = _state.asStateFlow()

    /**
     * A buffered channel lets send from a failed fetch return without waiting for a collector,
     * suspending only once the buffer is full. receiveAsFlow hands each effect to a single
     * collector, so a snackbar is shown once.
     */
    private val _effects = Channel<GeoMapEffect>(Channel.BUFFERED)
    override val effects: Flow<GeoMapEffect> = _effects.receiveAsFlow()

    /**
     * Incremented before each CameraRequest so every request carries a fresh id. For example,
     * ZoomIn is given id 3 and ResetCamera then takes id 4; a late CameraRequestApplied(3) no
     * longer matches the pending request and is ignored.
     */
    private var cameraRequestId: Long = 0
    /**
     * Set before the offices fetch starts, so LoadOffices events that arrive while it runs are
     * ignored. It is cleared on failure and on Retry so a later LoadOffices can try again.
     */
    private var officesRequested: Boolean = false

    // Running marker fetches; starting a new one cancels the previous job.
    private var weatherJob: Job? = null
    /**
     * A separate job per tab lets a weather fetch and a crop fetch run at the same time without
     * cancelling each other.
     */
    private var cropsJob: Job? = null

    /**
     * The single entry point for view events, all handled synchronously. Only MapTapped,
     * MarkerTabSelected, MarkerRetry and LoadOffices start background work.
     */
    fun onEvent(event: GeoMapEvent) {
        when (event) {
            // Opening one tray collapses the other, so after either toggle at most one of the two
            // trays is expanded.
            GeoMapEvent.ToggleLayersTray -> _state.update { current ->
                when (current) {
                    is GeoMapState.Ready -> current.copy(
                        layersExpanded = !current.layersExpanded,
                        cropsExpanded = false,
                    )
                    else -> current
                }
            }

            // Mirror of ToggleLayersTray with the two flags swapped.
            GeoMapEvent.ToggleCropsTray -> _state.update { current ->
                when (current) {
                    is GeoMapState.Ready -> current.copy(
                        cropsExpanded = !current.cropsExpanded,
                        layersExpanded = false,
                    )
                    else -> current
                }
            }

            is GeoMapEvent.ToggleCrop -> _state.update { current ->
                when (current) {
                    is GeoMapState.Ready -> {
                        // Checking contains first means a crop is added only when absent, so
                        // toggling twice restores the original collection.
                        val crops = if (current.visibleCrops.contains(event.crop)) {
                            current.visibleCrops - event.crop
                        } else {
                            current.visibleCrops + event.crop
                        }
                        current.copy(visibleCrops = crops)
                    }
                    else -> current
                }
            }

            is GeoMapEvent.ToggleTool -> _state.update { current ->
                when (current) {
                    is GeoMapState.Ready -> {
                        // Tapping the active tool again deactivates it. The
                        // marker is only kept while the suitability tool is
                        // the active one.
                        val next = if (current.activeTool == event.tool) null else event.tool
                        // Example: Suitability is active with a marker placed.
                        // ToggleTool(Suitability) makes next null and drops the marker, and
                        // switching to any other tool drops it too.
                        current.copy(
                            activeTool = next,
                            marker = if (next == GeoMapTool.Suitability) current.marker else null,
                        )
                    }
                    else -> current
                }
            }

            is GeoMapEvent.MapTapped -> {
                // Reads a snapshot before updating, so loadWeather is launched only when this tap
                // actually placed a marker.
                val ready = _state.value
                // A marker is only placeable while its tool is active.
                if (ready is GeoMapState.Ready &&
                    ready.activeTool == GeoMapTool.Suitability
                ) {
                    // The new MarkerState is built from the position alone, so any weather or crop
                    // data from the previous marker is discarded, and the selection is cleared at
                    // the same time.
                    _state.update { current ->
                        when (current) {
                            is GeoMapState.Ready -> current.copy(
                                marker = MarkerState(position = event.position),
                                selection = null,
                            )
                            else -> current
                        }
                    }
                    // Called after the update, so loadWeather finds the new marker. Weather loads
                    // as soon as the marker is placed, while crop data waits until the Suitability
                    // tab is chosen.
                    loadWeather(event.position)
                }
            }

            is GeoMapEvent.MarkerTabSelected -> {
                // Without a marker the event is ignored. The captured position is passed to the
                // loader so its results only land on this marker.
                val marker = (_state.value as? GeoMapState.Ready)?.marker ?: return
                _state.update { current ->
                    when (current) {
                        is GeoMapState.Ready -> current.copy(
                            marker = current.marker?.copy(tab = event.tab),
                        )
                        else -> current
                    }
                }
                // Fetch lazily: each tab loads its data the first time it is
                // shown, and keeps it cached afterwards.
                when (event.tab) {
                    // Because the loaders skip data already in Success, switching back to a tab
                    // does not refetch.
                    MarkerTab.Weather -> loadWeather(marker.position)
                    MarkerTab.Suitability -> loadCrops(marker.position)
                }
            }

            // Refetches only the tab that is currently shown, even if its data had succeeded,
            // because force bypasses the Success check.
            GeoMapEvent.MarkerRetry -> {
                val marker = (_state.value as? GeoMapState.Ready)?.marker ?: return
                when (marker.tab) {
                    MarkerTab.Weather -> loadWeather(marker.position, force = true)
                    MarkerTab.Suitability -> loadCrops(marker.position, force = true)
                }
            }

            // Running fetches are not cancelled here; their results are dropped by updateMarker
            // because no marker is left to match.
            GeoMapEvent.MarkerCleared -> _state.update { current ->
                when (current) {
                    is GeoMapState.Ready -> current.copy(
                        marker = null,
                        // Clearing the marker also leaves placement mode.
                        activeTool = null,
                    )
                    else -> current
                }
            }

            is GeoMapEvent.SearchQueryChanged -> _state.update { current ->
                when (current) {
                    is GeoMapState.Ready -> current.copy(searchQuery = event.query)
                    else -> current
                }
            }

            is GeoMapEvent.ToggleLayer -> _state.update { current ->
                when (current) {
                    is GeoMapState.Ready -> {
                        // Same add-or-remove toggle as ToggleCrop, applied to the layer
                        // collection.
                        val layers = if (current.visibleLayers.contains(event.layer)) {
                            current.visibleLayers - event.layer
                        } else {
                            current.visibleLayers + event.layer
                        }
                        current.copy(visibleLayers = layers)
                    }
                    else -> current
                }
            }

            is GeoMapEvent.ZoomIn -> requestZoom(event.fromZoom + GeoMapZoomStep)

            is GeoMapEvent.ZoomOut -> requestZoom(event.fromZoom - GeoMapZoomStep)

            // Unlike requestZoom, there is no equality check, so a request is issued even when the
            // camera already sits at the default.
            GeoMapEvent.ResetCamera -> {
                cameraRequestId += 1
                val request = CameraRequest(
                    id = cameraRequestId,
                    center = DefaultMapCamera.center,
                    zoom = DefaultMapCamera.zoom,
                )
                _state.update { current ->
                    when (current) {
                        is GeoMapState.Ready -> current.copy(cameraRequest = request)
                        else -> current
                    }
                }
            }

            is GeoMapEvent.CameraIdle -> _state.update { current ->
                when (current) {
                    is GeoMapState.Ready -> current.copy(camera = event.camera)
                    else -> current
                }
            }

            is GeoMapEvent.CameraRequestApplied -> _state.update { current ->
                when (current) {
                    is GeoMapState.Ready -> {
                        // Only the acknowledgement for the pending id applies. The camera is taken
                        // from the request itself rather than waiting for a CameraIdle event.
                        val request = current.cameraRequest
                        if (request != null && request.id == event.id) {
                            current.copy(
                                camera = MapCamera(request.center, request.zoom),
                                cameraRequest = null,
                            )
                        } else {
                            // Stale acknowledgement for a superseded request.
                            current
                        }
                    }
                    else -> current
                }
            }

            is GeoMapEvent.OfficeSelected -> _state.update { current ->
                when (current) {
                    is GeoMapState.Ready ->
                        current.copy(selection = MapSelection.Office(event.office))
                    else -> current
                }
            }

            // Clears any kind of selection, not only an office one. SelectionCleared,
            // DistrictSelectionCleared and VillageSelectionCleared do exactly the same.
            GeoMapEvent.OfficeSelectionCleared -> _state.update { current ->
                when (current) {
                    is GeoMapState.Ready -> current.copy(selection = null)
                    else -> current
                }
            }

            // Repeat calls while a fetch is running, or after one has succeeded, do nothing
            // because of officesRequested.
            GeoMapEvent.LoadOffices -> loadOffices()

            is GeoMapEvent.WeatherStationSelected -> _state.update { current ->
                when (current) {
                    is GeoMapState.Ready ->
                        current.copy(selection = MapSelection.WeatherStation(event.station))
                    else -> current
                }
            }

            GeoMapEvent.SelectionCleared -> _state.update { current ->
                when (current) {
                    is GeoMapState.Ready -> current.copy(selection = null)
                    else -> current
                }
            }

            is GeoMapEvent.VillageSelected -> {
                // Focuses on the village at VillageFocusZoom and selects it, leaving the marker,
                // tool and search query as they are.
                cameraRequestId += 1
                val request = CameraRequest(
                    id = cameraRequestId,
                    center = event.village.center,
                    zoom = VillageFocusZoom,
                )
                _state.update { current ->
                    when (current) {
                        is GeoMapState.Ready -> current.copy(
                            cameraRequest = request,
                            selection = MapSelection.Village(event.village),
                        )
                        else -> current
                    }
                }
            }

            is GeoMapEvent.VillageSearched -> {
                // Same as VillageSelected but with the closer SearchFocusZoom. It also empties the
                // query and drops the marker and tool, so the search result is the only thing
                // highlighted.
                cameraRequestId += 1
                val request = CameraRequest(
                    id = cameraRequestId,
                    center = event.village.center,
                    zoom = SearchFocusZoom,
                )
                _state.update { current ->
                    when (current) {
                        is GeoMapState.Ready -> current.copy(
                            cameraRequest = request,
                            selection = MapSelection.Village(event.village),
                            searchQuery = "",
                            marker = null,
                            activeTool = null,
                        )
                        else -> current
                    }
                }
            }

            is GeoMapEvent.VillagesLoaded -> _state.update { current ->
                when (current) {
                    is GeoMapState.Ready -> current.copy(
                        villages = event.villages,
                        villagesLoaded = true,
                    )
                    else -> current
                }
            }

            is GeoMapEvent.DistrictSelected -> _state.update { current ->
                when (current) {
                    is GeoMapState.Ready ->
                        current.copy(selection = MapSelection.District(event.district))
                    else -> current
                }
            }

            GeoMapEvent.DistrictSelectionCleared -> _state.update { current ->
                when (current) {
                    is GeoMapState.Ready -> current.copy(selection = null)
                    else -> current
                }
            }

            GeoMapEvent.VillageSelectionCleared -> _state.update { current ->
                when (current) {
                    is GeoMapState.Ready -> current.copy(selection = null)
                    else -> current
                }
            }

            // cameraRequestId is not reset, so acknowledgements for requests made before Retry can
            // never match new ones.
            GeoMapEvent.Retry -> {
                // Reset to a fresh ready state; its offices load again when their layer is shown.
                officesRequested = false
                _state.value = GeoMapState.Ready()
            }
        }
    }

    /**
     * Fetches the forecast for [position] while a marker is placed, unless the
     * forecast has already been loaded and [force] is not set. The result is
     * written back against the originating position so a slow reply from a
     * previous marker can never land on a newer one. Failures surface as an
     * error state on the marker and a snackbar.
     */
    private fun loadWeather(position: GeoPoint, force: Boolean = false) {
        // Without a marker there is nothing to attach data to, so calls after MarkerCleared are
        // no-ops.
        val existing = (_state.value as? GeoMapState.Ready)?.marker ?: return
        // The cache check: a successful forecast is reused unless force is set, whereas Loading
        // and Error states are fetched again.
        if (!force && existing.weather is MarkerData.Success) return
        // Cancelling first keeps only the newest weather fetch alive; its CancellationException is
        // rethrown below rather than recorded.
        weatherJob?.cancel()
        weatherJob = viewModelScope.launch {
            // Goes through updateMarker with the requested position, so even the Loading state is
            // not written if the marker has moved in the meantime.
            updateMarker(position) { it.copy(weather = MarkerData.Loading) }
            runCatching {
                // checkNotNull turns a null forecast into an IllegalStateException, so a missing
                // forecast ends in the Error state and a snackbar like any other failure.
                checkNotNull(getWeatherForecast(latitude = position.latitude, longitude = position.longitude))
            }
                .onSuccess { forecast ->
                    updateMarker(position) { it.copy(weather = MarkerData.Success(forecast)) }
                }
                .onFailure {
                    // A fetch cancelled for a newer one is no failure.
                    if (it is CancellationException) throw it
                    // The same text is stored on the marker and sent as a snackbar.
                    val message = "Could not load the weather forecast"
                    updateMarker(position) { it.copy(weather = MarkerData.Error(message)) }
                    _effects.send(GeoMapEffect.ShowSnackbar(message))
                }
        }
    }

    /**
     * Mirrors loadWeather for the crops field and cropsJob, but has no checkNotNull: whatever
     * getCropSuitability returns is stored as Success.
     */
    private fun loadCrops(position: GeoPoint, force: Boolean = false) {
        val existing = (_state.value as? GeoMapState.Ready)?.marker ?: return
        if (!force && existing.crops is MarkerData.Success) return
        cropsJob?.cancel()
        cropsJob = viewModelScope.launch {
            updateMarker(position) { it.copy(crops = MarkerData.Loading) }
            runCatching {
                getCropSuitability(latitude = position.latitude, longitude = position.longitude)
            }
                .onSuccess { crops ->
                    updateMarker(position) { it.copy(crops = MarkerData.Success(crops)) }
                }
                .onFailure {
                    // Rethrowing lets a cancelled crop fetch end without writing an Error or
                    // sending a snackbar.
                    if (it is CancellationException) throw it
                    val message = "Could not load crop suitability"
                    updateMarker(position) { it.copy(crops = MarkerData.Error(message)) }
                    _effects.send(GeoMapEffect.ShowSnackbar(message))
                }
        }
    }

    /**
     * Applies [update] to the marker state, but only when the current marker is
     * still the one that [position] belongs to -- a superseded fetch is a no-op.
     */
    private fun updateMarker(position: GeoPoint, update: (MarkerState) -> MarkerState) {
        // Runs inside MutableStateFlow.update, whose lambda may run again if the state changes
        // concurrently, so update must have no side effects.
        _state.update { current ->
            val ready = current as? GeoMapState.Ready ?: return@update current
            val marker = ready.marker ?: return@update current
            // Positions are compared with equals. Example: a fetch for point A is slow and the
            // user taps point B; when A's reply arrives, the marker's position is B and the state
            // is returned unchanged.
            if (marker.position != position) return@update current
            ready.copy(marker = update(marker))
        }
    }

    /**
     * The flag is set before launching, so LoadOffices events arriving while the fetch runs return
     * here. Only failure or Retry re-arms it.
     */
    private fun loadOffices() {
        if (officesRequested) return
        officesRequested = true
        // The job is not kept, so Retry does not cancel it, and a success is written into
        // whichever Ready is current when it arrives.
        viewModelScope.launch {
            runCatching { getOfficeLocations() }
                .onSuccess { offices ->
                    _state.update { current ->
                        when (current) {
                            is GeoMapState.Ready -> current.copy(offices = offices)
                            else -> current
                        }
                    }
                }
                .onFailure {
                    // Re-arming the flag lets the next LoadOffices try again after a failure.
                    officesRequested = false
                    _effects.send(GeoMapEffect.ShowSnackbar("Could not load office locations"))
                }
        }
    }

    /**
     * The id is taken outside the update lambda so any rerun of that lambda reuses the same id.
     * The target is computed from the zoom the event carries, not from the state.
     */
    private fun requestZoom(targetZoom: Double) {
        cameraRequestId += 1
        val requestId = cameraRequestId
        _state.update { current ->
            when (current) {
                is GeoMapState.Ready -> {
                    // Example: if ZoomIn pushes the target above GeoMapMaxZoom, it is clamped to
                    // the maximum. When the camera is already there, clamped equals currentZoom
                    // and no request is issued, so repeated ZoomIn at the limit does nothing.
                    val clamped = targetZoom.coerceIn(GeoMapMinZoom, GeoMapMaxZoom)
                    // A pending request wins over the last idle camera.
                    val currentZoom = current.cameraRequest?.zoom ?: current.camera.zoom
                    // The id has already been incremented even when no request is made; this gap
                    // is harmless because ids only need to differ.
                    if (clamped == currentZoom) current
                    else current.copy(
                        cameraRequest = CameraRequest(
                            id = requestId,
                            center = current.cameraRequest?.center ?: current.camera.center,
                            zoom = clamped,
                        ),
                    )
                }
                else -> current
            }
        }
    }

    /**
     * Zoom targets from ZoomIn and ZoomOut are kept within GeoMapMinZoom..GeoMapMaxZoom. The village and
     * search focus zooms are used as they are.
     */
    private companion object {
        /**
         * Used only by VillageSelected.
         */
        const val VillageFocusZoom = 11.0
        /**
         * Used only by VillageSearched.
         */
        const val SearchFocusZoom = 15.0
    }
}
