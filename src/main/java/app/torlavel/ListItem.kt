/*
 * Wraps one CpBlessGiftListRes as a list entry. DiffCallback matching compares its fields one by
 * one, while equals and hashCode both delegate to the wrapped object.
 */
package app.torlavel

import com.lanlatix.alrivio.module.couple.data.CpBlessGiftListRes
import diff.DiffCallback

class ListItem(
    val blessGiftInfo: CpBlessGiftListRes
) : DiffCallback {

    override fun areItemsTheSame(newItem: Any): Boolean {
        // Compares twelve fields of blessGiftInfo in order and stops at the first mismatch. For
        // example, entries with the same giftId but num 1 and num 2 return false.
        return newItem is ListItem &&
                newItem.blessGiftInfo.giftId == this.blessGiftInfo.giftId &&
                newItem.blessGiftInfo.giftIcon == this.blessGiftInfo.giftIcon &&
                newItem.blessGiftInfo.giftName == this.blessGiftInfo.giftName &&
                newItem.blessGiftInfo.id == this.blessGiftInfo.id &&
                newItem.blessGiftInfo.intimacyId == this.blessGiftInfo.intimacyId &&
                newItem.blessGiftInfo.num == this.blessGiftInfo.num &&
                newItem.blessGiftInfo.sendIcon == this.blessGiftInfo.sendIcon &&
                newItem.blessGiftInfo.sendName == this.blessGiftInfo.sendName &&
                newItem.blessGiftInfo.sendUid == this.blessGiftInfo.sendUid &&
                newItem.blessGiftInfo.toIcon == this.blessGiftInfo.toIcon &&
                newItem.blessGiftInfo.toName == this.blessGiftInfo.toName &&
                newItem.blessGiftInfo.toUid == this.blessGiftInfo.toUid
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ListItem) return false

        // This uses CpBlessGiftListRes equality as a whole rather than the twelve fields that
        // areItemsTheSame checks.
        if (blessGiftInfo != other.blessGiftInfo) return false

        return true
    }

    override fun hashCode(): Int {
        // This delegates to the same object that equals compares, so equal items get equal hash
        // codes.
        return blessGiftInfo.hashCode()
    }

    override fun toString(): String {
        return "TorlaVelListItemData(blessGiftInfo=$blessGiftInfo)"
    }

}
