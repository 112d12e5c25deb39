/*
 * Row standing in for an error or empty state of the list, with an optional height and count
 * fields.
 */
package moment2

import com.lanlatix.alrivio.moment.data.MomentDataListErrorEmptyType

/**
 * 空数据
 */
data class MomentListErrorEmptyData(
    val emptyType: MomentDataListErrorEmptyType,
    val height:Int? = null,
    val likeCount: Long? = 0,
    val deletedCommentCount: Long? = 0,
    val topicDelete: Boolean? = false
) : MomentItem {

    /**
     * Matched on emptyType alone, so two rows of one type count as the same item even when their
     * counts differ.
     */
    override fun areItemsTheSame(newItem: Any): Boolean {
        return newItem is MomentListErrorEmptyData
                && emptyType == newItem.emptyType
    }

}
