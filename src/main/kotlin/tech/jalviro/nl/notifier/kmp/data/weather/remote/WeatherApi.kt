/*
 * Requests a forecast for a latitude/longitude pair from the configured endpoint, adding the key,
 * metric units and a JSON Accept header. It then turns the response body into ForecastResponseDto.
 */
package tech.jalviro.nl.notifier.kmp.data.weather.remote

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.http.ContentType
import io.ktor.http.isSuccess
import tech.jalviro.nl.notifier.kmp.data.weather.remote.dto.ForecastResponseDto

class WeatherApi(private val client: HttpClient) {
    suspend fun forecast(latitude: Double, longitude: Double): ForecastResponseDto {
        val response = client.get(WeatherEndpoints.Forecast) {
            parameter("lat", latitude)
            parameter("lon", longitude)
            parameter("appid", WeatherEndpoints.ApiKey)
            parameter("units", "metric")
            header("Accept", ContentType.Application.Json.toString())
        }
        // isSuccess accepts only statuses 200 to 299. Any other status throws
        // IllegalStateException naming it, and the body is never decoded.
        if (!response.status.isSuccess()) {
            throw IllegalStateException("Weather forecast request failed: ${response.status}")
        }
        return response.body()
    }
}
