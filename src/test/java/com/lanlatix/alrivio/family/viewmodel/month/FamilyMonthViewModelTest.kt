package com.lanlatix.alrivio.family.viewmodel.month

import com.lanlatix.alrivio.LocalApi
import com.lanlatix.frame.base.Resource
import family.api.FamilyApi
import friend.family.RewardsSectionItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The family square's month rewards (FamilyMonthRankFragment asks on each resume), as its view model caches them. */
@RunWith(RobolectricTestRunner::class)
class FamilyMonthViewModelTest {

    /** A failed fetch leaves the stand-in section, so the next resume asks again; a month not over is served without asking. */
    @Test
    fun `the month rewards are asked again after a failure and served from the cache while the month lasts`() {
        val viewModel = FamilyMonthViewModel()
        val field = FamilyMonthViewModel::class.java.getDeclaredField("familyHttpService\$delegate").apply { isAccessible = true }
        val asked = mutableListOf<String>()
        fun serve(reply: String) = field.set(viewModel, lazyOf(LocalApi.of(FamilyApi::class.java, mapOf("getMonthConfig" to reply), asked)))
        fun fetch(): Resource<RewardsSectionItem>? {
            var result: Resource<RewardsSectionItem>? = null
            viewModel.fetchMonthConfig().observeForever { result = it }
            LocalApi.idleUntil { result != null }
            return result
        }

        serve("!500")
        assertTrue(fetch() is Resource.Failure)
        assertEquals(0L, viewModel.monthConfig.value!!.endTime)

        val end = System.currentTimeMillis() + 86_400_000L
        serve("""{"startTime":0,"endTime":$end,"rewards":[]}""")
        assertEquals(end, (fetch() as Resource.Success).data.endTime)
        assertEquals(end, (fetch() as Resource.Success).data.endTime)
        assertEquals(2, asked.size)
    }
}
