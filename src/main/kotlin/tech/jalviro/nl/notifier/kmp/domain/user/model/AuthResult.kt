package tech.jalviro.nl.notifier.kmp.domain.user.model

/**
 * A successful sign-in: the session token and the signed-in user.
 */
data class AuthResult(
    val token: String,
    val user: User,
)
