package tech.jalviro.nl.notifier.kmp.data.dashboard.remote

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import tech.jalviro.nl.notifier.kmp.data.dashboard.remote.dto.DashboardResponseDto

class DashboardApi(private val httpClient: HttpClient) {

    /** Relative path, resolved against the client's base URL. */
    suspend fun dashboard(): DashboardResponseDto = httpClient.get("dashboard").body()
}
