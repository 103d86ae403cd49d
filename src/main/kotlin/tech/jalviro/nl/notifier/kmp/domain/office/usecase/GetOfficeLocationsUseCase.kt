/*
 * Gives callers the office list through a single invokable call that forwards to the injected
 * repository.
 */
package tech.jalviro.nl.notifier.kmp.domain.office.usecase

import tech.jalviro.nl.notifier.kmp.domain.office.model.OfficeLocation
import tech.jalviro.nl.notifier.kmp.domain.office.repository.OfficeLocationRepository

class GetOfficeLocationsUseCase(
    private val repository: OfficeLocationRepository,
) {
    /**
     * Adds no filtering, sorting or caching, so the repository's list and any exception it throws
     * reach the caller unchanged.
     */
    suspend operator fun invoke(): List<OfficeLocation> = repository.offices()
}
