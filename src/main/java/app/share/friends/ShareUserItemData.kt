/*
 * Row data for a user in the share-to-friends list. Selection, disabled state, string good-id info
 * and online status can change in place.
 */
package app.share.friends

import com.lanlatix.alrivio.profile.data.GoodIdInfo
import com.lanlatix.alrivio.module.profile.data.StrGoodIdInfo
import diff.DiffCallback

data class ShareUserItemData(
    val uid: Long,
    val name: String,
    val url: String,
    val sid: Long? = null,
    val goodIdInfo: GoodIdInfo? = null,
    var isSelected: Boolean = false,
    var isDisabled: Boolean = false,
    var strGoodIdInfo: StrGoodIdInfo? = null,
    var online: Boolean? = false
) : DiffCallback {

    /**
     * Identity rests on uid alone, so rows with the same uid count as the same item.
     */
    override fun areItemsTheSame(newItem: Any): Boolean {
        return newItem is ShareUserItemData && uid == newItem.uid
    }
}
