/*
 * The API server stand-in's profile area: follows and fans (both sides see them), relations, recommended users
 * and the blacklist (a block ends follows both ways and refuses a follow with FOLLOW_BE_BLACK).
 */
package server.profile

import server.core.ApiError
import server.core.Codes
import server.core.Routes
import server.core.Server

object FollowHandlers {
    /** The app's ServerCode.FOLLOW_BE_BLACK: the followed user has blocked the caller. */
    const val FOLLOW_BE_BLACK = 539
    private const val OP_FOLLOW = 1
    private const val OP_UNFOLLOW = 2
    private const val PAGE_SIZE = 20

    fun register(routes: Routes, server: Server) {
        val profiles = { Profiles.of(server.state) }
        val brief = { uid: Long -> server.state.users[uid]?.let { mapOf("uid" to it.uid, "name" to it.nickname, "avatar" to it.avatar) } }

        routes.post("user/follow") {
            val target = needLong("uid")
            val p = profiles()
            when (int("op")) {
                OP_FOLLOW -> {
                    if (target == me.uid) throw ApiError(Codes.INVALID_PARAM, "cannot follow yourself")
                    userOf(target)
                    if (p.blocked(target, me.uid)) throw ApiError(FOLLOW_BE_BLACK, "blocked by the user")
                    if (p.of(me.uid).following.put(target, System.currentTimeMillis()) == null) p.of(target).newFans += me.uid
                }
                OP_UNFOLLOW -> { p.of(me.uid).following.remove(target); p.of(target).newFans -= me.uid }
                else -> throw ApiError(Codes.INVALID_PARAM, "bad op")
            }
            null
        }
        routes.get("user/getFollowCount") {
            val u = long("buid") ?: me.uid
            mapOf("fansNum" to profiles().fansOf(u).size, "followingNum" to profiles().of(u).following.size)
        }
        routes.get("user/getFollowings") {
            profiles().of(me.uid).following.keys.reversed().mapNotNull { brief(it) }.map { it + ("uid" to it["uid"].toString()) }
        }
        // Fans, newest first; the unseen ones carry badge 1 once, then count as seen.
        routes.get("user/getFans") {
            val p = profiles()
            val mine = p.of(me.uid)
            val list = p.fansOf(me.uid).mapNotNull { f ->
                brief(f)?.plus(mapOf("timestamp" to p.of(f).following.getValue(me.uid) / 1000, "badgeType" to if (f in mine.newFans) 1 else 0))
            }
            mine.newFans.clear()
            list
        }
        routes.get("user/showNewFans") { profiles().of(me.uid).newFans.isNotEmpty() }
        routes.get("user/getFollowMutual") {
            val p = profiles()
            p.of(me.uid).following.keys.filter { p.isFollowing(it, me.uid) }.mapNotNull { state.users[it] }.map { Profiles.userInfo(server, it) }
        }
        // The users I follow, a page at a time, filtered by name or id when a key is given.
        routes.post("user/page_query_followed") {
            val page = (int("pageNum") ?: 1).coerceAtLeast(1)
            val key = str("key")?.trim().orEmpty()
            val users = profiles().of(me.uid).following.keys.reversed().mapNotNull { state.users[it] }
                .filter { key.isEmpty() || it.nickname.contains(key, ignoreCase = true) || it.uid.toString() == key }
            mapOf("list" to users.drop((page - 1) * PAGE_SIZE).take(PAGE_SIZE).map { Profiles.userInfo(server, it) })
        }
        // Users to follow (the registration's last step sends the caller's gender): not yet followed nor blocked,
        // those of the other gender first.
        routes.get("user/getRecommendUsers") {
            val p = profiles()
            val gender = int("gender")
            state.users.values.filter {
                it.uid != me.uid && it.registered && !p.isFollowing(me.uid, it.uid) && !p.blocked(it.uid, me.uid) && !p.blocked(me.uid, it.uid)
            }.sortedBy { it.gender == gender }.take(PAGE_SIZE).map { mapOf("user" to Profiles.userInfo(server, it)) }
        }
        routes.get("user/getBatchUserRelationShip") {
            longs("bUids").map { mapOf("userId" to it, "followed" to profiles().isFollowing(me.uid, it)) }
        }
        // Whether the user [uid] follows each of the list.
        routes.post("user/getUserRelationShip") {
            val from = long("uid") ?: me.uid
            longs("list").map { mapOf("uid" to it, "followed" to profiles().isFollowing(from, it)) }
        }
        routes.get("user/getUserRelationShip/{bUid}") { mapOf("followed" to profiles().isFollowing(me.uid, needLong("bUid"))) }

        // Blacklist: a block ends the follows both ways.
        routes.post("user/addBlacklist/{blacklistUid}") {
            val target = needLong("blacklistUid")
            if (target == me.uid) throw ApiError(Codes.INVALID_PARAM, "cannot block yourself")
            userOf(target)
            val p = profiles()
            p.of(me.uid).blacklist += target
            p.of(me.uid).following.remove(target)
            p.of(target).following.remove(me.uid)
            p.of(me.uid).newFans -= target
            p.of(target).newFans -= me.uid
            null
        }
        routes.post("user/delBlacklist/{blacklistUid}") { profiles().of(me.uid).blacklist -= needLong("blacklistUid"); null }
        routes.get("user/getBlacklists") { profiles().of(me.uid).blacklist.toList().reversed().mapNotNull { brief(it) } }
        routes.get("user/checkIsBlacklist/{blacklistUid}") { profiles().blocked(me.uid, needLong("blacklistUid")) }
    }
}
