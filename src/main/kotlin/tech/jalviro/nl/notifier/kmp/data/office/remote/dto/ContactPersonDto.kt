/*
 * Holds a contact's name and optional phone (key "phone_number"), defaulting when either key is
 * absent.
 */
package tech.jalviro.nl.notifier.kmp.data.office.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ContactPersonDto(
    val name: String = "",
    @SerialName("phone_number") val phoneNumber: String? = null,
)
