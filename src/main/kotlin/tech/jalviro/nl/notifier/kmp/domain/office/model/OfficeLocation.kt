/*
 * Immutable record of one office with its position, address and contact details; only contactPhone
 * may be null.
 */
package tech.jalviro.nl.notifier.kmp.domain.office.model

data class OfficeLocation(
    val id: String,
    val name: String,
    val type: String,
    val position: GeoPoint,
    val contactName: String,
    val contactPhone: String?,
    val address: String,
    val district: String,
    val state: String,
)
