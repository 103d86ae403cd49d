/*
 * Performs the login call over the injected HTTP client.
 */
package tech.jalviro.nl.notifier.kmp.data.user.remote

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody

class AuthApi(private val httpClient: HttpClient) {

    /**
     * Suspends until the reply arrives, then decodes its body, throwing if that fails.
     */
    suspend fun login(request: LoginRequestDto): LoginResponseDto =
        httpClient.post("auth/login") { setBody(request) }.body()

}
