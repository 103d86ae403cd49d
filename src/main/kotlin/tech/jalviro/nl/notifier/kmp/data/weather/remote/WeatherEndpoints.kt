/*
 * Holds the forecast API key and URL. The URL getter reads the system property again on every
 * access.
 */
package tech.jalviro.nl.notifier.kmp.data.weather.remote

object WeatherEndpoints {
    const val ApiKey = "YOUR_OPENWEATHERMAP_API_KEY"
    val Forecast: String
        get() = System.getProperty("notifier.weather.url", "https://api.openweathermap.org/data/2.5/forecast")
}
