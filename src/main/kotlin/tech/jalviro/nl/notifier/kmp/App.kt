package tech.jalviro.nl.notifier.kmp

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationRail
import androidx.compose.material3.NavigationRailItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import kotlinx.coroutines.launch
import org.koin.compose.KoinApplication
import org.koin.core.module.Module
import tech.jalviro.nl.notifier.kmp.core.network.di.NetworkModule
import tech.jalviro.nl.notifier.kmp.data.dashboard.di.DashboardDataModule
import tech.jalviro.nl.notifier.kmp.data.office.di.OfficeDataModule
import tech.jalviro.nl.notifier.kmp.data.suitability.di.SuitabilityDataModule
import tech.jalviro.nl.notifier.kmp.data.user.di.UserDataModule
import tech.jalviro.nl.notifier.kmp.data.weather.di.WeatherDataModule
import tech.jalviro.nl.notifier.kmp.designsystem.adaptive.FormFactor
import tech.jalviro.nl.notifier.kmp.designsystem.adaptive.LocalFormFactor
import tech.jalviro.nl.notifier.kmp.feature.dashboard.di.DashboardFeatureModule
import tech.jalviro.nl.notifier.kmp.feature.dashboard.navigation.DashboardGraph
import tech.jalviro.nl.notifier.kmp.feature.dashboard.navigation.dashboardGraph
import tech.jalviro.nl.notifier.kmp.feature.geo_map.di.GeoMapFeatureModule
import tech.jalviro.nl.notifier.kmp.feature.geo_map.navigation.GeoMapGraph
import tech.jalviro.nl.notifier.kmp.feature.geo_map.navigation.geoMapGraph
import tech.jalviro.nl.notifier.kmp.feature.login.di.LoginFeatureModule
import tech.jalviro.nl.notifier.kmp.feature.login.navigation.LoginGraph
import tech.jalviro.nl.notifier.kmp.feature.login.navigation.loginGraph

/** Every Koin module of the program. */
val AppModules: List<Module> = listOf(
    NetworkModule,
    UserDataModule,
    OfficeDataModule,
    SuitabilityDataModule,
    WeatherDataModule,
    DashboardDataModule,
    LoginFeatureModule,
    GeoMapFeatureModule,
    DashboardFeatureModule,
)

/**
 * The program's root: Koin, the theme, the form factor from the window width, one snackbar host
 * for every graph, and navigation from sign-in to the geo map and the dashboard.
 */
@Composable
fun App() {
    KoinApplication(application = { modules(AppModules) }) {
        MaterialTheme {
            BoxWithConstraints {
                val formFactor = when {
                    maxWidth < 600.dp -> FormFactor.Compact
                    maxWidth < 840.dp -> FormFactor.Medium
                    else -> FormFactor.Expanded
                }
                CompositionLocalProvider(LocalFormFactor provides formFactor) {
                    AppContent()
                }
            }
        }
    }
}

@Composable
private fun AppContent() {
    val navController = rememberNavController()
    val snackbarHostState = remember { SnackbarHostState() }
    val scope = rememberCoroutineScope()
    val onShowSnackbar: (String) -> Unit = { message -> scope.launch { snackbarHostState.showSnackbar(message) } }
    val destination = navController.currentBackStackEntryAsState().value?.destination
    val signedIn = destination != null && destination.hierarchy.none { it.hasRoute(LoginGraph::class) }

    Scaffold(snackbarHost = { SnackbarHost(snackbarHostState) }) { padding ->
        Row(Modifier.fillMaxSize().padding(padding)) {
            if (signedIn) {
                NavigationRail {
                    listOf("Geo Map" to GeoMapGraph, "Dashboard" to DashboardGraph).forEach { (label, graph) ->
                        NavigationRailItem(
                            selected = destination.hierarchy.any { it.hasRoute(graph::class) },
                            onClick = {
                                navController.navigate(graph) {
                                    popUpTo(GeoMapGraph) { saveState = true }
                                    launchSingleTop = true
                                    restoreState = true
                                }
                            },
                            icon = {},
                            label = { Text(label) },
                        )
                    }
                }
            }
            NavHost(navController = navController, startDestination = LoginGraph) {
                loginGraph(
                    onAuthenticated = {
                        navController.navigate(GeoMapGraph) { popUpTo(LoginGraph) { inclusive = true } }
                    },
                    onShowSnackbar = onShowSnackbar,
                )
                geoMapGraph(onShowSnackbar = onShowSnackbar)
                dashboardGraph(onShowSnackbar = onShowSnackbar)
            }
        }
    }
}
