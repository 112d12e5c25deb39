/*
 * The API server stand-in's gift area: what other areas count of coins spent and gifts sent (the room's contribution
 * board, the room games' rocket and PK scores, the spender's wealth and experience, the stickers that gifts unlock,
 * the receiver's gift notices, the family season scores and a couple's bless gifts).
 */
package server.gift

import server.core.Server
import server.family.FamilyArea
import server.games.GameHooks
import server.message.MessageArea
import server.profile.Profiles
import server.room.RoomArea

object GiftHooks {
    // The app's FamilySeasonScoreType values.
    private const val SEND_GIFT = 1
    private const val RECEIVE_GIFT = 2
    private const val GIFT_NOTICE = 1

    /** [count] of gift [giftId] ([name]), worth [coins], from [from] to [to], sent while [from] is in room [roomId] (null:
     *  none): the room's games, both users' family scores, and a bless gift when [to] is [from]'s couple. */
    fun giftSent(server: Server, roomId: Long?, from: Long, to: Long, coins: Long, giftId: Long, count: Int, name: String) {
        if (roomId != null) GameHooks.gift(server, roomId, from, to, coins)
        val family = FamilyArea.of(server)
        family.families.addScore(from, SEND_GIFT, coins)
        family.families.addScore(to, RECEIVE_GIFT, coins)
        family.couples.coupleOf(from)?.takeIf { it.has(to) }?.let { family.couples.bless(it, giftId.toInt(), count, from, to, name, server.file("gift_$giftId.png")) }
    }

    /** The coins a gift send took in room [roomId] (counted once per send on the room's board). */
    fun roomSpent(server: Server, roomId: Long?, from: Long, coins: Long) {
        if (roomId != null) RoomArea.rooms(server.state).contribute(server, roomId, from, coins)
    }

    /** Coins a user spent on gifts or goods: they count towards the user's wealth and VIP levels. */
    fun spent(server: Server, uid: Long, coins: Long) = Profiles.of(server.state).addWealth(server, uid, coins)

    /** [count] of gift [giftId], worth [coins], given by [from] in all: the stickers that gifts unlock count them, and the
     *  giver gains experience by the region's coins2Exp (the profile seed's regionParams). */
    fun giftsGiven(server: Server, from: Long, giftId: Long, count: Int, coins: Long) {
        MessageArea.of(server).emotions.giftGiven(from, giftId, count)
        val rate = server.state.seedOf("profile").getAsJsonObject("regionParams")?.get("coins2Exp")?.asDouble ?: 0.0
        (coins * rate).toLong().takeIf { it > 0 }?.let { Profiles.of(server.state).addExp(server, from, it) }
    }

    /** A gift notice for [to] of [count] things (their picture, ProductTypeConstant) given by [from]: a common message
     *  of type 1, its giftJson the app's GiftNoticeInfo. */
    fun notice(server: Server, to: Long, from: Long, count: Int, image: String, productType: Int?) {
        val u = server.state.users[from]
        val json = server.gson.toJson(mapOf("uid" to from, "avatarUrl" to u?.avatar, "shortId" to "$from", "name" to u?.nickname,
            "count" to count, "goodImageUrl" to image, "gameType" to productType))
        MessageArea.of(server).notices.addCommonMessage(to, GIFT_NOTICE, json, null)
    }
}
