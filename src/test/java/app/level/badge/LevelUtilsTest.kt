/*
 * Pins how LevelUtils maps a level number to a background animation path and to a medal label, and
 * how GiftItemData decides list identity. Expected medal texts come from the app's own string
 * resources, so the checks do not depend on the test locale.
 */
package app.level.badge

import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.level.data.GiftItemData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LevelUtilsTest {

    @Test
    fun `levels fall in buckets of ten, 100 and up share the top one, below 0 gets none`() {
        assertEquals("/big_img/level/level_0_to_9_bg.svga", LevelUtils.getLevelBgSvga(0))
        // 49 is the top of the 40 to 49 bucket, so the bucket is the level's tens.
        assertEquals("/big_img/level/level_40_to_49_bg.svga", LevelUtils.getLevelBgSvga(49))
        // Any level from 100 up, even 5000, gets the single top file.
        assertEquals("/big_img/level/level_100_bg.svga", LevelUtils.getLevelBgSvga(5000))
        // A negative level gets an empty string, not a path.
        assertEquals("", LevelUtils.getLevelBgSvga(-1))
    }

    @Test
    fun `medal text starts at level 1 and tops out at 100`() {
        val context = RuntimeEnvironment.getApplication()
        // Level 0 gets no medal text, and 100 already gets the max stage.
        assertEquals("", LevelUtils.getLevelMedalText(0))
        assertEquals(context.getString(R.string.level_medal_stage_1_9), LevelUtils.getLevelMedalText(1))
        assertEquals(context.getString(R.string.level_medal_stage_max), LevelUtils.getLevelMedalText(100))
    }

    @Test
    fun `a gift keeps its list identity by gift id alone`() {
        // Built positionally. The copies below change giftNum, giftName or giftId by name.
        val gift = GiftItemData(7, "img", "", "rose", 1, "x1", 3, 0)
        // A different count and name still count as the same item.
        assertTrue(gift.areItemsTheSame(gift.copy(giftNum = 9, giftName = "other")))
        // A different giftId is a different item.
        assertFalse(gift.areItemsTheSame(gift.copy(giftId = 8)))
    }
}
