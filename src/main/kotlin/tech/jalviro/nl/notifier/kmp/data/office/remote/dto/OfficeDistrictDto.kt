/*
 * Serializable district record: a name plus nested state, both defaulting when absent.
 */
package tech.jalviro.nl.notifier.kmp.data.office.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class OfficeDistrictDto(
    val name: String = "",
    val state: OfficeStateDto = OfficeStateDto()
)
