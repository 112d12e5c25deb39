package rank

data class RankListResult(
    val rankList: List<RankItem2>,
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
    var enabled: Boolean = true

    /**
     * True only when scoreType is 1. The default of 0 gives false.
     */
    fun isTypeOne(): Boolean = scoreType == 1
}
