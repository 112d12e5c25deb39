/*
 * Checks the text that RewardDetailData.getCountDesc builds from a coin reward's fields. Each case
 * uses a helper that leaves every unset number at zero, so it shows which field decides the text.
 */
package com.lanlatix.alrivio.module.reward

import android.content.Context
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.module.reward.data.ProductTypeConstant
import com.lanlatix.alrivio.module.reward.data.RewardDetailData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A reward's count text: shares win over days, days (seconds to days, times num) over the count; nothing to count gives "". */
@RunWith(RobolectricTestRunner::class)
class RewardDetailDataTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * Builds a coin reward; each case sets only the fields it needs, and the rest stay 0.
     */
    private fun reward(
        issueToPackage: Int = 0, carveUpNum: Long = 0, rewardDuration: Long = 0, num: Long = 0, rewardNum: Int = 0,
    ) = RewardDetailData(
        rewardResourceType = ProductTypeConstant.COIN.type, rewardNum = rewardNum, rewardDuration = rewardDuration,
        num = num, issueToPackage = issueToPackage, carveUpNum = carveUpNum, id = 1, jumpId = 0, status = 0,
    )

    @Test
    fun countDescFollowsSharesThenDaysThenCount() {
        // issueToPackage -1 with carveUpNum 5 gives the shares text, even though a day's worth of
        // duration is also set.
        assertEquals(context.getString(R.string.commonui_carveUp_num, "5"), reward(issueToPackage = -1, carveUpNum = 5, rewardDuration = 86400).getCountDesc())
        // 259200 seconds is 3 days, and num 2 turns that into 6 days; rewardNum 9 is not shown
        // because the duration takes precedence.
        assertEquals(context.getString(R.string.commonui_x_days, "6"), reward(rewardDuration = 259200, num = 2, rewardNum = 9).getCountDesc())
        // With no duration and no shares, the count shown is rewardNum, 3.
        assertEquals(context.getString(R.string.commonui_count, "3"), reward(rewardNum = 3).getCountDesc())
        assertEquals("", reward().getCountDesc())
    }

    @Test
    fun luckyCountDescNamesTheRewardType() {
        val coin = context.getString(R.string.commonui_coin)
        // In lucky mode, rewardNum 2 and num 2 are expected to give "4", shown with the coin
        // type's name.
        assertEquals(context.getString(R.string.commonui_name_count, coin, "4"), reward(rewardNum = 2, num = 2).getCountDesc(isLucky = true))
    }
}
