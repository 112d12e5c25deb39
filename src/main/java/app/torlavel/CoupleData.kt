/*
 * Row model for one couple entry keyed by uid: rows match on uid alone, while equal contents also
 * need the couple info to pass isSame, and two null infos count as equal.
 */
package app.torlavel

import app.backpack.CoupleInfo
import backpack.isSame
import diff.DiffCallback

data class CoupleData(val uid: Long, val coupleUserInfo: CoupleInfo?) : DiffCallback {
    override fun areItemsTheSame(newItem: Any): Boolean {
        return newItem is CoupleData && uid == newItem.uid
    }

    override fun areContentsTheSame(newItem: Any): Boolean {
        val nc = newItem as? CoupleData ?: return false
        if (coupleUserInfo == null && nc.coupleUserInfo == null) return true
        // Exactly one side null means the couple state changed, so the contents differ.
        if (coupleUserInfo == null || nc.coupleUserInfo == null) return false
        return coupleUserInfo.isSame(nc.coupleUserInfo) &&
                uid == nc.uid
    }
}
