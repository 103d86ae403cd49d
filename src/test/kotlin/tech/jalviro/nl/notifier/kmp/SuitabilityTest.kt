/*
 * Asks for crop suitability at two positions. Both answers must have 16 entries with the same keys
 * in the same order, and chosen crops must carry fixed percentages.
 */
package tech.jalviro.nl.notifier.kmp

import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.stopKoin
import tech.jalviro.nl.notifier.kmp.data.suitability.di.SuitabilityDataModule
import tech.jalviro.nl.notifier.kmp.domain.suitability.repository.CropSuitabilityRepository

class SuitabilityTest {
    /**
     * This starts Koin once per test instance, and tearDown stops it again.
     */
    private val repository = TestBackend.koin(SuitabilityDataModule).get<CropSuitabilityRepository>()

    @After
    fun tearDown() = stopKoin()

    @Test
    fun eachCropsSuitabilityDependsOnThePosition() = runBlocking {
        val kohima = repository.at(25.68, 94.10)
        val dimapur = repository.at(25.91, 93.72)
        assertEquals(16, kohima.size)
        assertEquals(kohima.map { it.key }, dimapur.map { it.key })
        // Indexing by 3 relies on the repository keeping the order of its data as well as its
        // values.
        assertEquals("Naga Mircha" to 81.3, kohima[3].label to kohima[3].percent)
        assertEquals(88.3, dimapur.first { it.key == "Pineapple" }.percent, 0.0)
    }
}
