package tech.jalviro.nl.notifier.kmp.data.user.mapper

import tech.jalviro.nl.notifier.kmp.data.user.remote.LoginResponseDto
import tech.jalviro.nl.notifier.kmp.domain.user.model.AuthResult
import tech.jalviro.nl.notifier.kmp.domain.user.model.User

class AuthMapper {
    fun toDomain(dto: LoginResponseDto): AuthResult =
        AuthResult(
            token = dto.token,
            user = User(id = dto.user.id, name = dto.user.name, email = dto.user.email),
        )
}
