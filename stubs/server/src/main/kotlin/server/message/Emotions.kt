/*
 * The API server stand-in's message area: room emotions (EmotionApi). The emotion packages (seed "message.emotions",
 * grouped by kind), their versions, one emotion by id, sending an emotion in a room (a dice-like emotion rolls its
 * value in [randomBegin, randomEnd]; a priced one costs the sender coins) broadcast to the room as EMOTION_BROADCAST,
 * LUCKY_EMOTION_BROADCAST (lucky-number scene) or URI_GAME_SPY_EMOTION_BROADCAST (game prank scene), and the
 * sticker unlock progress by gifts given ([giftGiven], for the gift area), whose unlock pushes
 * STICKER_PACK_UNLOCK_EVENT to the giver.
 */
package server.message

import kotlin.random.Random
import server.core.ApiError
import server.core.Codes
import server.core.Routes
import server.core.Server

const val EMOTION_BROADCAST = "EMOTION_BROADCAST"
const val LUCKY_EMOTION_BROADCAST = "LUCKY_EMOTION_BROADCAST"
const val GAME_SPY_EMOTION_BROADCAST = "URI_GAME_SPY_EMOTION_BROADCAST"
const val STICKER_PACK_UNLOCK_EVENT = "STICKER_PACK_UNLOCK_EVENT"
/** SendEmotionScene values that have their own broadcast. */
private const val SCENE_LUCKY_NUMBER = 3
private const val SCENE_GAME_PRANK = 5
/** How long an unlocked sticker stays unlocked (days), and in ms. */
private const val UNLOCK_DAYS = 7
private const val UNLOCK_TTL = UNLOCK_DAYS * 24L * 3600 * 1000

/** An emotion as seeded: id, name, kind (its package), type (1 svga), version, dice range and price in coins. */
class Emotion(val id: Int, val name: String, val kind: Int, val type: Int, val version: Int, val randomBegin: Int?, val randomEnd: Int?, val price: Int)

/** A sticker that unlocks once its giver has given [condition] of the gift [giftId]. */
class StickerUnlock(val emotionId: Int, val giftId: Long, val condition: Int)

class Emotions(private val server: Server) {
    val emotions = LinkedHashMap<Int, Emotion>()
    private val unlocks = ArrayList<StickerUnlock>()
    /** Per (uid, emotionId): gifts given toward the unlock, and when it was unlocked. */
    private val given = HashMap<Pair<Long, Int>, Int>()
    private val unlockedAt = HashMap<Pair<Long, Int>, Long>()

    fun seed() {
        val seed = server.state.seedOf("message")
        seed.getAsJsonArray("emotions")?.forEach {
            val e = it.asJsonObject
            fun int(name: String) = e.get(name)?.asInt
            val id = int("id")!!
            emotions[id] = Emotion(id, e.get("name").asString, int("kind") ?: 0, int("type") ?: 1, int("version") ?: 1, int("randomBegin"), int("randomEnd"), int("price") ?: 0)
        }
        seed.getAsJsonArray("stickerUnlocks")?.forEach {
            val u = it.asJsonObject
            unlocks.add(StickerUnlock(u.get("emotionId").asInt, u.get("giftId").asLong, u.get("condition").asInt))
        }
    }

    /** The emotion as the app reads it (EmotionInfo); its icon and animation are files this server serves. */
    private fun info(e: Emotion) = mapOf(
        "iconUrl" to server.file("emotion_${e.id}.png"), "name" to e.name, "packageUrl" to server.file("emotion_${e.id}.svga"),
        "randomBegin" to e.randomBegin, "randomEnd" to e.randomEnd, "resourceId" to e.id, "sort" to e.id, "status" to 0,
        "type" to e.type, "version" to e.version, "resultDuration" to 3, "duration" to 3, "kind" to e.kind, "price" to e.price,
    )

    /** Counts gifts [uid] gave of [giftId]; a sticker reaching its condition unlocks and the giver is told. */
    fun giftGiven(uid: Long, giftId: Long, count: Int) {
        unlocks.filter { it.giftId == giftId }.forEach { u ->
            val key = uid to u.emotionId
            val n = (given[key] ?: 0) + count
            given[key] = n
            if (n >= u.condition && key !in unlockedAt) {
                unlockedAt[key] = System.currentTimeMillis()
                val e = emotions[u.emotionId]
                server.push(uid, STICKER_PACK_UNLOCK_EVENT, mapOf(
                    "seqId" to server.state.nextId(), "uid" to uid, "userName" to (server.state.users[uid]?.nickname ?: ""),
                    "emojiId" to u.emotionId, "emojiName" to e?.name, "emojiIconUrl" to e?.let { server.file("emotion_${it.id}.png") },
                    "effectUrl" to e?.let { server.file("emotion_${it.id}.svga") }, "ttl" to UNLOCK_TTL / 1000, "giftId" to giftId,
                ))
            }
        }
    }

    fun register(routes: Routes) {
        routes.get("config/getEmotionConfigById") {
            val e = emotions[int("emotionId") ?: -1] ?: throw ApiError(Codes.NO_EXIST, "no such emotion")
            info(e)
        }
        // The emotions whose version differs from the one the device holds (configVersion).
        routes.post("config/getEmotionConfig") {
            val held = params.getAsJsonArray("configVersion")?.associate {
                it.asJsonObject.get("resourceId").asInt to it.asJsonObject.get("version").asInt
            }.orEmpty()
            mapOf("updateConfigDetais" to emotions.values.filter { held[it.id] != it.version }.map { info(it) })
        }
        routes.post("config/getEmotionConfig/groupByKind") {
            emotions.values.groupBy { it.kind }.map { (kind, list) ->
                mapOf(
                    "emotionList" to list.map { info(it) }, "kind" to kind, "kindUrl" to server.file("emotion_kind_$kind.png"),
                    "cpType" to false, "minCpLevel" to 0, "disable" to false, "mark" to 0,
                )
            }
        }
        // Sends an emotion in the caller's room to everyone there.
        routes.post("room/emotion") {
            val roomId = needLong("roomId")
            if (state.presence.roomOf(me.uid) != roomId) throw ApiError(Codes.NOT_IN_ROOM, "not in the room")
            val e = emotions[int("emotionId") ?: -1] ?: throw ApiError(Codes.NO_EXIST, "no such emotion")
            if (me.coins < e.price) throw ApiError(Codes.CURRENCY_NOT_ENOUGH, "not enough coins")
            me.coins -= e.price
            val value = if (e.randomBegin != null && e.randomEnd != null) Random.nextInt(e.randomBegin, e.randomEnd + 1) else 0
            val scene = int("useScene") ?: 0
            val notify = mapOf(
                "roomId" to roomId, "fromUid" to me.uid, "emotionId" to e.id, "randomValue" to value,
                "seqid" to (long("seqid") ?: 0L), "useScene" to scene, "price" to e.price, "userInfo" to server.userInfo(me.uid),
            )
            val uri = when (scene) {
                SCENE_LUCKY_NUMBER -> LUCKY_EMOTION_BROADCAST
                SCENE_GAME_PRANK -> GAME_SPY_EMOTION_BROADCAST
                else -> EMOTION_BROADCAST
            }
            server.pushRoom(roomId, uri, notify)
            null
        }
        // The caller's unlock progress of each sticker that gifts unlock.
        routes.post("gamePlatform/activity/gift/getGiftProgress") {
            val uid = long("uid")?.takeIf { it > 0 } ?: me.uid
            val now = System.currentTimeMillis()
            unlocks.map { u ->
                val key = uid to u.emotionId
                val at = unlockedAt[key]
                val left = at?.let { (it + UNLOCK_TTL - now).coerceAtLeast(0) } ?: 0L
                mapOf(
                    "emotionId" to u.emotionId, "giftId" to u.giftId, "giftStatus" to 0, "numberGiven" to (given[key] ?: 0),
                    "unlockCondition" to u.condition, "rewardGrantedTime" to UNLOCK_DAYS,
                    "expireTimeLeft" to left / 1000, "locked" to (left == 0L),
                )
            }
        }
    }
}
