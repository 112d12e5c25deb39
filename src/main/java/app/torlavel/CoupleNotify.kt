/*
 * Bundles a notification kind with the couple relationship type and the partner's couple info it
 * concerns.
 */
package app.torlavel

import app.backpack.CoupleInfo
import com.lanlatix.alrivio.couple.data.CoupleNotifyType
import com.lanlatix.alrivio.module.couple.data.CoupleType

data class CoupleNotify(
    val notifyType: CoupleNotifyType,
    val coupleType: CoupleType,
    val coupleUserInfo: CoupleInfo
)
