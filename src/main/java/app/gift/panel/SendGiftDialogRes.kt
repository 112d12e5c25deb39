/*
 * Pairs the inputs of a gift send with the Resource wrapping its API response. The inputs are the
 * receiver uids, the gift, the count and the scene. This lets a result be matched to the request
 * that produced it, and value equality covers all five fields.
 */
package app.gift.panel

import app.net.ApiResponse
import com.lanlatix.alrivio.module.gift.data.GiftInfo
import com.lanlatix.frame.base.Resource

/**
 * gift is nullable, matching the nullable gift that sendGift accepts.
 */
class SendGiftDialogRes(val toUidSet: Set<Long>,
                        val gift: GiftInfo?,
                        val count: Int,
                        val fromScene: Int,
                        val res: Resource<ApiResponse<Any?>>) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SendGiftDialogRes) return false
        if (toUidSet != other.toUidSet) return false
        if (gift != other.gift) return false
        if (count != other.count) return false
        if (fromScene != other.fromScene) return false
        // res is compared with Resource's own equals, so equality of results also depends on that
        // class.
        if (res != other.res) return false
        return true
    }

    override fun hashCode(): Int {
        var result = toUidSet.hashCode()
        // A null gift adds 0 to the hash.
        result = 31 * result + (gift?.hashCode() ?: 0)
        result = 31 * result + count
        result = 31 * result + fromScene
        result = 31 * result + res.hashCode()
        return result
    }

    override fun toString(): String {
        return "SendGiftDialogRes(toUidSet=$toUidSet, gift=$gift, count=$count, fromScene=$fromScene, " +
                "res=$res)"
    }

}
