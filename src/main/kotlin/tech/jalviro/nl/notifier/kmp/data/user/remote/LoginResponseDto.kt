/*
 * Serializable login reply carrying a token string and user data.
 */
package tech.jalviro.nl.notifier.kmp.data.user.remote

import kotlinx.serialization.Serializable

@Serializable
data class LoginResponseDto(
    val token: String,
    val user: UserDto
)
