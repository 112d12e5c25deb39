package rankitem

import diff.DiffCallback
import rank.CoupleRankInfo

/**
 * One row of the couple ranking below the header.
 */
data class CoupleRankItem(val rankInfo: CoupleRankInfo?) : DiffCallback
