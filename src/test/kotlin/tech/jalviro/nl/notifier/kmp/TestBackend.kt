package tech.jalviro.nl.notifier.kmp

import java.io.File
import java.nio.file.Files
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.module.Module
import stubs.server.StubServer
import tech.jalviro.nl.notifier.kmp.core.network.di.NetworkModule

/** Starts the server stand-in once, on a free port, and points the program's settings at it. */
object TestBackend {
    private val server = StubServer.start(0, File("stubs/server/data"))
    val apiUrl = "http://127.0.0.1:${server.address.port}/"

    init {
        System.setProperty("notifier.api.url", apiUrl)
        System.setProperty("notifier.weather.url", apiUrl + "weather/forecast")
        System.setProperty("notifier.geo.url", apiUrl)
    }

    fun koin(vararg modules: Module): Koin = startKoin { modules(NetworkModule, *modules) }.koin

    /** Runs [block] with the API setting pointing at a stand-in that has no data files. */
    fun withoutData(block: () -> Unit) {
        val empty = StubServer.start(0, Files.createTempDirectory("no-data").toFile())
        System.setProperty("notifier.api.url", "http://127.0.0.1:${empty.address.port}/")
        try {
            block()
        } finally {
            System.setProperty("notifier.api.url", apiUrl)
            empty.stop(0)
        }
    }
}
