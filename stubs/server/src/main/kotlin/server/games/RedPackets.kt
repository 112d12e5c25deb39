/*
 * The API server stand-in's games area: coin red packets in a room. Sending takes the coins from the sender and tells
 * the room (NEW_REDPACKET); each user grabs a packet once, its coins move to the grabber (GRAB_REDPACKET to the room).
 */
package server.games

import com.google.gson.annotations.SerializedName
import server.core.ApiError
import server.core.Call
import server.core.Codes
import server.core.Routes
import server.core.Server
import server.core.State

/** A packet as the app reads it (RedPacketInfo). */
data class RedPacketInfo(
    @SerializedName("redPacketId") val redPacketId: String,
    @SerializedName("sender") val sender: Long,
    @SerializedName("maxGrabNum") val maxGrabNum: Int,
    @SerializedName("grabedNum") val grabbedNum: Int,
    @SerializedName("coinValue") val coinValue: Int,
    @SerializedName("coinGrabedValue") val coinGrabbedValue: Int,
    @SerializedName("redPacketTime") val redPacketTime: Long,
    @SerializedName("senderNick") val senderNick: String,
    @SerializedName("senderUrlImg") val senderUrlImg: String,
    @SerializedName("isMeOpen") val isMeOpen: Boolean,
)

/** One grab (RedPacketGrabRecord). */
data class RedPacketGrab(
    @SerializedName("redPacketId") val redPacketId: String,
    @SerializedName("grabId") val grabId: String,
    @SerializedName("grabUid") val grabUid: Long,
    @SerializedName("grabCoin") val grabCoin: String,
    @SerializedName("grabTime") val grabTime: Long,
    @SerializedName("bestGrab") val bestGrab: Boolean,
    @SerializedName("redPacketSender") val redPacketSender: Long,
    @SerializedName("grabName") val grabName: String,
    @SerializedName("grabAvatar") val grabAvatar: String,
)

internal class RedPacket(val id: String, val roomId: Long, val sender: Long, val coins: Int, val num: Int, val time: Long) {
    /** Grabs in order: grabber and coins. */
    val grabs = mutableListOf<Pair<Long, Int>>()
    val left get() = coins - grabs.sumOf { it.second }
}

internal object RedPackets {
    private const val RED_PACKET_GRAB_COMPLETE = 911
    private const val RED_PACKET_HAS_GRABBED = 912

    private fun packets(state: State) = Stores.of(state, "redPackets") { LinkedHashMap<String, RedPacket>() }

    fun register(routes: Routes, server: Server) {
        routes.post("redpacket/send") { send() }
        routes.post("redpacket/grab") { grab() }
        routes.post("redpacket/room_redpackets") {
            val roomId = needLong("roomID")
            mapOf("seqId" to (long("seqId") ?: 0), "roomID" to roomId,
                "redPackets" to packets(state).values.filter { it.roomId == roomId && it.grabs.size < it.num }.map { info(it, uid) })
        }
        routes.post("redpacket/grab_records") {
            val p = packets(state)[need("redPacketId")] ?: throw ApiError(Codes.NO_EXIST, "no such red packet")
            mapOf("seqId" to (long("seqId") ?: 0), "redPacketInfo" to info(p, uid), "grabRecord" to p.grabs.indices.map { record(p, it) })
        }
    }

    private fun Call.info(p: RedPacket, viewer: Long?): RedPacketInfo {
        val u = state.users[p.sender]
        return RedPacketInfo(p.id, p.sender, p.num, p.grabs.size, p.coins, p.coins - p.left, p.time, u?.nickname.orEmpty(),
            u?.avatar.orEmpty(), p.grabs.any { it.first == viewer })
    }

    /** The i-th grab; the best is the largest once the packet is empty. */
    private fun Call.record(p: RedPacket, i: Int): RedPacketGrab {
        val (uid, coins) = p.grabs[i]
        val u = state.users[uid]
        val best = p.grabs.size == p.num && p.grabs.indexOfFirst { it.second == p.grabs.maxOf { g -> g.second } } == i
        return RedPacketGrab(p.id, "${p.id}-${i + 1}", uid, coins.toString(), p.time, best, p.sender, u?.nickname.orEmpty(), u?.avatar.orEmpty())
    }

    private fun Call.send(): Map<String, Any> {
        val me = me
        val roomId = needLong("roomID")
        val coins = int("coinValue") ?: 0
        val num = int("grabNum") ?: 0
        if (coins <= 0 || num <= 0 || num > coins) throw ApiError(Codes.INVALID_PARAM, "bad coins or count")
        if (me.coins < coins) throw ApiError(Codes.CURRENCY_NOT_ENOUGH, "not enough coins")
        me.coins -= coins
        val p = RedPacket("rp" + state.nextId(), roomId, me.uid, coins, num, System.currentTimeMillis())
        packets(state)[p.id] = p
        val seq = long("seqId") ?: 0
        server.pushRoom(roomId, "NEW_REDPACKET", mapOf("seqId" to seq, "roomID" to roomId, "redPackets" to listOf(info(p, null))))
        return mapOf("seqId" to seq, "redPacketId" to p.id)
    }

    /** An even share of what is left; the last grab takes the rest. */
    private fun Call.grab(): Map<String, Any> {
        val me = me
        val p = packets(state)[need("redPacketId")] ?: throw ApiError(Codes.NO_EXIST, "no such red packet")
        if (p.grabs.any { it.first == me.uid }) throw ApiError(RED_PACKET_HAS_GRABBED, "already grabbed")
        if (p.grabs.size >= p.num) throw ApiError(RED_PACKET_GRAB_COMPLETE, "red packet empty")
        val share = if (p.grabs.size == p.num - 1) p.left else p.left / (p.num - p.grabs.size)
        p.grabs.add(me.uid to share)
        me.coins += share
        val record = record(p, p.grabs.size - 1)
        val seq = long("seqId") ?: 0
        server.pushRoom(p.roomId, "GRAB_REDPACKET", mapOf("seqId" to seq, "roomId" to p.roomId, "newRecord" to record))
        return mapOf("seqId" to seq, "grabRecord" to record)
    }
}
