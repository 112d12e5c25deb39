/*
 * Stand-in for the app's API server (not here): one program on localhost that serves the HTTP API under the base
 * url, the web socket (requests and notifies) and the game socket, with the app's wire, on state kept in memory.
 * okhttp's MockWebServer carries HTTP and the web-socket upgrade; each area registers its handlers in [Routes].
 */
package server.core

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.InetAddress
import java.net.URLDecoder
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

/** A refused call: the envelope's code (the app's `ServerCode`) and message. */
class ApiError(val code: Int, message: String) : Exception(message)

/** The envelope codes that the app handles (`network.data.ServerCode`). */
object Codes {
    const val COMMON_OP_ERROR = 500
    const val TOKEN_EXPIRE = 501
    const val NO_PERMISSION = 502
    const val INVALID_PARAM = 506
    const val NOT_IN_ROOM = 508
    const val INVALID_ROOM_ID = 511
    const val GIFT_INVALID = 517
    const val CURRENCY_NOT_ENOUGH = 518
    const val INVALID_UID = 525
    const val NO_EXIST = 531
    const val NOT_REGISTER = 503
    const val INVALID_VERIFY_CODE = 920
    const val PASSWORD_ERROR = 922
    const val EMAIL_UNREGISTER = 931
    const val GOOGLE_AUTHOR_FAILED = 932
}

/** One HTTP call or socket request: its parameters (query, form fields and JSON body together), headers and caller. */
class Call(
    val server: Server,
    val name: String,
    val params: JsonObject,
    val headers: Map<String, String>,
    val uid: Long?,
    val body: String = "",
) {
    val state: State get() = server.state

    /** The signed-in caller; a call without a known token is refused as an expired token. */
    val me: User get() = uid?.let { state.users[it] } ?: throw ApiError(Codes.TOKEN_EXPIRE, "token expired")

    fun has(name: String): Boolean = params.has(name) && !params.get(name).isJsonNull
    fun str(name: String): String? = params.get(name)?.takeUnless { it.isJsonNull }?.let { if (it.isJsonPrimitive) it.asString else it.toString() }
    fun long(name: String): Long? = str(name)?.toLongOrNull() ?: str(name)?.toDoubleOrNull()?.toLong()
    fun int(name: String): Int? = long(name)?.toInt()
    fun bool(name: String): Boolean? = str(name)?.let { it == "true" || it == "1" }
    fun obj(name: String): JsonObject? = params.get(name)?.takeIf { it.isJsonObject }?.asJsonObject
    fun need(name: String): String = str(name) ?: throw ApiError(Codes.INVALID_PARAM, "missing $name")
    fun needLong(name: String): Long = long(name) ?: throw ApiError(Codes.INVALID_PARAM, "missing $name")
}

/** A handler gives the envelope's data (any Gson-serialisable value), throws [ApiError], or gives a [MockResponse] as it is. */
typealias Handler = Call.() -> Any?

/** The handlers of every area: HTTP by method and path (no leading slash), socket requests by uri. */
class Routes {
    val http = HashMap<String, Handler>()
    val socket = HashMap<String, Handler>()
    fun get(path: String, h: Handler) { http["GET " + path.trimStart('/')] = h }
    fun post(path: String, h: Handler) { http["POST " + path.trimStart('/')] = h }
    /** GET and POST alike (the app declares some calls both ways). */
    fun any(path: String, h: Handler) { get(path, h); post(path, h) }
    fun socket(uri: String, h: Handler) { socket[uri] = h }
    /** A GET of any path that carries the query parameter [name], where no path matches (the web pages' `projectname`). */
    fun getWithQuery(name: String, h: Handler) { http["GET ?$name"] = h }

    /** A path declared with `{name}` segments (Retrofit's @Path) matched against [path]; the segments go into [params]. */
    fun match(method: String, path: String, params: JsonObject): Handler? {
        val parts = path.split('/')
        for ((key, h) in http) {
            if (!key.startsWith("$method ") || '{' !in key) continue
            val pattern = key.removePrefix("$method ").split('/')
            if (pattern.size != parts.size) continue
            if (pattern.indices.all { pattern[it] == parts[it] || pattern[it].startsWith("{") }) {
                pattern.indices.filter { pattern[it].startsWith("{") }
                    .forEach { params.addProperty(pattern[it].trim('{', '}'), URLDecoder.decode(parts[it], "UTF-8")) }
                return h
            }
        }
        return null
    }
}

/** An area of the server: registers its handlers at start. */
interface Area {
    fun register(routes: Routes, server: Server)
}

/** The kinds of file (by extension) that a path of no handler is answered with a placeholder of. */
private val FILE_KINDS = setOf("mp4", "tcmp4", "svga", "png", "jpg")

class Server(val state: State, areas: List<Area> = Areas.all) {
    val gson: Gson = GsonBuilder().disableHtmlEscaping().create()
    val routes = Routes()
    private val web = MockWebServer()
    private val sockets = HashMap<Long, MutableList<WebSocket>>()
    private var notifySeq = 1_000_000L

    /** The server's own address (http://host:port/), for the files that its responses point at. */
    var baseUrl = "http://localhost:8080/"
        private set

    // The hooks that areas set as they register (in init): declared before it, so that their defaults come first.
    /** Called (under the state's lock) when a user comes online, its first socket open; the family area sets it. */
    var onOnline: (Long) -> Unit = {}
    /** The game socket's listener: the games area sets it (a game's own server is not rebuilt). */
    var gameSocket: (Long?) -> WebSocketListener = { object : WebSocketListener() {} }

    init {
        areas.forEach { it.register(routes, this) }
        web.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = handle(request)
        }
    }

    fun start(port: Int) {
        web.start(InetAddress.getByName("localhost"), port)
        baseUrl = "http://localhost:${web.port}/"
    }

    val port: Int get() = web.port

    /** The url of a file that this server serves (a placeholder image, or what was uploaded under that name). */
    fun file(name: String): String = baseUrl + "files/" + name

    /** Stops listening; open sockets are cut first, so the shutdown does not wait on them. */
    fun shutdown() {
        synchronized(sockets) { sockets.values.flatten().forEach { it.close(1001, "server stops") } }
        runCatching { web.shutdown() }
    }

    /** Where [log] also appends its lines (the server's log file), when set. */
    var logFile: java.io.File? = null

    fun log(line: String) {
        val text = "[server] $line"
        println(text)
        logFile?.let { f -> synchronized(this) { f.appendText(text + "\n") } }
    }

    /** What was uploaded under each name that `files/<name>` serves. */
    private val uploads = HashMap<String, Pair<String, ByteArray>>()

    private fun handle(request: RecordedRequest, method: String = request.method ?: ""): MockResponse {
        val url = request.requestUrl ?: return MockResponse().setResponseCode(400)
        // HEAD (the app's downloader asks a file's length first) gets the GET's status and headers, without the body.
        if (method == "HEAD") return handle(request, "GET").let { MockResponse().setStatus(it.status).setHeaders(it.headers) }
        val path = url.encodedPath.trimStart('/')
        val headers = request.headers.toMultimap().mapValues { it.value.firstOrNull() ?: "" }
        val uid = headers["token"]?.let { token -> synchronized(state) { state.tokens[token] } }
        if (request.headers["Upgrade"].equals("websocket", ignoreCase = true)) {
            return when (path) {
                "ws" -> if (uid == null) MockResponse().setResponseCode(401) else MockResponse().withWebSocketUpgrade(AppSocket(uid))
                "game" -> MockResponse().withWebSocketUpgrade(gameSocket(uid))
                else -> MockResponse().setResponseCode(404)
            }
        }
        if (path.startsWith("files/")) return fileResponse(request, path.removePrefix("files/"))
        // The object store (the app's Aliyun OSS; its debug endpoint is this server): the SDK puts an object at its key,
        // signed with a federation token handed out here, and the object is served back at that path.
        if (request.method == "PUT" && request.getHeader("x-oss-security-token") != null) return putObject(request, url.pathSegments.joinToString("/"))
        if (method == "GET" && synchronized(uploads) { url.pathSegments.joinToString("/") in uploads }) return fileResponse(request, url.pathSegments.joinToString("/"))
        val params = JsonObject()
        val handler = routes.http["$method $path"] ?: routes.match(method, path, params)
            ?: url.queryParameterNames.firstNotNullOfOrNull { routes.http["$method ?$it"] }
        if (handler == null) {
            // a file the app asks at a path of its own (an effect movie, an image...): a placeholder of its kind
            if (method == "GET" && path.substringAfterLast('.', "").lowercase() in FILE_KINDS) return fileResponse(request, path)
            log("no handler for $method $path")
            return MockResponse().setResponseCode(404).setBody("no such path: $path")
        }
        val body = request.body.readUtf8()
        url.queryParameterNames.forEach { name ->
            // a repeated name (Retrofit's @Query list) keeps all its values, as an array
            val values = url.queryParameterValues(name)
            if (values.size > 1) params.add(name, com.google.gson.JsonArray().apply { values.forEach { add(it) } })
            else params.addProperty(name, url.queryParameter(name))
        }
        val type = headers["content-type"].orEmpty()
        if (type.startsWith("application/x-www-form-urlencoded")) {
            body.split('&').filter { it.isNotEmpty() }.forEach {
                val (k, v) = (it.split('=', limit = 2) + "").let { p -> p[0] to p[1] }
                params.addProperty(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"))
            }
        } else if (body.isNotBlank() && !type.startsWith("multipart/")) {
            runCatching { JsonParser.parseString(body) }.getOrNull()?.takeIf { it.isJsonObject }
                ?.asJsonObject?.entrySet()?.forEach { (k, v) -> params.add(k, v) }
        }
        val call = Call(this, path, params, headers, uid, body)
        return when (val out = run(call, handler)) {
            is MockResponse -> out
            else -> MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(gson.toJson(out))
        }
    }

    /** `GET files/<name>`: the upload of that name, else a placeholder of its kind; a PUT or POST stores an upload. */
    private fun fileResponse(request: RecordedRequest, name: String): MockResponse {
        if (request.method == "PUT" || request.method == "POST") {
            val type = request.getHeader("Content-Type") ?: "application/octet-stream"
            synchronized(uploads) { uploads[name] = type to request.body.readByteArray() }
            log("upload files/$name (${request.bodySize} bytes)")
            return MockResponse().setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(gson.toJson(envelope(0, "", mapOf("url" to file(name)))))
        }
        val (type, bytes) = synchronized(uploads) { uploads[name] } ?: placeholder(name)
        return MockResponse().setHeader("Content-Type", type).setBody(okio.Buffer().write(bytes))
    }

    /** The security tokens of the object store's keys that `oss/federation_token` handed out. */
    val objectTokens = HashSet<String>()

    /** An object put by the storage SDK: kept under its key when its token was handed out, else refused as OSS does. */
    private fun putObject(request: RecordedRequest, key: String): MockResponse {
        if (synchronized(state) { request.getHeader("x-oss-security-token") !in objectTokens }) {
            log("object upload $key refused: unknown security token")
            return MockResponse().setResponseCode(403).setHeader("Content-Type", "application/xml")
                .setBody("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>InvalidSecurityToken</Code>" +
                    "<Message>The security token you provided is invalid.</Message><RequestId>$key</RequestId></Error>")
        }
        val type = request.getHeader("Content-Type") ?: "application/octet-stream"
        val bytes = request.body.readByteArray()
        synchronized(uploads) { uploads[key] = type to bytes }
        log("object upload $key (${bytes.size} bytes)")
        return MockResponse().setHeader("ETag", "\"${bytes.contentHashCode()}\"").setHeader("x-oss-request-id", key)
    }

    /** The object store's short reference "bucket/key" of a stored object (kept at that path) as its address here; any other value as it is. */
    fun objectUrl(ref: String): String = if (synchronized(uploads) { ref in uploads }) baseUrl + ref else ref

    /** A placeholder of the kind that the name's extension asks: the movie (mp4, tcmp4) or SVGA of this program's resources, else a PNG. */
    private fun placeholder(name: String): Pair<String, ByteArray> {
        // a .tcmp4 (the app's own movie kind) is answered with the movie
        val kind = name.substringAfterLast('.', "").lowercase().removePrefix("tc")
        val bytes = Server::class.java.getResourceAsStream("/placeholder.$kind")?.use { it.readBytes() }
        return if (bytes == null) "image/png" to placeholderPng(name) else (if (kind == "mp4") "video/mp4" else "application/octet-stream") to bytes
    }

    /** A small solid-colour PNG, its colour from the name's hash (the same name gives the same picture). */
    private fun placeholderPng(name: String): ByteArray {
        val image = java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_RGB)
        val rgb = (name.hashCode() and 0xFFFFFF) or 0x404040
        for (x in 0 until 64) for (y in 0 until 64) image.setRGB(x, y, rgb)
        return java.io.ByteArrayOutputStream().also { javax.imageio.ImageIO.write(image, "png", it) }.toByteArray()
    }

    /** Runs a handler under the state's lock; its data, or an [ApiError], becomes the envelope. */
    private fun run(call: Call, handler: Handler): Any {
        return try {
            val data = synchronized(state) { handler(call) }
            if (data is MockResponse) data else envelope(0, "", data)
        } catch (e: ApiError) {
            log("${call.name} refused ${e.code}: ${e.message}")
            envelope(e.code, e.message ?: "", null)
        }
    }

    fun envelope(code: Int, message: String, data: Any?): JsonObject = JsonObject().apply {
        addProperty("code", code)
        addProperty("message", message)
        add("data", if (data == null) JsonNull.INSTANCE else gson.toJsonTree(data))
    }

    /** Pushes a notify to every socket of that user (none when the user is offline). */
    fun push(uid: Long, uri: String, data: Any?) {
        val frame = synchronized(sockets) {
            notifySeq++
            JsonObject().apply {
                addProperty("uri", uri)
                addProperty("seqid", notifySeq)
                add("data", if (data == null) JsonObject() else gson.toJsonTree(data))
            }.toString()
        }
        val list = synchronized(sockets) { sockets[uid]?.toList().orEmpty() }
        list.forEach { it.send(frame) }
        log("notify $uri -> $uid (${list.size} sockets)")
    }

    fun push(uids: Collection<Long>, uri: String, data: Any?) = uids.forEach { push(it, uri, data) }

    /** Pushes a notify to everyone in the room. */
    fun pushRoom(roomId: Long, uri: String, data: Any?) = push(state.presence.members(roomId), uri, data)

    fun isOnline(uid: Long): Boolean = socketCount(uid) > 0

    /** How many sockets of that user are open. */
    fun socketCount(uid: Long): Int = synchronized(sockets) { sockets[uid]?.size ?: 0 }

    /** The app's web socket: requests `{uri, seqid, data}` answered `{uri, seqid, data: envelope}`; notifies pushed. */
    private inner class AppSocket(val uid: Long) : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            val first = synchronized(sockets) { sockets.getOrPut(uid) { mutableListOf() }.run { add(webSocket); size == 1 } }
            log("socket open for $uid")
            if (first) synchronized(state) { onOnline(uid) }
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            val msg = runCatching { JsonParser.parseString(text).asJsonObject }.getOrNull() ?: return
            val uri = msg.get("uri")?.asString ?: return
            val seqId = msg.get("seqid")?.asLong ?: 0L
            val data = msg.get("data")?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()
            val handler = routes.socket[uri]
            val reply = if (handler == null) {
                log("socket: no handler for $uri")
                envelope(Codes.COMMON_OP_ERROR, "unknown uri $uri", null)
            } else {
                run(Call(this@Server, uri, data, emptyMap(), uid), handler) as JsonElement
            }
            webSocket.send(JsonObject().apply {
                addProperty("uri", uri)
                addProperty("seqid", seqId)
                add("data", reply)
            }.toString())
        }

        // the client closes (a logout): the close is answered, and the socket is dropped as a broken one is
        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) { webSocket.close(1000, null); drop(webSocket) }
        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) = drop(webSocket)
        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) = drop(webSocket)
        private fun drop(webSocket: WebSocket) {
            synchronized(sockets) { sockets[uid]?.remove(webSocket) }
        }
    }
}
