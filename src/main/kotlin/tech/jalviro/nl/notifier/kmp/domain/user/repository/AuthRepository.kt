package tech.jalviro.nl.notifier.kmp.domain.user.repository

import tech.jalviro.nl.notifier.kmp.domain.user.model.AuthResult
import tech.jalviro.nl.notifier.kmp.domain.user.model.User

interface AuthRepository {
    suspend fun login(email: String, password: String): AuthResult

    suspend fun logout()

    suspend fun getCurrentUser(): User?
}
