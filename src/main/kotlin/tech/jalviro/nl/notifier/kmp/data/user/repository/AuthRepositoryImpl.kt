/*
 * Implements AuthRepository by wrapping the login credentials in a request, sending it through
 * AuthApi and turning the response into a domain AuthResult with AuthMapper.
 */
package tech.jalviro.nl.notifier.kmp.data.user.repository

import tech.jalviro.nl.notifier.kmp.data.user.mapper.AuthMapper
import tech.jalviro.nl.notifier.kmp.data.user.remote.AuthApi
import tech.jalviro.nl.notifier.kmp.data.user.remote.LoginRequestDto
import tech.jalviro.nl.notifier.kmp.domain.user.model.AuthResult
import tech.jalviro.nl.notifier.kmp.domain.user.model.User
import tech.jalviro.nl.notifier.kmp.domain.user.repository.AuthRepository

class AuthRepositoryImpl(
    private val authApi: AuthApi,
    private val authMapper: AuthMapper
) : AuthRepository {

    override suspend fun login(email: String, password: String): AuthResult {
        // Email and password go into the request object unchanged, with no checks.
        val dto = LoginRequestDto(email, password)
        // An exception thrown by the API call reaches the caller, because nothing here catches it.
        val response = authApi.login(dto)
        return authMapper.toDomain(response)
    }

    override suspend fun logout() {
    }

    override suspend fun getCurrentUser(): User? {
        return null
    }
}
