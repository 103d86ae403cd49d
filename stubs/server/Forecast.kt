// Stand-in for the weather service's 5-day / 3-hour forecast (the JSON shape the program reads).
// Not a weather model: 40 blocks from the current day on, computed from the nearest place in
// places.json (its monthly mean temperature and rain chance), the time of day and the position.
package stubs.server

import com.sun.net.httpserver.HttpExchange
import java.io.File
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject

object Forecast {
    private const val Blocks = 40
    private const val HourSeconds = 3600L
    private val LocalOffset = ZoneOffset.ofHoursMinutes(5, 30)
    private val DateText = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneOffset.UTC)

    /**
     * Unlike the real service, any non-blank appid is accepted here, and units=imperial gets
     * Kelvin rather than Fahrenheit.
     */
    fun handle(exchange: HttpExchange, dataDir: File) {
        val query = exchange.query()
        if (query["appid"].isNullOrBlank()) {
            return exchange.respondJson(buildJsonObject {
                put("cod", 401)
                put("message", "Invalid API key")
            }, status = 401)
        }
        val lat = query["lat"]?.toDoubleOrNull()
        val lon = query["lon"]?.toDoubleOrNull()
        if (lat == null || lon == null) {
            return exchange.respondJson(buildJsonObject {
                put("cod", "400")
                put("message", "wrong latitude or longitude")
            }, status = 400)
        }
        // Celsius for metric, Kelvin otherwise.
        val offset = if (query["units"] == "metric") 0.0 else 273.15
        val place = readJson(dataDir, "places.json")!!.jsonArray.map { it.jsonObject }
            .minBy { distanceKm(lat, lon, it.number("lat"), it.number("lon")) }
        val meanTemps = place["mean_temp"]!!.jsonArray.map { it.toString().toDouble() }
        val rainChances = place["rain_chance"]!!.jsonArray.map { it.toString().toDouble() }
        val dailyRange = place.number("daily_range")
        // Starts at the 3-hour boundary at or before now, so the first block is dated today (UTC).
        val now = Instant.now().truncatedTo(ChronoUnit.HOURS)
        val start = now.minusSeconds(now.atZone(ZoneOffset.UTC).hour % 3 * HourSeconds)
        exchange.respondJson(buildJsonObject {
            put("cod", "200")
            put("message", 0)
            put("cnt", Blocks)
            putJsonArray("list") {
                repeat(Blocks) { i ->
                    val time = start.plusSeconds(i * 3 * HourSeconds)
                    val local = time.atOffset(LocalOffset)
                    val month = local.monthValue - 1
                    val day = local.toLocalDate().toEpochDay().toDouble()
                    // Coolest before dawn, warmest mid-afternoon; each day and position a little apart.
                    val temp = meanTemps[month] + dailyRange / 2 * cos(2 * PI * (local.hour - 14) / 24) +
                        1.5 * sin(day * 1.3 + lat * 7 + lon * 3)
                    val pop = (rainChances[month] + 0.25 * sin(day * 2.1 + local.hour / 6.0 + lat + lon))
                        .coerceIn(0.0, 1.0).round(2)
                    val humidity = (55 + 40 * pop).roundToInt()
                    val wind = (place.number("wind") * (1 + 0.3 * sin(day + local.hour))).round(2)
                    val daytime = local.hour in 6..17
                    val (main, description, icon) = when {
                        pop >= 0.8 -> Triple("Rain", "moderate rain", "10")
                        pop >= 0.6 -> Triple("Rain", "light rain", "10")
                        pop >= 0.4 -> Triple("Clouds", "scattered clouds", "03")
                        pop >= 0.2 -> Triple("Clouds", "few clouds", "02")
                        else -> Triple("Clear", "clear sky", "01")
                    }
                    add(buildJsonObject {
                        put("dt", time.epochSecond)
                        putJsonObject("main") {
                            put("temp", (temp + offset).round(2))
                            put("feels_like", (temp + (humidity - 60) / 20.0 - wind * 0.3 + offset).round(2))
                            put("temp_min", (temp - 0.4 + offset).round(2))
                            put("temp_max", (temp + 0.4 + offset).round(2))
                            put("pressure", place.number("pressure"))
                            put("humidity", humidity)
                        }
                        // Each weather entry here has no condition id, which the real service
                        // sends beside main, description and icon.
                        putJsonArray("weather") {
                            add(buildJsonObject {
                                put("main", main)
                                put("description", description)
                                put("icon", icon + if (daytime) "d" else "n")
                            })
                        }
                        putJsonObject("wind") { put("speed", wind) }
                        put("visibility", if (pop >= 0.6) 6000 else 10000)
                        put("pop", pop)
                        put("dt_txt", DateText.format(time))
                    })
                }
            }
            // The real service's city also carries id, population, sunrise and sunset, which this
            // stub leaves out.
            putJsonObject("city") {
                put("name", place.text("name"))
                put("country", place.text("country"))
                putJsonObject("coord") {
                    put("lat", place.number("lat"))
                    put("lon", place.number("lon"))
                }
                // Every place gets the same fixed +5:30 offset here, while the real service gives
                // each city its own offset.
                put("timezone", LocalOffset.totalSeconds)
            }
        })
    }

    private fun Double.round(digits: Int): Double = "%.${digits}f".format(java.util.Locale.ROOT, this).toDouble()
}
