/*
 * The API server stand-in's web area, its media: the music library (the hot list, search, a user's list kept by what
 * they download) and the room's YouTube list (a search over the seed's videos; playing needs YouTube itself) with the
 * video status that the room's owner syncs.
 */
package server.web

import com.google.gson.JsonObject
import server.core.ApiError
import server.core.Codes
import server.core.Routes
import server.core.Server

class Media(private val server: Server) {
    private val state = server.state
    private val seed get() = state.seedOf("web")
    private val downloads = HashMap<Long, Int>()
    /** Each user's music list (what they downloaded), in order. */
    private val myMusic = HashMap<Long, MutableList<Long>>()
    /** A video room's status as its owner last synced it (YoutubeVideoInfo), by room id. */
    val videos = HashMap<Long, JsonObject>()
    /** Called when a room's video changed (the room area pushes its MIC_PUSH with the video in the mode info). */
    var onVideoChanged: ((roomId: Long) -> Unit)? = null

    private fun songs() = seed.getAsJsonArray("music")?.map { it.asJsonObject }.orEmpty()

    /** A song as the app's MusicItem, its file served by this server. */
    private fun item(o: JsonObject): Map<String, Any?> {
        val id = o.get("id").asLong
        return mapOf("id" to id, "albumId" to 0L, "albumName" to "", "name" to o.get("name").asString, "artist" to o.get("artist").asString,
            "duration" to o.get("duration").asInt, "albumExist" to false, "url" to server.file("music_$id.mp3"),
            "uploaderName" to "", "uploadedByMe" to false)
    }

    private fun song(id: Long) = songs().firstOrNull { it.get("id").asLong == id } ?: throw ApiError(Codes.NO_EXIST, "no such music")

    fun register(routes: Routes) {
        routes.get("music/hot_list") {
            val offset = (long("offset") ?: 0L).toInt().coerceAtLeast(0)
            val page = songs().sortedByDescending { downloads[it.get("id").asLong] ?: 0 }.drop(offset).take(int("limit") ?: 100)
            mapOf("nextOffset" to offset + page.size, "musicList" to page.map { item(it) })
        }

        routes.get("music/my_list") {
            val list = myMusic[me.uid].orEmpty().map { item(song(it)) }
            mapOf("nextOffset" to list.size, "musicList" to list)
        }

        // Songs whose name holds a keyword or whose singer holds the singer asked (the app sends its query as both).
        routes.post("music/search") {
            val words = params.getAsJsonArray("keywords")?.map { it.asString.trim() }?.filter { it.isNotEmpty() }.orEmpty()
            val singer = str("singer")?.trim().orEmpty()
            val found = songs().filter { s ->
                words.any { s.get("name").asString.contains(it, ignoreCase = true) } ||
                    (singer.isNotEmpty() && s.get("artist").asString.contains(singer, ignoreCase = true))
            }
            mapOf("nextOffset" to found.size, "musicList" to found.map { item(it) })
        }

        routes.post("music/report_download") {
            val id = needLong("musicId")
            song(id)
            val list = myMusic.getOrPut(me.uid) { mutableListOf() }
            if (id !in list) { list.add(id); downloads.merge(id, 1, Int::plus) }
            null
        }

        routes.post("music/remove") {
            if (myMusic[me.uid]?.remove(needLong("musicId")) != true) throw ApiError(Codes.NO_EXIST, "not in your list")
            null
        }

        // The seed's videos whose name holds the keyword, a page at a time (the token is the next index).
        routes.post("youtube/video_list") {
            val keyword = str("keyword")?.trim().orEmpty()
            val from = str("pageToken")?.toIntOrNull() ?: 0
            val size = (int("pageSize") ?: 20).coerceAtLeast(1)
            val found = seed.getAsJsonArray("videos")?.map { it.asJsonObject }.orEmpty()
                .filter { keyword.isEmpty() || it.get("videoName").asString.contains(keyword, ignoreCase = true) }
            val page = found.drop(from).take(size).map {
                val id = it.get("videoId").asString
                mapOf("videoId" to id, "videoName" to it.get("videoName").asString, "videoImg" to server.file("video_$id.png"),
                    "videoDuration" to it.get("videoDuration").asFloat)
            }
            mapOf("nextPageToken" to (from + page.size).takeIf { it < found.size }?.toString(), "videoList" to page)
        }

        // The owner of a video room syncs what plays (video, progress, status); the server stamps its time of the sync
        // (videoPlayTs; the room area stamps serverTs on each answer and push).
        routes.post("room/video/sync_status") {
            val roomId = needLong("roomId")
            if (roomId != me.uid) throw ApiError(Codes.NO_PERMISSION, "not the room's owner")
            val info = obj("videoInfo") ?: throw ApiError(Codes.INVALID_PARAM, "missing videoInfo")
            info.addProperty("videoPlayTs", System.currentTimeMillis())
            videos[roomId] = info
            onVideoChanged?.invoke(roomId)
            null
        }
    }
}
