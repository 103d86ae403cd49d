/*
 * Fetches crop suitability for one coordinate and maps each raw API result to a domain model, with
 * no caching or filtering.
 */
package tech.jalviro.nl.notifier.kmp.data.suitability.repository

import tech.jalviro.nl.notifier.kmp.data.suitability.mapper.CropSuitabilityMapper
import tech.jalviro.nl.notifier.kmp.data.suitability.remote.SuitabilityApi
import tech.jalviro.nl.notifier.kmp.domain.suitability.model.CropSuitability
import tech.jalviro.nl.notifier.kmp.domain.suitability.repository.CropSuitabilityRepository

/**
 * Default [CropSuitabilityRepository] backed by the suitability API.
 */
class CropSuitabilityRepositoryImpl(
    private val api: SuitabilityApi
) : CropSuitabilityRepository {

    override suspend fun at(latitude: Double, longitude: Double): List<CropSuitability> {
        // Nothing here catches errors, so any exception from the API call reaches the caller.
        val response = api.at(latitude, longitude)
        // Keeps the API's order and count, so empty results give an empty list.
        return response.results.map(CropSuitabilityMapper::toDomain)
    }
}
