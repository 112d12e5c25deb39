/* Tests of the game socket that the games area serves through core (each request answered with a success envelope). */
package server.games

import com.google.gson.JsonParser
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import server.TestServer

class GameSocketTest {
    private val t = TestServer()

    @After fun close() = t.close()

    @Test fun aGameSocketRequestIsAnswered() {
        val replies = LinkedBlockingQueue<String>()
        val url = t.server.baseUrl.replace("http", "ws") + "game"
        val ws = OkHttpClient().newWebSocket(Request.Builder().url(url).header("token", t.newUser().second).build(), object : WebSocketListener() {
            override fun onMessage(webSocket: WebSocket, text: String) { replies.add(text) }
        })
        ws.send("""{"uri":"game_join","seqid":7,"data":{}}""")
        val reply = JsonParser.parseString(replies.poll(5, TimeUnit.SECONDS) ?: error("no reply")).asJsonObject
        assertEquals(7L, reply.get("seqid").asLong)
        assertEquals(0, reply.getAsJsonObject("data").get("code").asInt)
        ws.close(1000, null)
    }
}
