/*
 * Keeps one shared pending-match flag in this object. handleMatchResponse parses an event's
 * giftJson and raises the flag when the parsed gameType equals GOOD_ID's type. consumeMatchPending
 * lowers the flag for a matching message, so each raise is consumed once.
 */
package guessgame.matchflow

import activitymessage.GiftNoticeInfo as ActivityMessage
import activitymessage.ActivityMessage as ActivityMessageEvent
import app.log.AppLogger
import com.lanlatix.frame.data.json.getGson
import com.lanlatix.alrivio.message.datasource.local.MessageLocalService
import com.lanlatix.alrivio.module.reward.data.ProductTypeConstant
import com.google.gson.reflect.TypeToken
import app.AppHolder

object GuessMatchHandler {

    /**
     * Copied once from customIdGiftToast when the object initialises; later assignments change
     * only this property.
     */
    var matchPending = MessageLocalService.customIdGiftToast

    fun isGameTypeMatch(message: ActivityMessage?): Boolean {
        return ProductTypeConstant.GOOD_ID.type == message?.gameType
    }

    /**
     * Checks only that giftJson is non-null, not that it parses.
     */
    fun isSuccessResponse(data: ActivityMessageEvent): Boolean = data.giftJson != null

    fun handleMatchResponse(data: ActivityMessageEvent) {
        if (isSuccessResponse(data)) {
            // A parse failure is logged and becomes null, which fails the type check and leaves
            // the flag unchanged.
            val matchNotify: ActivityMessage? = try {
                getGson().fromJson<ActivityMessage>(data.giftJson, MatchNotifyType().type)
            } catch (e: Exception) {
                AppHolder.AppContextHolder.logger().e("tag_gson", "froJsonErrorNull, e:$e")
                null
            }
            if (isGameTypeMatch(matchNotify)) {
                matchPending = true
            }
        }
    }

    fun consumeMatchPending(message: ActivityMessage?): Boolean {
        // Both conditions must hold; a second call returns false until handleMatchResponse raises
        // the flag again.
        if (isGameTypeMatch(message) && matchPending) {
            matchPending = false
            return true
        }
        return false
    }

    /**
     * Subclassing TypeToken captures ActivityMessage as the target type for fromJson.
     */
    class MatchNotifyType : TypeToken<ActivityMessage>()
}
