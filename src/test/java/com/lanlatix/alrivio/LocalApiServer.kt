package com.lanlatix.alrivio

import com.google.gson.Gson
import com.lanlatix.frame.network.NetworkService
import com.sun.net.httpserver.HttpServer
import converter.ProtocolConverterFactory
import okhttp3.OkHttpClient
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
        saved = retrofitField.get(App.instance.networkService)
        val app = (saved as Lazy<*>).value as Retrofit
        val local = "http://localhost:${server.address.port}/"
        val client = OkHttpClient()
        // An app singleton that made its API meanwhile keeps this Retrofit: once closed, its calls go where the
        // app's own would, through the app's client, and not to this stopped server.
        val retrofit = Retrofit.Builder().baseUrl(local)
            .callFactory { request ->
                if (!closed) client.newCall(request)
                else app.callFactory().newCall(request.newBuilder().url(request.url.toString().replaceFirst(local, app.baseUrl().toString())).build())
            }
            .addConverterFactory(ProtocolConverterFactory.create(Gson())).build()
        retrofitField.set(App.instance.networkService, lazyOf(retrofit))
    }

    @Volatile
    private var closed = false

    override fun close() {
        closed = true
        saved?.let { retrofitField.set(App.instance.networkService, it) }
        server.stop(0)
    }
}
