package app.couple.notify

import app.backpack.CoupleInfo
import app.item.SelectableItem

/**
 * 情侣上线提醒
 *
 * @param coupleUserInfo 情侣信息
 * @param timestamp 情侣上线的时间戳
 */
class CoupleOnlineNotify(
    override val order: Int,
    val coupleUserInfo: CoupleInfo,
    val timestamp: Long
): SelectableItem {
    /**
     * Fixed tag that identifies this item kind among SelectableItem types.
     */
    override val type: String
        get() = "couple_online_notify"
}
