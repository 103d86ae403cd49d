/*
 * Fetches office locations from the remote API and maps them to domain models, throwing when the
 * response is unsuccessful.
 */
package tech.jalviro.nl.notifier.kmp.data.office.repository

import tech.jalviro.nl.notifier.kmp.data.office.mapper.OfficeLocationMapper
import tech.jalviro.nl.notifier.kmp.data.office.remote.OfficeApi
import tech.jalviro.nl.notifier.kmp.domain.office.model.OfficeLocation
import tech.jalviro.nl.notifier.kmp.domain.office.repository.OfficeLocationRepository

class OfficeLocationRepositoryImpl(
    private val api: OfficeApi,
) : OfficeLocationRepository {
    override suspend fun offices(): List<OfficeLocation> {
        val response = api.offices()
        // Failure throws rather than returning an empty list, so callers can tell an error from
        // having no offices.
        if (!response.success) {
            throw IllegalStateException("The office locations service returned no data")
        }
        // Entries the mapper turns into null are dropped, so the list may be shorter than
        // response.data.
        return response.data.mapNotNull { OfficeLocationMapper.toDomain(it) }
    }
}
