/*
 * Declares a source that exposes user level upgrade notifications as LiveData.
 */
package level.notify

import androidx.lifecycle.LiveData

import com.lanlatix.alrivio.level.data.LevelUpgradeNotify

/**
 * 等级模块中 用户升级的处理
 */
interface LevelUpgradeSource {

    fun observeLevelUpgrade(): LiveData<LevelUpgradeNotify>
}
