package tech.jalviro.nl.notifier.kmp.data.office.remote.dto

import kotlinx.serialization.Serializable

/** Latitude / longitude kept as strings. */
@Serializable
data class GeoLocationDto(
    val latitude: String = "",
    val longitude: String = "",
)
