/*
 * The API server stand-in's games area: the game socket (ws://localhost:8080/game). The games' engines and their own
 * servers are not rebuilt; this accepts a game's connection and answers each frame that carries a seqid with an empty
 * success envelope, so the page's code runs on.
 */
package server.games

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import server.core.Server

internal object GameSocket {
    fun listener(server: Server, uid: Long?): WebSocketListener = object : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) = server.log("game socket open for $uid")

        override fun onMessage(webSocket: WebSocket, text: String) {
            val msg = runCatching { JsonParser.parseString(text).asJsonObject }.getOrNull() ?: return
            if (!msg.has("seqid")) return
            webSocket.send(JsonObject().apply {
                msg.get("uri")?.let { add("uri", it) }
                add("seqid", msg.get("seqid"))
                add("data", server.envelope(0, "", null))
            }.toString())
        }
    }
}
