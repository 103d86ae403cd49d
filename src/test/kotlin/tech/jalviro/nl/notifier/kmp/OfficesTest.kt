/*
 * Checks the office repository against the stub server that TestBackend starts. It expects exactly
 * five office ids in a fixed order, with fields mapped from the server's data. It also expects a
 * server with no data files to make the call throw IllegalStateException. Each test builds Koin
 * through TestBackend.koin, and tearDown stops it afterwards.
 */
package tech.jalviro.nl.notifier.kmp

import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.stopKoin
import tech.jalviro.nl.notifier.kmp.data.office.di.OfficeDataModule
import tech.jalviro.nl.notifier.kmp.domain.office.repository.OfficeLocationRepository

class OfficesTest {
    /**
     * startKoin refuses to run while another Koin context is active, so each test must stop the
     * context it started.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun officesWithUnusableCoordinatesAreDropped() = runBlocking {
        val offices = TestBackend.koin(OfficeDataModule).get<OfficeLocationRepository>().offices()
        assertEquals(listOf("off-kma", "off-dmr", "off-mkg", "off-wok", "off-mon"), offices.map { it.id })
        val kohima = offices.first()
        assertEquals(25.6701, kohima.position.latitude, 0.0)
        assertEquals("Kohima" to "Nagaland", kohima.district to kohima.state)
        assertEquals(null, offices.first { it.id == "off-mkg" }.contactPhone)
    }

    @Test
    fun aFailedResponseThrows() = TestBackend.withoutData {
        // The repository is resolved inside the block, after notifier.api.url already points at
        // the server with no data files.
        val repository = TestBackend.koin(OfficeDataModule).get<OfficeLocationRepository>()
        val error = runBlocking { runCatching { repository.offices() }.exceptionOrNull() }
        assertTrue(error is IllegalStateException)
    }
}
