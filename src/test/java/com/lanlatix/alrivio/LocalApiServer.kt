package com.lanlatix.alrivio

import com.google.gson.Gson
import com.lanlatix.frame.network.NetworkService
import com.sun.net.httpserver.HttpServer
import converter.ProtocolConverterFactory
import retrofit2.Retrofit
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList

/**
 * A local server in place of the app's API server (which is not here): [serve] answers a path with a body;
 * [install] points the HTTP APIs the app's network service makes from then on at it (Retrofit with the app's
 * converter, as the API tests build it); [close] puts the service back and stops the server. [asked] lists the paths asked.
 */
class LocalApiServer : AutoCloseable {
    private val server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
    private val retrofitField = NetworkService::class.java.getDeclaredField("protocolRetrofit\$delegate").apply { isAccessible = true }
    private var saved: Any? = null
    val asked = CopyOnWriteArrayList<String>()
    /** The request bodies the server got, in order. */
    val bodies = CopyOnWriteArrayList<String>()

    fun serve(path: String, body: String) = apply {
        server.createContext(path) { exchange ->
            asked.add(exchange.requestURI.path)
            bodies.add(exchange.requestBody.readBytes().decodeToString())
            val bytes = body.toByteArray()
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
    }

    fun install() = apply {
        server.start()
        val retrofit = Retrofit.Builder().baseUrl("http://localhost:${server.address.port}/")
            .addConverterFactory(ProtocolConverterFactory.create(Gson())).build()
        saved = retrofitField.get(App.instance.networkService)
        retrofitField.set(App.instance.networkService, lazyOf(retrofit))
    }

    override fun close() {
        saved?.let { retrofitField.set(App.instance.networkService, it) }
        server.stop(0)
    }
}
