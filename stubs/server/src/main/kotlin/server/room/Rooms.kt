/*
 * The API server stand-in's room area: the rooms kept in memory (owner, settings, seats, mic queue, chat switches,
 * admins and their privileges, kicks, contributions) and the wire shapes the app reads of them. Who is in which room
 * is `state.presence`; other areas reach a room through `RoomArea.rooms(state)`.
 */
package server.room

import com.google.gson.JsonObject
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import server.core.Server
import server.core.State
import server.games.RoomGames
import server.profile.Profiles

/** One mic seat: who sits there (0 for nobody), its status (0 normal, 1 locked, 2 muted), since when. */
class Seat(var uid: Long = 0L, var status: Int = 0, var onTs: Long = 0L)

/** A room. Its id is its owner's uid (one room per user, as the app's room/myroom and entrance notifies take it). */
class Room(val id: Long, var name: String, var cover: String) {
    val owner: Long get() = id
    var notice = ""
    /** Empty: no password. */
    var password = ""
    val admins = LinkedHashSet<Long>()
    /** Per admin: privilege type (the app's AdminPermissionSetting) -> allowed; unset types are allowed. */
    val adminPrivileges = HashMap<Long, MutableMap<Int, Boolean>>()
    /** Users put out of the room by a kick: they cannot join again. */
    val kicked = HashSet<Long>()
    /** Room settings by the app's GlobalConfigType value (on-mic mode 34, PK setting 37, ...). */
    val configs = HashMap<Int, String>()

    /** The mic mode (what the room plays: 0 chat, 1 video...) and the seat layout (8, 9, 12, 15, 20, 100). */
    var micMode = 0
    /** The mode's own settings as the owner set them (videoInfo, probabilityGameInfo...): RoomMicModeInfo's other fields. */
    var modeInfo = JsonObject()
    var layout = 8
    var micVersion = 1L
    val seats = sortedMapOf<Int, Seat>()
    /** The owner sits in the owner seat (index 127). */
    var ownerOnMic = false
    /** Users who applied for a seat, in order. */
    val queue = LinkedHashSet<Long>()
    /** Seat invitations: invited uid -> seat index. */
    val invites = HashMap<Long, Int>()

    /** Public chat: its switch (the app's ChatOperate value 0 open, 1 closed, 5 seats and admins only) and muted users. */
    var textSwitch = 0
    val textMuted = HashSet<Long>()

    /** Coins given in this room: day (yyyyMMdd) -> uid -> coins. */
    val contributions = HashMap<String, HashMap<Long, Long>>()
    /** Coins given in the room while it is a wedding room (the wedding red packet's value). */
    var weddingCoins = 0L
    /** The owner's room-support partners. */
    val partners = LinkedHashSet<Long>()

    init { resizeSeats() }

    /** The seat indices of the layout: 1..8, then the super mic (9) for 9 seats, or 10.. (MIC_9..) for more. */
    fun seatIndices(): List<Int> = when {
        layout <= 8 || layout == 100 -> (1..minOf(layout, 8)).toList()
        layout == 9 -> (1..9).toList()
        else -> (1..8) + (10 until 10 + layout - 8)
    }

    /** Makes the seats match the layout; gives the users of the seats that went away. */
    fun resizeSeats(): List<Pair<Long, Int>> {
        val wanted = seatIndices()
        val gone = seats.filterKeys { it !in wanted }
        gone.keys.forEach { seats.remove(it) }
        wanted.forEach { seats.getOrPut(it) { Seat() } }
        return gone.filterValues { it.uid != 0L }.map { (i, s) -> s.uid to i }
    }

    fun isAdmin(uid: Long) = uid in admins
    fun isOwnerOrAdmin(uid: Long) = uid == owner || uid in admins

    /** Whether uid may do what privilege type covers: the owner always, an admin unless the owner turned it off. */
    fun may(uid: Long, privilege: Int): Boolean =
        uid == owner || (uid in admins && adminPrivileges[uid]?.get(privilege) != false)

    fun seatOf(uid: Long): Int? = if (uid == owner && ownerOnMic) OWNER_SEAT else seats.entries.firstOrNull { it.value.uid == uid }?.key

    fun onMicUids(): List<Long> = seats.values.map { it.uid }.filter { it != 0L } + (if (ownerOnMic) listOf(owner) else emptyList())

    /** Takes uid off whatever seat it holds; gives the seat index, or null when it held none. */
    fun leaveSeat(uid: Long): Int? {
        if (uid == owner && ownerOnMic) { ownerOnMic = false; return OWNER_SEAT }
        val e = seats.entries.firstOrNull { it.value.uid == uid } ?: return null
        e.value.uid = 0L
        e.value.onTs = 0L
        if (e.value.status == MUTE) e.value.status = NORMAL
        return e.key
    }

    fun onMicMode(): Int = configs[CONFIG_ON_MIC_MODE]?.toIntOrNull() ?: ON_MIC_OPEN

    fun addContribution(uid: Long, coins: Long, day: LocalDate) {
        contributions.getOrPut(day.format(DAY)) { HashMap() }.merge(uid, coins, Long::plus)
    }

    /** uid -> coins over the day, or over the ISO week of that day. */
    fun board(day: LocalDate, weekly: Boolean): Map<Long, Long> {
        val days = if (!weekly) listOf(day) else {
            val monday = day.minusDays((day.dayOfWeek.value - 1).toLong())
            (0L..6L).map { monday.plusDays(it) }
        }
        val out = HashMap<Long, Long>()
        days.mapNotNull { contributions[it.format(DAY)] }.forEach { m -> m.forEach { (u, c) -> out.merge(u, c, Long::plus) } }
        return out
    }

    companion object {
        const val OWNER_SEAT = 127
        const val NORMAL = 0
        const val LOCK = 1
        const val MUTE = 2
        const val CONFIG_ON_MIC_MODE = 34
        const val ON_MIC_OPEN = 1
        const val ON_MIC_INVITE = 0
        /** RoomMicMode.ROOM_MIC_WEDDING_ROOM. */
        const val WEDDING_MODE = 5
        /** RoomMicMode.ROOM_MIC_MIC_GRAB_ROOM. */
        const val MIC_GRAB_MODE = 3
        val DAY: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyyMMdd")
    }
}

/** The rooms of one server's state. */
class Rooms(val state: State) {
    val byId = LinkedHashMap<Long, Room>()
    /** The wedding red packet's levels: level -> coins it takes (the seed's "weddingLevels"). */
    val weddingLevels: List<Pair<Int, Long>> = state.seedOf("room").getAsJsonArray("weddingLevels")
        ?.map { it.asJsonObject.let { o -> o.get("level").asInt to o.get("coins").asLong } }.orEmpty()

    fun weddingLevel(coins: Long): Int = weddingLevels.filter { coins >= it.second }.maxOfOrNull { it.first } ?: 0

    /** The last mic version given in any room: versions grow across rooms (the app's mic grab listener keeps the last one it saw). */
    var lastMicVersion = 0L

    /** Each user's VIP mic setting: uid -> (status, type). */
    val vipMic = HashMap<Long, Pair<Int, Int>>()

    /** Game channels joined as rooms (a cocos game table's channel): not listed, made on first use. */
    private val channels = HashMap<Long, Room>()

    operator fun get(roomId: Long): Room? = byId[roomId] ?: channels[roomId]
        ?: if (RoomGames.isChannel(state, roomId)) Room(roomId, "", "").also { channels[roomId] = it } else null

    /** The room a user owns. */
    fun ownedBy(uid: Long): Room? = byId[uid]

    fun members(roomId: Long): Set<Long> = state.presence.members(roomId)

    /**
     * Counts coins given in a room to its contribution board (the gift area calls it for a gift sent in a room) and
     * tells the room its new weekly total (ROOM_CONTRIBUTE_UPDATE_NOTIFY). In a wedding room the coins also fill the
     * wedding red packet: CP_WEDDING_ADD_COINS_NOTIFY to the room, and a level reached goes out as
     * CP_WEDDING_LV1/LV2_NOTIFY to the room, CP_WEDDING_LV3_NOTIFY to everyone.
     */
    fun contribute(server: Server, roomId: Long, uid: Long, coins: Long) {
        val room = byId[roomId] ?: return
        val today = LocalDate.now(ZoneOffset.UTC)
        room.addContribution(uid, coins, today)
        server.pushRoom(roomId, "ROOM_CONTRIBUTE_UPDATE_NOTIFY", mapOf("roomId" to roomId, "coins" to room.board(today, true).values.sum()))
        if (room.micMode != Room.WEDDING_MODE) return
        val before = weddingLevel(room.weddingCoins)
        room.weddingCoins += coins
        val level = weddingLevel(room.weddingCoins)
        server.pushRoom(roomId, "CP_WEDDING_ADD_COINS_NOTIFY", mapOf("roomid" to roomId, "addValue" to coins, "currValue" to room.weddingCoins, "currLevel" to level))
        for (l in (before + 1)..minOf(level, 3)) {
            val notify = mapOf("roomid" to roomId, "level" to l, "picurl" to server.file("wedding_red_packet_$l.png"),
                "region" to state.users[room.owner]?.region?.takeIf { it.isNotEmpty() }, "seqId" to state.nextId())
            if (l == 3) server.push(state.users.keys.toList(), "CP_WEDDING_LV3_NOTIFY", notify)
            else server.pushRoom(roomId, "CP_WEDDING_LV${l}_NOTIFY", notify)
        }
    }
}

/** The wire shapes of rooms, seats and users, with the app's JSON names. */
object RoomWire {
    /** The app's UserInfo (profile.data.UserInfo): the profile area's JSON of the user. */
    fun userInfo(server: Server, uid: Long): Map<String, Any?> = Profiles.userInfo(server, uid)

    /** RoomUserInfo: the user's info (configInfo, the decorations, is the profile area's). */
    fun roomUserInfo(server: Server, uid: Long) = mapOf("userInfo" to userInfo(server, uid))

    /** RoomMicModeInfo by key: "mode" (with the room's games, the games area's, and its video stamped with the time now)
     *  and "layout". */
    fun micModeInfo(server: Server, room: Room) = mapOf(
        "mode" to room.modeInfo.deepCopy().apply {
            addProperty("roomId", room.id); addProperty("micMode", room.micMode)
            (get("videoInfo") as? JsonObject)?.addProperty("serverTs", System.currentTimeMillis())
            RoomGames.modeInfo(server, room.id, room.micMode == Room.MIC_GRAB_MODE).forEach { (k, v) -> add(k, server.gson.toJsonTree(v)) }
        },
        "layout" to mapOf("roomId" to room.id, "micMode" to room.layout),
    )

    /** MicSeatsInfo; a seat's player in the room's mic grab game is its userMicGameInfo. */
    fun micSeatsInfo(server: Server, room: Room) = mapOf(
        "micVersion" to room.micVersion,
        "sysCurrentTs" to System.currentTimeMillis(),
        "micInfos" to room.seats.mapValues { (i, s) ->
            mapOf("micUid" to s.uid, "micStatus" to s.status, "micIndex" to i, "micDeluxeOpen" to false, "micOnTs" to s.onTs,
                "userMicGameInfo" to s.uid.takeIf { it != 0L }?.let { RoomGames.seatInfo(server.state, room.id, it) })
        },
        "micModeInfo" to micModeInfo(server, room),
        "roomOwnerInOwnerMic" to room.ownerOnMic,
    )

    /** The seated users' RoomUserInfo by uid. */
    fun micUserInfo(server: Server, room: Room) = room.onMicUids().associateWith { roomUserInfo(server, it) }

    /** WPRoomInfo (RoomInfo's fields and the list card's). */
    fun roomInfo(server: Server, room: Room): Map<String, Any?> {
        val state = server.state
        val owner = state.users[room.owner]
        return mapOf(
            "roomId" to room.id,
            "name" to room.name,
            "picurl" to room.cover,
            "notice" to room.notice,
            "ownerUid" to room.owner,
            "locked" to room.password.isNotEmpty(),
            "adminList" to room.admins.toList(),
            "persons" to state.presence.members(room.id).size.toLong(),
            "playingSolnoTo" to false,
            "pkIcon" to false,
            "roomRocketUrl" to "",
            "familyCoverBorder" to "",
            "gamePkIcon" to false,
            "ownerFlag" to (owner?.country ?: ""),
            "ownerName" to (owner?.nickname ?: ""),
            "ownerGender" to (owner?.gender ?: 0),
            "gameMode" to room.micMode,
            "cpPartyLevel" to 0,
            "roomMicInfo" to micSeatsInfo(server, room),
        )
    }
}
