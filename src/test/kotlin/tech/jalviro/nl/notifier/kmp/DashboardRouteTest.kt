package tech.jalviro.nl.notifier.kmp

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.runComposeUiTest
import java.nio.file.Files
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.stopKoin
import stubs.server.StubServer
import tech.jalviro.nl.notifier.kmp.data.dashboard.di.DashboardDataModule
import tech.jalviro.nl.notifier.kmp.feature.dashboard.di.DashboardFeatureModule
import tech.jalviro.nl.notifier.kmp.feature.dashboard.presentation.dashboard.DashboardRoute

@OptIn(ExperimentalTestApi::class)
class DashboardRouteTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun dashboardShowsTheServersData() = runComposeUiTest {
        TestBackend.koin(DashboardDataModule, DashboardFeatureModule)
        setContent { DashboardRoute() }
        waitUntil(timeoutMillis = 5_000) { onAllNodes(hasText("48,215")).fetchSemanticsNodes().isNotEmpty() }
        listOf("-2.5%", "Oct", "₹22.3L", "Central scheme grant", "+ ₹18,50,000", "- ₹2,40,000")
            .forEach { onNodeWithText(it).assertExists() }
    }

    @Test
    fun aFailedLoadShowsASnackbar() = runComposeUiTest {
        val given = TestBackend.apiUrl
        val empty = StubServer.start(0, Files.createTempDirectory("no-data").toFile())
        val snackbars = mutableListOf<String>()
        try {
            System.setProperty("notifier.api.url", "http://127.0.0.1:${empty.address.port}/")
            TestBackend.koin(DashboardDataModule, DashboardFeatureModule)
            setContent { DashboardRoute(onShowSnackbar = { snackbars += it }) }
            waitUntil(timeoutMillis = 5_000) { snackbars.isNotEmpty() }
            assertEquals(listOf("Could not load the dashboard"), snackbars)
        } finally {
            System.setProperty("notifier.api.url", given)
            empty.stop(0)
        }
    }
}
