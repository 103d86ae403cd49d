/*
 * Exercises the geo map screen with the GeoMapViewModel from Koin against the test backend. Tests
 * send events to the view model directly or through the screen's controls and map taps, then poll
 * the Ready state for the outcome. Snackbar effects are gathered in a list so failures can be
 * counted. Taps are turned from latitude and longitude into pixel offsets from the map node's
 * centre, using the state's camera.
 */
package tech.jalviro.nl.notifier.kmp

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import java.net.ServerSocket
import kotlin.math.PI
import kotlin.math.ln
import kotlin.math.pow
import kotlin.math.tan
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.koin.core.context.stopKoin
import tech.jalviro.nl.notifier.kmp.data.office.di.OfficeDataModule
import tech.jalviro.nl.notifier.kmp.data.suitability.di.SuitabilityDataModule
import tech.jalviro.nl.notifier.kmp.data.weather.di.WeatherDataModule
import tech.jalviro.nl.notifier.kmp.feature.geo_map.di.GeoMapFeatureModule
import tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.GeoMapScreen
import tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.effect.GeoMapEffect
import tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.event.GeoMapEvent
import tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.state.GeoMapCrop
import tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.state.GeoMapLayer
import tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.state.GeoMapState
import tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.state.GeoMapTool
import tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.state.MapSelection
import tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.state.MarkerData
import tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.state.MarkerTab
import tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.vm.GeoMapViewModel

class GeoMapTest {
    @get:Rule
    val rule = createComposeRule()

    private lateinit var vm: GeoMapViewModel
    /**
     * Throws a ClassCastException when the state is not Ready, so every check assumes the screen
     * has loaded.
     */
    private val state get() = vm.state.value as GeoMapState.Ready
    private val snackbars = mutableListOf<String>()

    @After
    fun tearDown() = stopKoin()

    /** The geo map screen with the program's view model. */
    private fun show() {
        vm = TestBackend.koin(OfficeDataModule, SuitabilityDataModule, WeatherDataModule, GeoMapFeatureModule).get()
        rule.setContent {
            val state by vm.state.collectAsState()
            // Casts every effect to ShowSnackbar, so any other effect type fails the test.
            // LaunchedEffect(Unit) starts the collection once for the composition.
            LaunchedEffect(Unit) { vm.effects.collect { snackbars += (it as GeoMapEffect.ShowSnackbar).message } }
            GeoMapScreen(state, vm::onEvent)
        }
    }

    /** Taps the map where [latitude], [longitude] lie under the current camera (Web Mercator). */
    private fun tap(latitude: Double, longitude: Double) {
        val camera = state.camera
        // Gives the world width in pixels as 256 × 2^zoom scaled by density. For example, zoom 7
        // at density 1 gives 32768.
        val world = 256 * 2.0.pow(camera.zoom) * rule.density.density
        // Longitude maps linearly, so at that width a point 0.1° east of the centre lies 0.1 / 360
        // × 32768 ≈ 9.1 px to its right.
        fun x(lon: Double) = (lon + 180) / 360 * world
        // y grows southward, so a point north of the camera centre gets a negative offset and is
        // clicked above the middle.
        fun y(lat: Double) = (1 - ln(tan(PI / 4 + lat * PI / 360)) / PI) / 2 * world
        rule.onNodeWithTag("app-map").performTouchInput {
            // The offsets are relative to the camera centre, which the tap places at the node's
            // centre.
            click(center + Offset((x(longitude) - x(camera.center.longitude)).toFloat(), (y(latitude) - y(camera.center.latitude)).toFloat()))
        }
        // Lets the tap's event reach the view model before the caller reads state.
        rule.waitForIdle()
    }

    /**
     * Polls the condition for up to ten seconds and fails the test on timeout.
     */
    private fun waitFor(condition: () -> Boolean) = rule.waitUntil(10_000) { condition() }

    @Test
    fun villagesFromTheBundledFileReachTheState() {
        show()
        // Fourteen villages are expected from the bundled file.
        waitFor { state.villages.size == 14 }
        val khonoma = state.villages.first { it.name == "Khonoma" }
        // DMS values carry one decimal of a second and a hemisphere letter.
        assertEquals(listOf("Kohima", "25°39'00.0\" N", "94°01'15.6\" E"), listOf(khonoma.district, khonoma.latitudeDms, khonoma.longitudeDms))
    }

    @Test
    fun tappingAVillageADistrictOrAStationSelectsIt() {
        show()
        waitFor { state.villages.isNotEmpty() }
        // A tap on a village both selects it and zooms the camera to 11.
        tap(25.677, 94.112)
        waitFor { state.camera.zoom == 11.0 }
        assertEquals("Kohima Village", (state.selection as MapSelection.Village).info.name)

        vm.onEvent(GeoMapEvent.ResetCamera)
        // ResetCamera returns to zoom 7, the zoom the following taps are computed against.
        waitFor { state.camera.zoom == 7.0 }
        // The district outline comes from the geo server; tap until it has loaded.
        waitFor { tap(25.75, 94.25); state.selection is MapSelection.District }
        val district = (state.selection as MapSelection.District).info
        // The district carries an upper-case key, a display name and an integer population.
        assertEquals(listOf("KOHIMA", "Kohima", 267988), listOf(district.key, district.name, district.population))

        // The stations layer is not shown by default, so it must be switched on before a tap can
        // hit a station.
        vm.onEvent(GeoMapEvent.ToggleLayer(GeoMapLayer.WeatherStations))
        waitFor { tap(25.9063, 93.7276); state.selection is MapSelection.WeatherStation }
        val station = (state.selection as MapSelection.WeatherStation).info
        // Station attributes are strings keyed by the server's field names.
        assertEquals("Dimapur" to "24.1", station.district to station.attributes["tempr"])
    }

    @Test
    fun officesLoadWhenTheirLayerIsShownAndCanBeTapped() {
        show()
        // Offices are fetched when their layer is shown, not at start.
        vm.onEvent(GeoMapEvent.ToggleLayer(GeoMapLayer.Offices))
        waitFor { state.offices.size == 5 }
        tap(26.7370, 95.0590)
        waitFor { state.selection is MapSelection.Office }
        assertEquals("off-mon", (state.selection as MapSelection.Office).info.id)

        // Retry starts afresh, so showing the layer again loads the offices again.
        vm.onEvent(GeoMapEvent.Retry)
        // The Retry must be processed before the layer is toggled again.
        rule.waitForIdle()
        vm.onEvent(GeoMapEvent.ToggleLayer(GeoMapLayer.Offices))
        waitFor { state.offices.size == 5 }
    }

    @Test
    fun aFailedOfficeLoadIsRetriedWhenTheLayerIsShownAgain() = TestBackend.withoutData {
        show()
        // Each round shows the layer, waits for one more snackbar than before, then hides it. The
        // second round's snackbar shows the failed load was tried again rather than kept.
        repeat(2) {
            vm.onEvent(GeoMapEvent.ToggleLayer(GeoMapLayer.Offices))
            waitFor { snackbars.size == it + 1 }
            vm.onEvent(GeoMapEvent.ToggleLayer(GeoMapLayer.Offices))
            rule.waitForIdle()
        }
        // Both failures report the same message.
        assertEquals(listOf("Could not load office locations"), snackbars.distinct())
    }

    @Test
    fun layerAndCropTraysToggleTheirEntries() {
        show()
        rule.onNode(hasText("Layers") and hasClickAction()).performClick()
        // Rivers is on from the start, as is Villages, as the set below shows.
        rule.onNode(hasText("Rivers") and isToggleable()).assertIsOn()
        rule.onNode(hasText("Weather Stations") and isToggleable()).performClick().assertIsOn()
        assertEquals(setOf(GeoMapLayer.Villages, GeoMapLayer.Rivers, GeoMapLayer.WeatherStations), state.visibleLayers)

        rule.onNode(hasText("Crops") and hasClickAction()).performClick()
        rule.onNode(hasText("Maize") and isToggleable()).performClick().assertIsOn()
        assertEquals(setOf(GeoMapCrop.Maize), state.visibleCrops)
        // Opening the crops tray collapses the layers tray.
        assertFalse(state.layersExpanded)
    }

    @Test
    fun aMarkModeTapPlacesTheMarkerAndLoadsItsForecastAndCrops() {
        show()
        // With the Suitability tool on, map taps place a marker instead of selecting features.
        vm.onEvent(GeoMapEvent.ToggleTool(GeoMapTool.Suitability))
        // A newer marker wins over the reply for the one before it.
        tap(25.90, 93.75)
        tap(26.70, 95.00)
        waitFor { state.marker?.weather is MarkerData.Success }
        val weather = (state.marker!!.weather as MarkerData.Success).data
        assertEquals("Mon", weather.locationName)
        // Placing a marker leaves the selection empty.
        assertNull(state.selection)

        // The crops result arrives after its tab is selected.
        vm.onEvent(GeoMapEvent.MarkerTabSelected(MarkerTab.Suitability))
        waitFor { state.marker?.crops is MarkerData.Success }
        val crops = (state.marker!!.crops as MarkerData.Success).data
        assertEquals(81.7, crops.first { it.key == "Rubber" }.percent, 0.0)
    }

    @Test
    fun reselectingTheTabWhileItsForecastLoadsIsNoFailure() {
        show()
        // A weather service that takes connections and never answers keeps the fetch loading.
        ServerSocket(0).use { silent ->
            System.setProperty("notifier.weather.url", "http://127.0.0.1:${silent.localPort}/")
            // ServerSocket(0) takes a free port whose connections the OS accepts into the backlog
            // while nothing reads them, so requests there hang. The finally puts the weather URL
            // back for later tests in the same JVM.
            try {
                vm.onEvent(GeoMapEvent.ToggleTool(GeoMapTool.Suitability))
                tap(25.68, 94.10)
                // Selects the Weather tab again while its forecast is still loading.
                vm.onEvent(GeoMapEvent.MarkerTabSelected(MarkerTab.Weather))
                // The cancelled fetch gets a second to report itself as a failure.
                runCatching { rule.waitUntil(1_000) { snackbars.isNotEmpty() } }
                // The wait above is expected to time out, which runCatching swallows. The marker
                // must still show Loading, with no snackbar raised.
                assertEquals(MarkerData.Loading to emptyList<String>(), state.marker!!.weather to snackbars)
            } finally {
                System.setProperty("notifier.weather.url", TestBackend.apiUrl + "weather/forecast")
            }
        }
    }

    /**
     * True only when each given text has at least one node.
     */
    private fun hasTexts(vararg texts: String) = texts.all { rule.onAllNodes(hasText(it)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun searchingAndPickingAVillageMovesThereAndShowsItsDetails() {
        show()
        waitFor { state.villages.isNotEmpty() }
        // Typing "Kh" filters the results so Khonoma appears as a clickable row.
        rule.onNode(hasSetTextAction()).performTextInput("Kh")
        rule.onNodeWithText("Khonoma").performClick()
        // Picking a search result zooms to 15, deeper than the 11 a map tap uses, and clears the
        // query.
        waitFor { state.camera.zoom == 15.0 }
        assertEquals("" to "Khonoma", state.searchQuery to (state.selection as MapSelection.Village).info.name)
        assertTrue(hasTexts("Latitude (DMS)", "25°39'00.0\" N"))

        // Close dismisses the details card and clears the selection.
        rule.onNode(hasContentDescription("Close")).performClick()
        assertNull(state.selection)
    }

    @Test
    fun theMarkerCardShowsTheForecastAndTheCropsTabs() {
        show()
        // The tool toggle and the card's tab share the label Suitability; isToggleable picks the
        // tool.
        rule.onNode(hasText("Suitability") and isToggleable()).performClick().assertIsOn()
        rule.onNodeWithText("Tap the map to place a marker").assertExists()
        tap(26.70, 95.00)
        waitFor { hasTexts("Mon", "Feels like", "Visibility") }
        val days = (state.marker!!.weather as MarkerData.Success).data.days
        assertTrue(hasTexts(days.first().dateIso, days.last().dateIso))

        // Here !isToggleable picks the card's tab instead of the tool toggle.
        rule.onNode(hasText("Suitability") and hasClickAction() and !isToggleable()).performClick()
        waitFor { hasTexts("Rubber", "81.7%", "Highly Suitable") }
        rule.onNode(hasContentDescription("Close")).performClick()
        // Closing the marker card also turns the tool off.
        assertNull(state.marker)
        assertNull(state.activeTool)
    }

    @Test
    fun aFailedCropsLoadShowsItsErrorAndRetries() = TestBackend.withoutData {
        show()
        vm.onEvent(GeoMapEvent.ToggleTool(GeoMapTool.Suitability))
        tap(25.68, 94.10)
        rule.onNode(hasText("Suitability") and hasClickAction() and !isToggleable()).performClick()
        // A failed crops load shows its message and a Retry button in the tab.
        waitFor { hasTexts("Could not load crop suitability", "Retry") }
        rule.onNodeWithText("Retry").performClick()
        // Two snackbars are expected, one for the first failure and one for the retried load.
        waitFor { snackbars.size == 2 }
    }

    @Test
    fun theZoomBarMovesTheCameraWithinItsRange() {
        show()
        rule.onNode(hasContentDescription("Zoom in")).performClick()
        // Each zoom button moves one level: 7 → 8 → 7 → 6, and reset returns to 7.
        waitFor { state.camera.zoom == 8.0 }
        rule.onNode(hasContentDescription("Zoom out")).performClick()
        waitFor { state.camera.zoom == 7.0 }
        rule.onNode(hasContentDescription("Zoom out")).performClick()
        waitFor { state.camera.zoom == 6.0 }
        rule.onNode(hasContentDescription("Reset view")).performClick()
        waitFor { state.camera.zoom == 7.0 }

        // ZoomIn carries a zoom value; from 17.5 the camera lands on 18.
        vm.onEvent(GeoMapEvent.ZoomIn(17.5))
        waitFor { state.camera.zoom == 18.0 }
        vm.onEvent(GeoMapEvent.ZoomIn(18.0))
        // At 18, zooming in raises no camera request, so 18 is the top of the range.
        assertNull(state.cameraRequest)
        vm.onEvent(GeoMapEvent.ZoomOut(4.5))
        // From 4.5, zooming out lands on 4.
        waitFor { state.camera.zoom == 4.0 }
    }
}
