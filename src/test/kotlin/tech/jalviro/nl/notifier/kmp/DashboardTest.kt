/*
 * Reads dashboard data straight from the repository that DashboardDataModule provides, with no UI,
 * and checks how the backend's figures are mapped.
 */
package tech.jalviro.nl.notifier.kmp

import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.stopKoin
import tech.jalviro.nl.notifier.kmp.data.dashboard.di.DashboardDataModule
import tech.jalviro.nl.notifier.kmp.domain.dashboard.repository.DashboardRepository

class DashboardTest {
    /**
     * Koin starts when the class is constructed, which JUnit does once per test method; tearDown
     * stops it again.
     */
    private val repository = TestBackend.koin(DashboardDataModule).get<DashboardRepository>()

    @After
    fun tearDown() = stopKoin()

    @Test
    fun dashboardDataComesFromTheBackend() = runBlocking {
        val data = repository.getDashboardData()
        assertEquals(listOf(true, true, false, true), data.stats.map { it.isPositive })
        assertEquals(null, data.stats.last().change)
        // The largest month has a fraction of exactly 1, so the other fractions are relative to
        // it.
        assertEquals(1f, data.monthlyRevenue.maxOf { it.fraction })
        assertEquals("₹22.3L", data.monthlyRevenue.first { it.month == "Oct" }.displayValue)
        assertEquals(listOf(false, true, false, true), data.recentTransactions.map { it.isInflow })
    }
}
