/*
 * The API server stand-in's games area: the single (one to one) PK between two room owners. One invites (the
 * invitees get URI_SINGLE_PK_INVITE_NOTIFY), one accepts and the PK runs for its duration; gifts to either side
 * (the gift area calls [SinglePk.gift]) are its scores; at the end the higher score wins. Each change goes to both
 * rooms as URI_SINGLE_PK_INFO_NOTIFY, seen by each member (joinedPK, mySingleResult are per viewer).
 */
package server.games

import server.core.ApiError
import server.core.Call
import server.core.Codes
import server.core.Routes
import server.core.Server
import server.core.State

internal class SinglePkGame(val id: String, val creator: Long, val creatorRoom: Long?, val invitees: Set<Long>, val seconds: Int) {
    var status = 0
    var acceptor: Long? = null
    var acceptorRoom: Long? = null
    var endTime = 0L
    val rejected = mutableSetOf<Long>()
    /** Per side (creator, acceptor): giver -> coins. */
    val given = HashMap<Long, LinkedHashMap<Long, Long>>()
    fun score(side: Long) = given[side].orEmpty().values.sum()
    val running get() = status == 0 || status == 1
    fun inRoom(id: Long) = id == creatorRoom || id == acceptorRoom || id == creator || id == acceptor
}

object SinglePk {
    private const val INVITE_YOURSELF = 533
    private const val PK_ACCEPTED = 3071
    private const val PK_OVER = 3072
    private const val IN_PKING = 3073
    private const val NOT_IN_MATCHING = 3074
    private const val CANT_INVITE_PKING = 3075

    /** Result codes for mySingleResult (SinglePKTimeInfo.resultBgUrls keys). */
    private const val WIN = 1
    private const val LOSE = 2
    private const val DRAW = 3

    private fun pks(state: State) = Stores.of(state, "singlePk") { LinkedHashMap<String, SinglePkGame>() }
    private fun busy(state: State, uid: Long) = pks(state).values.any { it.running && (it.creator == uid || it.acceptor == uid) }

    /** A gift in a room to [to]: adds to that side's score when [to] is one side of a running PK. */
    fun gift(server: Server, from: Long, to: Long, coins: Long) {
        val pk = pks(server.state).values.firstOrNull { it.status == 1 && (it.creator == to || it.acceptor == to) } ?: return
        pk.given.getOrPut(to) { LinkedHashMap() }.merge(from, coins, Long::plus)
        tell(server, pk)
    }

    private fun side(state: State, pk: SinglePkGame, uid: Long?) = mapOf(
        "userInfo" to uid?.let { userInfo(state, it) }, "score" to (uid?.let { pk.score(it) } ?: 0L), "weaponLevel" to 0,
        "contributeList" to pk.given[uid].orEmpty().entries.sortedByDescending { it.value }
            .map { mapOf("userInfo" to userInfo(state, it.key), "coins" to it.value) },
    )

    private fun winner(pk: SinglePkGame): Long? {
        val a = pk.acceptor ?: return null
        return when {
            pk.score(pk.creator) > pk.score(a) -> pk.creator
            pk.score(a) > pk.score(pk.creator) -> a
            else -> null
        }
    }

    /** The PK as [viewer] sees it (SinglePKInfo). */
    private fun info(state: State, pk: SinglePkGame, viewer: Long?): Map<String, Any?> {
        val joined = viewer == pk.creator || (viewer != null && viewer == pk.acceptor)
        val result = if (pk.status != 2 || !joined) 0 else when (winner(pk)) { null -> DRAW; viewer -> WIN; else -> LOSE }
        return mapOf(
            "pkId" to pk.id, "pkStatus" to pk.status, "pkCreator" to userInfo(state, pk.creator),
            "pkAcceptor" to pk.acceptor?.let { userInfo(state, it) },
            "leftPKUserInfo" to side(state, pk, pk.creator), "rightPKUserInfo" to side(state, pk, pk.acceptor),
            "joinedPK" to joined, "endTime" to pk.endTime, "mySingleResult" to result,
            "creatorPKValue" to pk.score(pk.creator), "acceptorPKValue" to (pk.acceptor?.let { pk.score(it) } ?: 0L),
            "pkWinner" to if (pk.status == 2) winner(pk) else null,
        )
    }

    /** Both rooms' members (and the two sides) get the PK as each sees it. */
    private fun tell(server: Server, pk: SinglePkGame) {
        val state = server.state
        val who = listOfNotNull(pk.creatorRoom, pk.acceptorRoom).flatMap { state.presence.members(it) }.toSet() + pk.creator + listOfNotNull(pk.acceptor)
        who.forEach { server.push(it, "URI_SINGLE_PK_INFO_NOTIFY", info(state, pk, it)) }
    }

    internal fun register(routes: Routes, server: Server) {
        val seed = server.state.seedOf("games").getAsJsonObject("b")?.getAsJsonObject("singlePk")
        routes.get("pk/getUserPkConfig") {
            mapOf("times" to (seed?.getAsJsonArray("times")?.map { it.asInt } ?: listOf(300, 600, 900)),
                "resultBgUrls" to mapOf(WIN to server.file("pk_win.png"), LOSE to server.file("pk_lose.png"), DRAW to server.file("pk_draw.png")))
        }
        routes.post("pk/inviteUserPk") {
            val me = me
            val invitees = params.getAsJsonArray("invitors")?.map { it.asLong }?.toSet().orEmpty()
            if (invitees.isEmpty()) throw ApiError(Codes.INVALID_PARAM, "no one invited")
            if (me.uid in invitees) throw ApiError(INVITE_YOURSELF, "cannot invite yourself")
            if (busy(state, me.uid)) throw ApiError(IN_PKING, "already in a PK")
            if (invitees.any { busy(state, it) }) throw ApiError(CANT_INVITE_PKING, "an invitee is in a PK")
            val pk = SinglePkGame("spk" + state.nextId(), me.uid, state.presence.roomOf(me.uid), invitees, int("pkDuration") ?: 300)
            pks(state)[pk.id] = pk
            server.push(invitees, "URI_SINGLE_PK_INVITE_NOTIFY", mapOf("pkId" to pk.id, "pkCreator" to userInfo(state, me.uid)))
            tell(server, pk)
            info(state, pk, me.uid)
        }
        routes.post("pk/acceptUserPk") {
            val me = me
            val pk = pk(need("pkId"))
            if (me.uid !in pk.invitees) throw ApiError(Codes.NO_PERMISSION, "not invited")
            when (pk.status) {
                1 -> throw ApiError(PK_ACCEPTED, "already accepted")
                0 -> {}
                else -> throw ApiError(PK_OVER, "PK over")
            }
            if (bool("acceptOrReject") != true) {
                pk.rejected.add(me.uid)
                if (pk.rejected.containsAll(pk.invitees)) { pk.status = 3; tell(server, pk) }
                return@post info(state, pk, me.uid)
            }
            if (busy(state, me.uid)) throw ApiError(IN_PKING, "already in a PK")
            pk.acceptor = me.uid
            pk.acceptorRoom = state.presence.roomOf(me.uid)
            pk.status = 1
            pk.endTime = System.currentTimeMillis() + pk.seconds * 1000L
            tell(server, pk)
            // The headline goes to everyone (SinglePkTimer: the PK, its room, the seconds it has left).
            (pk.creatorRoom ?: pk.acceptorRoom)?.let { room ->
                server.push(state.users.keys.toList(), "URI_SINGLE_PK_HEADLINE_NOTIFY",
                    mapOf("pkInfo" to info(state, pk, null), "roomId" to room, "remainingTime" to pk.seconds.toLong()))
            }
            server.later(pk.seconds * 1000L) { if (pk.status == 1) { pk.status = 2; tell(server, pk) } }
            info(state, pk, me.uid)
        }
        routes.get("pk/cancelUserPk") {
            val pk = pk(need("pkId"))
            if (pk.creator != uid) throw ApiError(Codes.NO_PERMISSION, "not the creator")
            if (pk.status != 0) throw ApiError(NOT_IN_MATCHING, "not waiting")
            pk.status = 4
            tell(server, pk)
            null
        }
        routes.get("pk/getUserPKInfo") { info(state, pk(need("pkId")), uid) }
        routes.get("pk/getRoomUserPK") {
            val roomId = needLong("roomId")
            pks(state).values.lastOrNull { it.running && it.inRoom(roomId) }?.let { info(state, it, uid) }
        }
        routes.get("pk/getUserRegionPKRecords") {
            val roomId = needLong("roomId")
            pks(state).values.filter { it.status == 1 && it.inRoom(roomId) }.map { it.id }
        }
        routes.get("pk/getUserHistoryPKRecords") {
            val me = me.uid
            pks(state).values.filter { it.status == 2 && (it.creator == me || it.acceptor == me) }.reversed().map { info(state, it, me) }
        }
    }

    private fun Call.pk(id: String) = pks(state)[id] ?: throw ApiError(Codes.NO_EXIST, "no such PK")
}
