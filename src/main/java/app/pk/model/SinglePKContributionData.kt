/*
 * A row in a single PK contribution ranking, pairing contribution info with its rank.
 */
package app.pk.model

import com.lanlatix.alrivio.module.pk.data.UserPKContributeInfo

import diff.DiffCallback

data class SinglePKContributionData(
    val contributionInfo: UserPKContributeInfo,
    val rank: Int // 排行
): DiffCallback {

    /**
     * Matches when both uids are equal, where two null userInfo or uid values also count as equal,
     * and the ranks match. A user who moves to another rank therefore becomes a new item.
     */
    override fun areItemsTheSame(newItem: Any): Boolean {
        return newItem is SinglePKContributionData
                && contributionInfo.userInfo?.uid == newItem.contributionInfo.userInfo?.uid
                && rank == newItem.rank
    }
}
