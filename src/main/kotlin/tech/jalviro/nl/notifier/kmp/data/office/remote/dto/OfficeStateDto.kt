package tech.jalviro.nl.notifier.kmp.data.office.remote.dto

import kotlinx.serialization.Serializable

/**
 * A missing name decodes as empty.
 */
@Serializable
data class OfficeStateDto(
    val name: String = "",
)
