package rankitem

import diff.DiffCallback
import rank.CoupleRankInfo

/**
 * Header row of the couple ranking: the first entries of the board (null before the board loads).
 */
data class CoupleRankEntry(val rankInfos: List<CoupleRankInfo>?) : DiffCallback
