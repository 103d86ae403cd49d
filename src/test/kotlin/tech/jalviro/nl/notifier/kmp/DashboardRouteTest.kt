/*
 * Renders DashboardRoute alone on the dashboard Koin modules and checks it against the test
 * backend. The data run waits for one known figure, then expects the formatted stat, month,
 * revenue and signed transaction texts. The run without data expects exactly one snackbar message.
 */
package tech.jalviro.nl.notifier.kmp

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.runComposeUiTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.stopKoin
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
        // "48,215" signals that data has loaded; the other texts are checked only after it
        // appears.
        waitUntil(timeoutMillis = 5_000) { onAllNodes(hasText("48,215")).fetchSemanticsNodes().isNotEmpty() }
        listOf("-2.5%", "Oct", "₹22.3L", "Central scheme grant", "+ ₹18,50,000", "- ₹2,40,000")
            .forEach { onNodeWithText(it).assertExists() }
    }

    @Test
    fun aFailedLoadShowsASnackbar() = TestBackend.withoutData {
        runComposeUiTest {
            val snackbars = mutableListOf<String>()
            TestBackend.koin(DashboardDataModule, DashboardFeatureModule)
            setContent { DashboardRoute(onShowSnackbar = { snackbars += it }) }
            waitUntil(timeoutMillis = 5_000) { snackbars.isNotEmpty() }
            // Exactly one entry is expected, so a single failed load must not report twice.
            assertEquals(listOf("Could not load the dashboard"), snackbars)
        }
    }
}
