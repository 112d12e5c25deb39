/*
 * The API server stand-in's web area: the operational configs that the web jobs and banners read (their urls point at
 * this server), rewards and events (sign-in chest, a room's CP activity, the CP board), the music library and the
 * room's YouTube list; each part in its own file, their state per server here.
 */
package server.web

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import okhttp3.mockwebserver.MockResponse
import server.core.Area
import server.core.Call
import server.core.Routes
import server.core.Server
import server.room.MicRoutes
import server.room.RoomArea

/** One server's web-area state. */
class WebState(val server: Server) {
    val configs = Configs(server)
    val events = Events(server)
    val media = Media(server)
}

object WebArea : Area {
    /** The area's state on [server] (the room area reads a room's video from it; the wallet and games feed it). */
    fun of(server: Server): WebState = server.state.area(WebArea) { WebState(server) }

    override fun register(routes: Routes, server: Server) {
        val s = of(server)
        s.configs.register(routes)
        s.events.register(routes)
        s.media.register(routes)
        // A room's video changed: it goes into the room's mode info (RoomMicModeInfo's videoInfo) and the room area's
        // MIC_PUSH tells the room.
        s.media.onVideoChanged = { roomId ->
            RoomArea.rooms(server.state)[roomId]?.let { it.modeInfo.add("videoInfo", s.media.videos[roomId]); MicRoutes.pushMic(server, it) }
        }
        // The web pages that the seed's links ("web/...") open: a plain page each (the H5 pages are not rebuilt). The app
        // loads "web/<page>[/<resource>]" at the address its redirect builds (WebUrlRedirectUtil): "<resource>?projectname=
        // <page>", "index" or "" in place of a page's own resource; the page is named "<page>[/<resource>]".
        routes.get("web/{page}") { page(need("page")) }
        routes.getWithQuery("projectname") { page(listOf(need("projectname"), name).filter { it != "" && it != "index" }.joinToString("/")) }
        // The super admin's page (the Me tab's Super admin item, WebUrlConfig.superAdminOrderUrl): its link opens the app's
        // user penalty page by the app's deep link (wenext://lama/<route>), which the web view hands to RouterDeepLinkActivity.
        routes.get("super_admin/order_manage") { page(name, "<a href=\"wenext://lama/super_admin/user_penalty\">Penalize a user</a>") }
        // The pages that WebUrlConfig builds on the server's address with no projectname (lady, gift wishes, couple rules,
        // world cup, couple rank): a plain page each.
        listOf("lady", "gift_wishes", "couple_rules", "world_cup", "couple_rank").forEach { routes.get(it) { page(name) } }
    }
}

/** The plain page of that name (with [links], if any), logged as served. */
private fun Call.page(title: String, links: String = ""): MockResponse {
    val page = title.filter { it.isLetterOrDigit() || it == '_' || it == '-' || it == '/' }
    server.log("GET /$name 200: web page $page")
    return MockResponse().setHeader("Content-Type", "text/html; charset=utf-8").setBody("<html><body><h1>$page</h1>$links</body></html>")
}

/** A seed value with its paths under this server ("files/...", "web/...") made urls of this server. */
fun Server.served(e: JsonElement): JsonElement = when {
    e.isJsonObject -> JsonObject().also { o -> e.asJsonObject.entrySet().forEach { (k, v) -> o.add(k, served(v)) } }
    e.isJsonArray -> JsonArray().also { a -> e.asJsonArray.forEach { a.add(served(it)) } }
    e.isJsonPrimitive && e.asJsonPrimitive.isString && (e.asString.startsWith("files/") || e.asString.startsWith("web/")) ->
        JsonPrimitive(baseUrl + e.asString)
    else -> e
}
