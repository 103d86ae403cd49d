/*
 * Exposes the per-crop suitability lookup as a callable use case that passes the coordinates
 * unchanged to the injected repository and returns its list as is.
 */
package tech.jalviro.nl.notifier.kmp.domain.suitability.usecase

import tech.jalviro.nl.notifier.kmp.domain.suitability.model.CropSuitability
import tech.jalviro.nl.notifier.kmp.domain.suitability.repository.CropSuitabilityRepository

/**
 * Fetches the per-crop suitability ([CropSuitability] list) at a point.
 */
class GetCropSuitabilityUseCase(
    private val repository: CropSuitabilityRepository,
) {
    /**
     * Nothing is checked, sorted or filtered here, so an empty list or any exception from the
     * repository reaches the caller directly.
     */
    suspend operator fun invoke(latitude: Double, longitude: Double): List<CropSuitability> =
        repository.at(latitude, longitude)
}
