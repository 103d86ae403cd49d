package tech.jalviro.nl.notifier.kmp

import java.nio.file.Files
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.stopKoin
import stubs.server.StubServer
import tech.jalviro.nl.notifier.kmp.data.office.di.OfficeDataModule
import tech.jalviro.nl.notifier.kmp.domain.office.repository.OfficeLocationRepository

class OfficesTest {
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
    fun aFailedResponseThrows() = runBlocking {
        val given = TestBackend.apiUrl
        val empty = StubServer.start(0, Files.createTempDirectory("no-data").toFile())
        System.setProperty("notifier.api.url", "http://127.0.0.1:${empty.address.port}/")
        try {
            val repository = TestBackend.koin(OfficeDataModule).get<OfficeLocationRepository>()
            val error = runCatching { repository.offices() }.exceptionOrNull()
            assertTrue(error is IllegalStateException)
        } finally {
            System.setProperty("notifier.api.url", given)
            empty.stop(0)
        }
    }
}
