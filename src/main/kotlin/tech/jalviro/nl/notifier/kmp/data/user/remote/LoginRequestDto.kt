/*
 * Serializable credentials sent as the login request body.
 */
package tech.jalviro.nl.notifier.kmp.data.user.remote

import kotlinx.serialization.Serializable

@Serializable
data class LoginRequestDto(
    val email: String,
    val password: String
)
