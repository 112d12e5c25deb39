/* Test helper: the server on a free port, with the app's wire (HTTP envelope, socket frames) spoken from a test. */
package server

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.Closeable
import java.util.UUID
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import server.core.Server
import server.core.State
import server.core.User

class TestServer : Closeable {
    val server = Server(State.fromResource()).also { it.start(0) }
    val state: State get() = server.state
    private val client = OkHttpClient()
    private val url get() = server.baseUrl

    /** A registered user with a token, made on the server's state as a sign-in would. */
    fun newUser(coins: Long = 0): Pair<User, String> = synchronized(state) {
        val user = User(state.nextId(), nickname = "user", coins = coins, registered = true)
        state.users[user.uid] = user
        val token = UUID.randomUUID().toString()
        state.tokens[token] = user.uid
        user to token
    }

    /** POST with a JSON body (Retrofit's @Body); gives the envelope. */
    fun post(path: String, json: Any = JsonObject(), token: String? = null): JsonObject =
        call(Request.Builder().url(url + path).post(server.gson.toJson(json).toRequestBody("application/json".toMediaType())), token)

    /** POST with form fields (Retrofit's @Field). */
    fun form(path: String, fields: Map<String, Any>, token: String? = null): JsonObject =
        call(Request.Builder().url(url + path).post(FormBody.Builder().apply { fields.forEach { (k, v) -> add(k, v.toString()) } }.build()), token)

    /** GET with query parameters (Retrofit's @Query). */
    fun get(path: String, query: Map<String, Any> = emptyMap(), token: String? = null): JsonObject {
        val u = okhttp3.HttpUrl.Builder().scheme("http").host("localhost").port(server.port).addPathSegments(path)
        query.forEach { (k, v) -> u.addQueryParameter(k, v.toString()) }
        return call(Request.Builder().url(u.build()), token)
    }

    private fun call(b: Request.Builder, token: String?): JsonObject {
        token?.let { b.header("token", it) }
        client.newCall(b.build()).execute().use { return JsonParser.parseString(it.body!!.string()).asJsonObject }
    }

    /** A file the server serves at [url]: its content type and bytes. */
    fun file(url: String): Pair<String?, ByteArray> =
        client.newCall(Request.Builder().url(url).build()).execute().use { it.header("Content-Type") to it.body!!.bytes() }

    /** The app's web socket for that token. */
    fun socket(token: String) = Socket(token)

    inner class Socket(token: String) : WebSocketListener(), Closeable {
        private val frames = LinkedBlockingQueue<JsonObject>()
        private val opened = LinkedBlockingQueue<Boolean>()
        private var seq = 0L
        private val uid = synchronized(state) { state.tokens[token] }!!
        private val before = server.socketCount(uid)
        private val ws: WebSocket = client.newWebSocket(Request.Builder().url(url.replace("http", "ws") + "ws").header("token", token).build(), this)

        init {
            check(opened.poll(5, TimeUnit.SECONDS) == true) { "socket not opened" }
            // the server registers the socket in its own onOpen, which may come after the client's
            val deadline = System.currentTimeMillis() + 5000
            while (server.socketCount(uid) <= before && System.currentTimeMillis() < deadline) Thread.sleep(5)
        }

        override fun onOpen(webSocket: WebSocket, response: Response) { opened.add(true) }
        override fun onMessage(webSocket: WebSocket, text: String) { frames.add(JsonParser.parseString(text).asJsonObject) }

        /** Sends a request as NetworkService does and gives the reply's envelope. */
        fun request(uri: String, data: Any = JsonObject()): JsonObject {
            val seqId = ++seq
            val d = server.gson.toJsonTree(data).asJsonObject.apply { addProperty("seqid", seqId) }
            ws.send(JsonObject().apply { addProperty("uri", uri); add("data", d); addProperty("seqid", seqId) }.toString())
            while (true) {
                val f = frames.poll(5, TimeUnit.SECONDS) ?: error("no reply to $uri")
                if (f.get("uri").asString == uri && f.get("seqid").asLong == seqId) return f.getAsJsonObject("data")
                frames.add(f)
            }
        }

        /** The next notify with that uri (its data), waiting up to 5 s; null when none comes. */
        fun notify(uri: String): JsonObject? {
            val deadline = System.currentTimeMillis() + 5000
            val skipped = mutableListOf<JsonObject>()
            try {
                while (true) {
                    val f = frames.poll(deadline - System.currentTimeMillis(), TimeUnit.MILLISECONDS) ?: return null
                    if (f.get("uri").asString == uri && f.get("seqid").asLong >= 1_000_000L) return f.getAsJsonObject("data")
                    skipped.add(f)
                }
            } finally { frames.addAll(skipped) }
        }

        override fun close() { ws.close(1000, null) }
    }

    override fun close() = server.shutdown()
}
