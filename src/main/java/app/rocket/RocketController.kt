/*
 * Declares the rocket feature's operations: server requests return LiveData wrapping a Resource,
 * while level, enabled state, progress and notifications are exposed as observable streams.
 */
package app.rocket

import androidx.lifecycle.LiveData
import com.lanlatix.frame.mvvm.livedata.ObservableLiveData
import com.lanlatix.alrivio.module.game.rocket.RocketLevel
import com.lanlatix.frame.base.Resource
import rocket.RocketReachLevelNotify as RocketLevelNotify
import rocket.RocketRewardIssueNotify
import rocket.RocketUserRewardInfo

/**
 * changeToLevel is the only method returning nothing; its defaults, toast shown and not immediate,
 * live in this declaration, since Kotlin forbids overrides from restating default values.
 */
interface RocketController {

    /**
     * 请求等级经验表
     */
    fun requestRocketLevels(force: Boolean): LiveData<Resource<Any>>

    /**
     * 请求进行等级升级
     */
    fun requestLevelUpgrade(level: RocketLevel): LiveData<Resource<RocketUserRewardInfo>>

    /**
     * 是否能使用太空梭
     */
    fun isRocketEnabled(): LiveData<Boolean>

    /**
     * 当前等级
     */
    fun getCurrentLevel(): LiveData<RocketLevel>

    /**
     * 太空梭等级状态
     */
    fun getRocketStatus(): ObservableLiveData<RocketLevelNotify>

    /**
     * 变为某个等级
     * @param level 目标等级
     * @param showToast 是否播放飞梭Toast
     * @param immediate 是否立即变更
     */
    fun changeToLevel(level: RocketLevel, showToast: Boolean = true, immediate: Boolean = false)

    /**
     * 太空梭领奖状态改变
     */
    fun getRocketRewardEvents(): ObservableLiveData<RocketRewardIssueNotify>

    /**
     * 当前等级对应进度
     */
    fun getRocketProgress(): LiveData<Int>
}
