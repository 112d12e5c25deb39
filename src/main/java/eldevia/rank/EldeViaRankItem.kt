/*
 * Row model that pairs a result record with a nullable follow state. areItemsTheSame treats two
 * rows as the same item when rank and follow state match. equals and hashCode compare the whole
 * data object and the follow flag.
 */
package eldevia.rank

import com.lanlatix.alrivio.module.eldevia.data.EldeViaResultData

class EldeViaRankItem(
    val data: EldeViaResultData,
    var isFollow: Boolean?
) : BaseDiffItem() {
    override fun areItemsTheSame(newItem: Any): Boolean {
        return if (newItem !is EldeViaRankItem) {
            false
        } else {
            data.rank == newItem.data.rank && isFollow == newItem.isFollow
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EldeViaRankItem) return false

        if (data != other.data) return false
        if (isFollow != other.isFollow) return false

        return true
    }

    override fun hashCode(): Int {
        var result = data.hashCode()
        // A null follow state hashes as 0, which matches equals treating two nulls as equal.
        result = 31 * result + (isFollow?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "EldeViaResultRankItemData(data=$data, isFollow=$isFollow)"
    }


}
