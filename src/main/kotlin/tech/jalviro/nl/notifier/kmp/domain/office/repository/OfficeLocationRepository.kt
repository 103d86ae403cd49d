/*
 * Declares a suspending source for the full office list; the implementation decides where the data
 * comes from.
 */
package tech.jalviro.nl.notifier.kmp.domain.office.repository

import tech.jalviro.nl.notifier.kmp.domain.office.model.OfficeLocation

interface OfficeLocationRepository {
    suspend fun offices(): List<OfficeLocation>
}
