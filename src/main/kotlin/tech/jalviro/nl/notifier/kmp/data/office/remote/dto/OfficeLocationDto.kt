/*
 * Describes the serialized shape of one office location, mapping snake_case keys onto Kotlin
 * properties for kotlinx.serialization.
 */
package tech.jalviro.nl.notifier.kmp.data.office.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id and name must be present; any other absent key falls back to an empty string or a
 * default-constructed nested DTO instead of failing decoding.
 */
@Serializable
data class OfficeLocationDto(
    val id: String,
    val name: String,
    @SerialName("office_type") val officeType: String = "",
    @SerialName("geo_location") val geoLocation: GeoLocationDto = GeoLocationDto(),
    @SerialName("contact_person") val contactPerson: ContactPersonDto = ContactPersonDto(),
    val address: String = "",
    val district: OfficeDistrictDto = OfficeDistrictDto(),
)
