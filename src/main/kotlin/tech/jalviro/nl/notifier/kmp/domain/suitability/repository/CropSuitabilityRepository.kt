package tech.jalviro.nl.notifier.kmp.domain.suitability.repository

import tech.jalviro.nl.notifier.kmp.domain.suitability.model.CropSuitability

/**
 * Repository contract for per-crop suitability.
 *
 * Takes raw lat/lon.
 */
interface CropSuitabilityRepository {
    /** Each crop's suitability at this point. */
    suspend fun at(latitude: Double, longitude: Double): List<CropSuitability>
}
