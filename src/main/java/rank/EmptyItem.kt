package rank

import com.lanlatix.alrivio.module.rank.data.RankListErrorEmptyType
import diff.DiffCallback

/**
 * The placeholder row of a rank list (the rank lists' and Okey101's boards): [type] says whether the
 * board is empty or failed to load.
 */
data class EmptyItem(val type: RankListErrorEmptyType) : DiffCallback
