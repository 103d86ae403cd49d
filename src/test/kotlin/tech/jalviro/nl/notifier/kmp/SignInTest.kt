/*
 * Signs in through the AuthRepository that Koin builds from NetworkModule and UserDataModule,
 * backed by the stub server. Accepted credentials must give the user "Field Officer" and a
 * non-blank token. A wrong password must make login throw with the server's message.
 */
package tech.jalviro.nl.notifier.kmp

import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.stopKoin
import tech.jalviro.nl.notifier.kmp.data.user.di.UserDataModule
import tech.jalviro.nl.notifier.kmp.domain.user.repository.AuthRepository

class SignInTest {
    /**
     * JUnit makes a new instance for each test, so this field starts Koin once per test, and that
     * needs tearDown's stopKoin.
     */
    private val auth = TestBackend.koin(UserDataModule).get<AuthRepository>()

    @After
    fun tearDown() = stopKoin()

    @Test
    fun acceptedCredentialsGiveTheUserAndAToken() = runBlocking {
        val result = auth.login("officer@example.com", "nagaland123")
        assertEquals("Field Officer", result.user.name)
        assertTrue(result.token.isNotBlank())
    }

    @Test
    fun refusedCredentialsThrowTheServersReason() = runBlocking {
        val error = runCatching { auth.login("officer@example.com", "wrong") }.exceptionOrNull()
        assertEquals("Invalid email or password", error?.message)
    }
}
