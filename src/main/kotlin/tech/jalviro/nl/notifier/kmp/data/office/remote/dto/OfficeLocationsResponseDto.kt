package tech.jalviro.nl.notifier.kmp.data.office.remote.dto

import kotlinx.serialization.Serializable

/**
 * Envelope of the office list; success is false when the service has no data to give.
 */
@Serializable
data class OfficeLocationsResponseDto(
    val success: Boolean = false,
    val data: List<OfficeLocationDto> = emptyList(),
)
