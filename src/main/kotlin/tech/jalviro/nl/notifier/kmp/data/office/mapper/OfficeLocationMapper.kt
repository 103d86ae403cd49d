package tech.jalviro.nl.notifier.kmp.data.office.mapper

import tech.jalviro.nl.notifier.kmp.data.office.remote.dto.OfficeLocationDto
import tech.jalviro.nl.notifier.kmp.domain.office.model.GeoPoint
import tech.jalviro.nl.notifier.kmp.domain.office.model.OfficeLocation

object OfficeLocationMapper {

    /** Null when either coordinate is not a number, so the office cannot be placed. */
    fun toDomain(dto: OfficeLocationDto): OfficeLocation? {
        val latitude = dto.geoLocation.latitude.toDoubleOrNull() ?: return null
        val longitude = dto.geoLocation.longitude.toDoubleOrNull() ?: return null
        return OfficeLocation(
            id = dto.id,
            name = dto.name,
            type = dto.officeType,
            position = GeoPoint(latitude = latitude, longitude = longitude),
            contactName = dto.contactPerson.name,
            contactPhone = dto.contactPerson.phoneNumber,
            address = dto.address,
            district = dto.district.name,
            state = dto.district.state.name,
        )
    }
}
