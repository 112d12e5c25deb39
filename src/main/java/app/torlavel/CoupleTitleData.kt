/*
 * A title row entry that matches by title text alone, so a changed rulesUrl or itemType keeps the
 * same identity.
 */
package app.torlavel

import com.lanlatix.alrivio.module.couple.data.ItemType
import diff.DiffCallback

data class CoupleTitleData(
    val title: String, // 标题
    val rulesUrl: String? = null, // 规则链接
    val itemType: ItemType? = null
) : DiffCallback {

    override fun areItemsTheSame(newItem: Any): Boolean {
        return when(newItem) {
            is CoupleTitleData -> title == newItem.title
            else -> false
        } 
    }
}
