package tech.jalviro.nl.notifier.kmp.domain.user.usecase

import tech.jalviro.nl.notifier.kmp.domain.user.model.AuthResult
import tech.jalviro.nl.notifier.kmp.domain.user.repository.AuthRepository

class LoginUseCase(
    private val repository: AuthRepository,
) {
    /**
     * Signs in with the given credentials; a refusal reaches the caller as the repository's error.
     */
    suspend operator fun invoke(email: String, password: String): AuthResult =
        repository.login(email, password)
}
