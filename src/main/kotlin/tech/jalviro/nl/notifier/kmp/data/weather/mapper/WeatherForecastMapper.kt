package tech.jalviro.nl.notifier.kmp.data.weather.mapper

import kotlin.math.roundToInt
import tech.jalviro.nl.notifier.kmp.data.weather.remote.dto.ForecastItemDto
import tech.jalviro.nl.notifier.kmp.data.weather.remote.dto.ForecastResponseDto
import tech.jalviro.nl.notifier.kmp.domain.weather.model.CurrentWeather
import tech.jalviro.nl.notifier.kmp.domain.weather.model.DailyWeather
import tech.jalviro.nl.notifier.kmp.domain.weather.model.WeatherForecast

/**
 * Upper bound on daily entries; fewer are returned when the feed covers fewer days.
 */
private const val MaxForecastDays = 5

private const val DefaultIcon = "01d"

/**
 * Maps the 3-hourly [ForecastResponseDto] to the domain [WeatherForecast].
 *
 * "Now" is taken from the first forecast block. Each day after the current one is aggregated from
 * all of its blocks: low/high from the blocks' min/max temperatures, rain chance as the max of the
 * blocks' `pop`, and condition, icon, humidity and wind speed from the day's first block.
 */
object WeatherForecastMapper {

    fun toDomain(dto: ForecastResponseDto): WeatherForecast? {
        // An empty list yields null rather than a forecast without a current reading.
        val first = dto.list.firstOrNull() ?: return null
        val currentDate = first.dateIso()

        val current =
            CurrentWeather(
                temperatureC = first.main.temp,
                feelsLikeC = first.main.feelsLike,
                description = first.weather.firstOrNull()?.description.orEmpty(),
                icon = first.weather.firstOrNull()?.icon ?: DefaultIcon,
                humidity = first.main.humidity.roundToInt(),
                windSpeed = first.wind.speed,
                pressure = first.main.pressure,
                visibilityMeters = first.visibility,
            )

        // Blocks sharing the first block's date are left out, so today never appears as a daily
        // entry. ISO date strings sort chronologically, and an "unknown" group sorts after them,
        // so take keeps the earliest days.
        val daily =
            dto.list
                .filter { it.dateIso() != currentDate }
                .groupBy { it.dateIso() }
                .map { (date, entries) ->
                    val head = entries.first()
                    // groupBy never produces an empty group, so minOf and maxOf cannot throw here.
                    DailyWeather(
                        dateIso = date,
                        minTemperatureC = entries.minOf { it.main.tempMin },
                        maxTemperatureC = entries.maxOf { it.main.tempMax },
                        description = head.weather.firstOrNull()?.description.orEmpty(),
                        icon = head.weather.firstOrNull()?.icon ?: DefaultIcon,
                        humidity = head.main.humidity.roundToInt(),
                        windSpeed = head.wind.speed,
                        precipitationChance = entries.maxOf { it.pop },
                    )
                }
                .sortedBy { it.dateIso }
                .take(MaxForecastDays)

        return WeatherForecast(
            locationName = dto.city?.name.orEmpty(),
            country = dto.city?.country.orEmpty(),
            current = current,
            days = daily,
        )
    }

    /** Extracts the `yyyy-MM-dd` date from a forecast entry's `dt_txt` (`yyyy-MM-dd HH:mm:ss`). */
    private fun ForecastItemDto.dateIso(): String = dtTxt.substringBefore(' ').ifBlank { "unknown" }
}
