package tech.jalviro.nl.notifier.kmp.data.office.remote

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import tech.jalviro.nl.notifier.kmp.data.office.remote.dto.OfficeLocationsResponseDto

class OfficeApi(private val httpClient: HttpClient) {

    /** Relative path, resolved against the client's base URL. */
    suspend fun offices(): OfficeLocationsResponseDto = httpClient.get("offices").body()
}
