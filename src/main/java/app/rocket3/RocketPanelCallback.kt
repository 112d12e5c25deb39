/*
 * BaseView contract through which rocket panel data reaches the view. That data includes a level
 * with an aim value, a level's detail, reach-level and reward notifications, and level upgrade
 * data.
 */
package app.rocket3

import com.lanlatix.frame.frame.BaseView
import com.lanlatix.alrivio.module.game.rocket.RocketLevel
import rocket.RocketLevelUpgradeData
import rocket.RocketReachLevelNotify
import rocket.RocketRewardIssueNotify

interface RocketPanelCallback : BaseView {
    fun showRocketLevel(data: RocketLevel, aim: Int)

    fun handleRocketEvent(data: RocketReachLevelNotify)

    fun showRocketLevelDetail(data: RocketLevel)

    fun showRocketRank(data: RocketLevelUpgradeData)

    fun showRocketReward(data: RocketRewardIssueNotify)
}
