/*
 * A view contract that exposes wealth level configs keyed by Int level, lookups by level, and
 * refresh and paging state.
 */
package wealth.level

import com.lanlatix.frame.frame.BaseView
import java.util.HashMap

interface WealthLevelView2 : BaseView {

    val levelConfigs: HashMap<Int, WealthLevelConfig>

    fun getLevelName(level: Int): String

    fun getLevelConfig(level: Int): WealthLevelConfig?

    val isRefreshing: Boolean
    val hasMore: Boolean

    fun refresh()
}
