package tech.jalviro.nl.notifier.kmp.data.suitability.remote

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import tech.jalviro.nl.notifier.kmp.data.suitability.remote.dto.CropSuitabilityResponseDto

class SuitabilityApi(private val httpClient: HttpClient) {

    /** Each crop's suitability at the point; the path resolves against the client's base URL. */
    suspend fun at(latitude: Double, longitude: Double): CropSuitabilityResponseDto =
        httpClient.get("suitability") {
            parameter("lat", latitude)
            parameter("lon", longitude)
        }.body()
}
