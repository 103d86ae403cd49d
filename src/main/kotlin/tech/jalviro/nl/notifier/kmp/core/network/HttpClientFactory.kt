package tech.jalviro.nl.notifier.kmp.core.network

import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpResponseValidator
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json

object HttpClientFactory {

    fun create(config: NetworkConfig): HttpClient =
        HttpClient {
            install(ContentNegotiation) {
                json(Json { ignoreUnknownKeys = true })
            }
            defaultRequest {
                // The trailing slash makes "auth/login" land below the base path instead of
                // replacing its last segment.
                url(config.baseUrl.removeSuffix("/") + "/")
                contentType(ContentType.Application.Json)
            }
            // A non-2xx reply throws with the server's own text, so callers can show its reason.
            HttpResponseValidator {
                validateResponse { response ->
                    if (!response.status.isSuccess()) {
                        throw IllegalStateException(response.bodyAsText().ifBlank { response.status.toString() })
                    }
                }
            }
        }
}
