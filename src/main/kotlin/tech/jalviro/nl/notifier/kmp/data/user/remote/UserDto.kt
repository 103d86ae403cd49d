/*
 * Serializable user record holding an id, a name and an email, all as plain strings.
 */
package tech.jalviro.nl.notifier.kmp.data.user.remote

import kotlinx.serialization.Serializable

@Serializable
data class UserDto(
    val id: String,
    val name: String,
    val email: String
)
