/*
 * Leaderboard data for display; isTypeOne is true only when scoreType is 1.
 */
package rank

data class RankListResult(
    val rankList: MutableList<RankItem2>,
    val mineRankInfo: RankItem2? = null,
    /**
     * 榜单类型
     */
    val scoreType: Int = 0,
    val endTime: Long = 0,
) {
    /**
     * 是否可用
     */
    var isEnabled: Boolean = true

    val isTypeOne: Boolean get() = scoreType == 1
}
