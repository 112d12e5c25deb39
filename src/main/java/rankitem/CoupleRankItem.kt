package rankitem

import rank.CoupleRankInfo

/**
 * One row of the couple ranking below the header.
 */
data class CoupleRankItem(val rankInfo: CoupleRankInfo?)
