package tech.jalviro.nl.notifier.kmp.domain.user.model

data class User(
    val id: String,
    val name: String,
    val email: String,
)
