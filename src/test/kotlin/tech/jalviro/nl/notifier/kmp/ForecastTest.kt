/*
 * Checks the forecast mapping two ways. One test runs against the test backend's feed, recomputing
 * each day from the raw API blocks. The other passes a hand-built feed straight to
 * WeatherForecastMapper.
 */
package tech.jalviro.nl.notifier.kmp

import java.time.LocalDate
import java.time.ZoneOffset
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.stopKoin
import tech.jalviro.nl.notifier.kmp.data.weather.di.WeatherDataModule
import tech.jalviro.nl.notifier.kmp.data.weather.mapper.WeatherForecastMapper
import tech.jalviro.nl.notifier.kmp.data.weather.remote.WeatherApi
import tech.jalviro.nl.notifier.kmp.data.weather.remote.dto.ForecastItemDto
import tech.jalviro.nl.notifier.kmp.data.weather.remote.dto.ForecastMainDto
import tech.jalviro.nl.notifier.kmp.data.weather.remote.dto.ForecastResponseDto
import tech.jalviro.nl.notifier.kmp.domain.weather.repository.WeatherRepository

class ForecastTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun forecastLeavesTodayOutAndAggregatesEachDay() = runBlocking {
        val koin = TestBackend.koin(WeatherDataModule)
        val forecast = koin.get<WeatherRepository>().forecast(25.68, 94.10)!!
        // Groups raw blocks by the first 10 characters of dtTxt, the date. Today is taken in UTC,
        // and getValue requires the feed to have blocks dated today.
        val blocks = koin.get<WeatherApi>().forecast(25.68, 94.10).list.groupBy { it.dtTxt.take(10) }
        val today = LocalDate.now(ZoneOffset.UTC).toString()
        assertEquals("Kohima", forecast.locationName)
        // The current temperature is the first block of today.
        assertEquals(blocks.getValue(today).first().main.temp, forecast.current.temperatureC, 0.0)
        assertTrue(forecast.days.size in 4..5 && forecast.days.none { it.dateIso == today })
        forecast.days.forEach { day ->
            val entries = blocks.getValue(day.dateIso)
            // Each day is the lowest tempMin, highest tempMax and highest pop among its blocks.
            assertEquals(entries.minOf { it.main.tempMin }, day.minTemperatureC, 0.0)
            assertEquals(entries.maxOf { it.main.tempMax }, day.maxTemperatureC, 0.0)
            assertEquals(entries.maxOf { it.pop }, day.precipitationChance, 0.0)
        }
    }

    @Test
    fun atMostFiveDaysAreKeptAndAnEmptyFeedGivesNoForecast() {
        // Builds days 1 to 8 with two blocks each, where tempMin = day + hour / 100. For example,
        // day 2 gives 2.09 at 9:00 and 2.15 at 15:00. One extra block has an empty date.
        val list = (1..8).flatMap { day ->
            listOf(9, 15).map { ForecastItemDto(dtTxt = "2026-01-0$day $it:00:00", main = ForecastMainDto(tempMin = day + it / 100.0)) }
        } + ForecastItemDto(dtTxt = "")
        val days = WeatherForecastMapper.toDomain(ForecastResponseDto(list = list))!!.days
        // The first date is left out and only the next five are kept, so days 7 and 8 are dropped
        // and the blank-dated block makes no day.
        assertEquals((2..6).map { "2026-01-0$it" }, days.map { it.dateIso })
        // Day 2's minimum is the lower of 2.09 and 2.15.
        assertEquals(2.09, days.first().minTemperatureC, 0.0)
        // A response with no items maps to null.
        assertNull(WeatherForecastMapper.toDomain(ForecastResponseDto()))
    }
}
