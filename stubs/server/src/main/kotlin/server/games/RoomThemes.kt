/*
 * The API server stand-in's games area: the room themes of the caller's own room (room/roomThemes and the add,
 * update and delete calls). The seed's themes and the room's uploaded ones (under review); one theme is in use.
 */
package server.games

import server.core.ApiError
import server.core.Call
import server.core.Codes
import server.core.Routes
import server.core.Server
import server.core.State

internal class RoomTheme(val id: Int, val type: Int, val image: String, val custom: Boolean)

object RoomThemes {
    private const val IN_USE = 1
    private const val UNDER_REVIEW = 1

    private class Store {
        /** Each room owner's uploaded themes. */
        val custom = HashMap<Long, MutableList<RoomTheme>>()
        val inUse = HashMap<Long, Int>()
    }

    private fun of(state: State) = Stores.of(state, "roomThemes") { Store() }

    private fun Call.themes(owner: Long): List<RoomTheme> {
        val seeded = state.seedOf("games").getAsJsonObject("b")?.getAsJsonArray("themes")?.map {
            val o = it.asJsonObject
            RoomTheme(o.get("themeId").asInt, o.get("type")?.asInt ?: 0, server.file(o.get("image").asString), false)
        }.orEmpty()
        return seeded + of(state).custom[owner].orEmpty()
    }

    private fun Call.list(owner: Long): List<Map<String, Any>> {
        val used = of(state).inUse[owner] ?: 0
        return themes(owner).map {
            mapOf("themeId" to it.id, "status" to if (it.id == used) IN_USE else 0, "type" to it.type, "themeImg" to it.image,
                "remainingTime" to 0, "previewUrl" to it.image, "locked" to false, "userLevelMin" to 0, "custom" to it.custom,
                "approvalStatus" to if (it.custom) UNDER_REVIEW else 0)
        }
    }

    internal fun register(routes: Routes, server: Server) {
        routes.get("room/roomThemes") { list(me.uid) }
        routes.post("room/addCydeLia") {
            val url = need("themeUrl")
            of(state).custom.getOrPut(me.uid) { mutableListOf() }.add(RoomTheme(state.nextId().toInt(), 0, url, true))
            list(me.uid)
        }
        // Puts a theme in use (status 1) or back to the default (status 0).
        routes.post("room/updateCydeLia") {
            val id = int("themeId") ?: throw ApiError(Codes.INVALID_PARAM, "missing themeId")
            val theme = themes(me.uid).firstOrNull { it.id == id } ?: throw ApiError(Codes.NO_EXIST, "no such theme")
            if (theme.custom) throw ApiError(Codes.NO_PERMISSION, "theme under review")
            if (int("status") == IN_USE) of(state).inUse[me.uid] = id else if (of(state).inUse[me.uid] == id) of(state).inUse.remove(me.uid)
            true
        }
        // The body is the theme id alone.
        routes.post("room/delCydeLia") {
            val id = body.trim().toIntOrNull() ?: throw ApiError(Codes.INVALID_PARAM, "missing theme id")
            if (of(state).custom[me.uid]?.removeIf { it.id == id } != true) throw ApiError(Codes.NO_EXIST, "no such uploaded theme")
            null
        }
    }
}
