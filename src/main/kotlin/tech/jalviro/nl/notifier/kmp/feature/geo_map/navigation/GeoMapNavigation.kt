/*
 * Registers the geo-map feature in a navigation host as a nested graph whose single screen renders
 * GeoMapRoute.
 */
package tech.jalviro.nl.notifier.kmp.feature.geo_map.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navigation
import tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.GeoMapRoute

fun NavGraphBuilder.geoMapGraph(
    onShowSnackbar: (String) -> Unit = {},
) {
    navigation<GeoMapGraph>(startDestination = GeoMapDestination) {
        composable<GeoMapDestination> {
            // The snackbar callback is passed straight through, and by default it does nothing.
            GeoMapRoute(
                onShowSnackbar = onShowSnackbar,
            )
        }
    }
}
