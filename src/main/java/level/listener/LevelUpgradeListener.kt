package level.listener

import com.lanlatix.frame.frame.BaseView
import com.lanlatix.alrivio.level.data.LevelUpgradeNotify

/**
 * Also a BaseView, so implementers must satisfy that base contract too.
 */
interface LevelUpgradeListener : BaseView {
    /**
     * Called with each level upgrade notification to display.
     */
    fun showLevelUpgrade(info: LevelUpgradeNotify)
}
