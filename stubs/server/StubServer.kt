// Stand-in for the servers the program talks to: its backend API (auth/login, offices,
// suitability, dashboard), the weather forecast service (see Forecast.kt) and the geo data
// server's district GeoJSON. A small JDK HTTP server on 127.0.0.1 that answers from the data files
// in its data folder; it is not the real backend and its sign-in is a plain user-list check.
package stubs.server

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.UUID
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.double
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject

/** Usage: StubServer [port, default 8080] [data folder, default stubs/server/data] */
fun main(args: Array<String>) {
    val server = StubServer.start(args.getOrNull(0)?.toInt() ?: 8080, File(args.getOrNull(1) ?: "stubs/server/data"))
    println("Server stand-in on http://127.0.0.1:${server.address.port}/")
}

object StubServer {

    fun start(port: Int, dataDir: File): HttpServer {
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        fun route(path: String, handler: (HttpExchange) -> Unit) = server.createContext(path) { exchange ->
            try {
                handler(exchange)
            } catch (e: Exception) {
                exchange.respond(500, e.toString(), "text/plain")
            }
        }
        route("/auth/login") { login(it, dataDir) }
        route("/offices") { offices(it, dataDir) }
        route("/suitability") { suitability(it, dataDir) }
        route("/dashboard") { dashboard(it, dataDir) }
        route("/weather/forecast") { Forecast.handle(it, dataDir) }
        route("/districts/") { district(it, dataDir) }
        server.start()
        return server
    }

    private fun login(exchange: HttpExchange, dataDir: File) {
        if (exchange.requestMethod != "POST") return exchange.respond(405, "POST only", "text/plain")
        val body = runCatching { Json.parseToJsonElement(exchange.requestBody.readBytes().decodeToString()).jsonObject }
            .getOrNull()
        val email = body?.get("email")?.jsonPrimitive?.content.orEmpty().trim()
        val password = body?.get("password")?.jsonPrimitive?.content.orEmpty()
        val user = readJson(dataDir, "users.json")?.jsonArray?.map { it.jsonObject }?.firstOrNull {
            email.isNotEmpty() && password.isNotEmpty() &&
                it.text("email").equals(email, ignoreCase = true) && it.text("password") == password
        } ?: return exchange.respond(401, "Invalid email or password", "text/plain")
        exchange.respondJson(buildJsonObject {
            put("token", UUID.randomUUID().toString())
            putJsonObject("user") {
                put("id", user.text("id"))
                put("name", user.text("name"))
                put("email", user.text("email"))
            }
        })
    }

    /** success is false when the office list cannot be read. */
    private fun offices(exchange: HttpExchange, dataDir: File) {
        val offices = readJson(dataDir, "offices.json")?.jsonArray
        exchange.respondJson(buildJsonObject {
            put("success", offices != null)
            put("data", offices ?: JsonArray(emptyList()))
        })
    }

    /** The crops' percentages at the sample point nearest to lat/lon. */
    private fun suitability(exchange: HttpExchange, dataDir: File) {
        val query = exchange.query()
        val lat = query["lat"]?.toDoubleOrNull()
        val lon = query["lon"]?.toDoubleOrNull()
        if (lat == null || lon == null) return exchange.respond(400, "lat and lon are required", "text/plain")
        val data = readJson(dataDir, "suitability.json")!!.jsonObject
        val crops = data["crops"]!!.jsonArray.map { it.jsonObject }
        val point = data["points"]!!.jsonArray.map { it.jsonObject }
            .minBy { distanceKm(lat, lon, it.number("lat"), it.number("lon")) }
        val percents = point["percent"]!!.jsonArray
        exchange.respondJson(buildJsonObject {
            putJsonArray("results") {
                crops.forEachIndexed { i, crop ->
                    add(buildJsonObject {
                        put("key", crop.text("key"))
                        put("label", crop.text("label"))
                        put("percent", percents[i].jsonPrimitive.double)
                    })
                }
            }
        })
    }

    /** Stats and transactions as stored; each month's revenue as its share of the best month. */
    private fun dashboard(exchange: HttpExchange, dataDir: File) {
        val data = readJson(dataDir, "dashboard.json")!!.jsonObject
        val months = data["monthly_revenue"]!!.jsonArray.map { it.jsonObject }
        val best = months.maxOf { it.number("amount") }
        exchange.respondJson(buildJsonObject {
            put("stats", data["stats"]!!)
            putJsonArray("monthly_revenue") {
                months.forEach { month ->
                    val amount = month.number("amount")
                    add(buildJsonObject {
                        put("month", month.text("month"))
                        put("fraction", if (best > 0) amount / best else 0.0)
                        put("display_value", "₹%.1fL".format(amount / 100_000))
                    })
                }
            }
            put("recent_transactions", data["recent_transactions"]!!)
        })
    }

    /** /districts/{KEY}.geojson from the districts folder; 404 for a district it has no file for. */
    private fun district(exchange: HttpExchange, dataDir: File) {
        val name = exchange.requestURI.path.substringAfterLast('/')
        val file = File(dataDir, "districts/$name")
        if (!name.endsWith(".geojson") || !file.isFile) return exchange.respond(404, "No such district", "text/plain")
        exchange.respond(200, file.readText(), "application/geo+json")
    }
}

internal fun readJson(dataDir: File, name: String): JsonElement? =
    File(dataDir, name).takeIf { it.isFile }?.let { Json.parseToJsonElement(it.readText()) }

internal fun JsonObject.text(key: String): String = get(key)?.jsonPrimitive?.content.orEmpty()

internal fun JsonObject.number(key: String): Double = get(key)!!.jsonPrimitive.double

/** Great-circle distance, to pick the nearest known point. */
internal fun distanceKm(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
    val dLat = Math.toRadians(lat2 - lat1)
    val dLon = Math.toRadians(lon2 - lon1)
    val a = Math.sin(dLat / 2).let { it * it } +
        Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2).let { it * it }
    return 2 * 6371.0 * Math.asin(Math.sqrt(a))
}

internal fun HttpExchange.query(): Map<String, String> =
    requestURI.rawQuery.orEmpty().split('&').filter { '=' in it }.associate {
        URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8")
    }

internal fun HttpExchange.respondJson(body: JsonElement, status: Int = 200) =
    respond(status, body.toString(), "application/json")

internal fun HttpExchange.respond(status: Int, body: String, contentType: String) {
    val bytes = body.encodeToByteArray()
    responseHeaders.add("Content-Type", "$contentType; charset=utf-8")
    sendResponseHeaders(status, bytes.size.toLong())
    responseBody.use { it.write(bytes) }
}
