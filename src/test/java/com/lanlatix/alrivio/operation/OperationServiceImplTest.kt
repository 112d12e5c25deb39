package com.lanlatix.alrivio.operation

import com.lanlatix.alrivio.module.operation.banner.data.BannerInfo
import com.lanlatix.alrivio.module.operation.banner.data.BannerShowConfigParamInfo
import com.lanlatix.alrivio.module.operation.banner.data.ShowCountType
import com.lanlatix.alrivio.module.operation.datasource.local.OperationLocalService
import com.lanlatix.frame.data.json.toJson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OperationServiceImplTest {

    @Test
    fun `splash banners take turns and each shows at most its daily count`() {
        val now = System.currentTimeMillis() / 1000
        val daily = BannerShowConfigParamInfo(ShowCountType.DAILY_COUNT.type, 1, 3)
        val expired = BannerInfo(3, "c.png", "", now - 7200, now - 3600, daily)
        OperationLocalService.splashBanner = listOf(
            BannerInfo(1, "a.png", "", now - 60, now + 3600, daily),
            expired,
            BannerInfo(2, "b.png", "", now - 60, now + 3600, daily),
        ).toJson()!!
        OperationLocalService.splashBannerShowCount = ""

        val service = OperationServiceImpl()
        val shown = listOf(service.getBannerInfo()?.id, service.getBannerInfo()?.id).sortedBy { it }
        assertEquals(listOf(1L, 2L), shown)
        // Both have had their one show today, and the third is out of its time window.
        assertNull(service.getBannerInfo())
    }
}
