/*
 * Checks OperationServiceImpl's banner choice. Splash banners come from JSON stored in
 * OperationLocalService together with their show counts. Home pop-up banners come from the
 * service's HTTP delegate, which each test replaces with a LocalApi answer. Times are in seconds,
 * so a banner counts as live only while now lies between its start and end.
 */
package com.lanlatix.alrivio.operation

import app.activity.config.ActivityApi
import com.lanlatix.alrivio.LocalApi
import com.lanlatix.alrivio.module.operation.banner.data.BannerInfo
import com.lanlatix.alrivio.module.operation.banner.data.BannerType
import com.lanlatix.alrivio.module.operation.banner.data.BannerShowConfigParamInfo
import com.lanlatix.alrivio.module.operation.banner.data.ShowCountType
import com.lanlatix.alrivio.module.operation.datasource.local.OperationLocalService
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.data.json.toJson
import com.lanlatix.frame.storage.file.toFilePath
import com.lanlatix.frame.storageService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OperationServiceImplTest {

    @Test
    fun `splash banners take turns and each shows at most its daily count`() {
        // Banner start and end times are compared in seconds, so milliseconds are divided down.
        val now = System.currentTimeMillis() / 1000
        // A daily show config used by all three banners; the test expects each live one to be
        // shown once per day.
        val daily = BannerShowConfigParamInfo(ShowCountType.DAILY_COUNT.type, 1, 3)
        // Its window ended an hour ago, so it is never picked.
        val expired = BannerInfo(3, "c.png", "", now - 7200, now - 3600, daily)
        OperationLocalService.splashBanner = listOf(
            BannerInfo(1, "a.png", "", now - 60, now + 3600, daily),
            expired,
            BannerInfo(2, "b.png", "", now - 60, now + 3600, daily),
        ).toJson()!!
        OperationLocalService.splashBannerShowCount = ""

        val service = OperationServiceImpl()
        // Two calls return the two live banners in turn; sorting makes the check independent of
        // which comes first.
        val shown = listOf(service.getBannerInfo()?.id, service.getBannerInfo()?.id).sortedBy { it }
        assertEquals(listOf(1L, 2L), shown)
        // Both have had their one show today, and the third is out of its time window.
        assertNull(service.getBannerInfo())
    }

    @Test
    fun `an effect splash banner shows once its effect is kept where the download manager keeps it`() {
        val now = System.currentTimeMillis() / 1000
        val icon = "http://203.0.113.9/splash/open.svga"
        OperationLocalService.splashBanner = listOf(
            BannerInfo(5, icon, "", now - 60, now + 3600, BannerShowConfigParamInfo(ShowCountType.DAILY_COUNT.type, 1, 3)),
        ).toJson()!!
        OperationLocalService.splashBannerShowCount = ""
        val service = OperationServiceImpl()
        // No file exists yet for the banner's icon, so the banner is held back.
        assertNull(service.getBannerInfo())
        // Writing a file at the path toFilePath gives for the icon URL is enough for the next call
        // to return banner 5.
        storageService.storage().file(icon.toFilePath()).file.apply { parentFile?.mkdirs(); writeText("svga") }
        assertEquals(5L, service.getBannerInfo()?.id)
    }

    @Test
    fun `home pop-up banners show until their count is used, and one the server drops counts afresh when it comes back`() {
        val now = System.currentTimeMillis() / 1000
        // Each banner can be shown twice in a cycle.
        val twice = BannerShowConfigParamInfo(ShowCountType.CYCLE_COUNT.type, 2, 0)
        val a = BannerInfo(1, "a.png", "", now - 60, now + 3600, twice)
        val b = BannerInfo(2, "b.png", "", now - 60, now + 3600, twice)
        OperationLocalService.dialogBannerShowCount = ""
        val service = OperationServiceImpl()
        // The service's lazy HTTP delegate is replaced before every visit with a LocalApi that
        // returns the given banners.
        val api = OperationServiceImpl::class.java.getDeclaredField("operationHttpService\$delegate").apply { isAccessible = true }
        // Each home visit asks the server's banner config (answered in-process) and gets the pop-ups to show.
        fun shown(vararg banners: BannerInfo): List<Long> {
            val type = BannerType.HOME_DIALOG_BANNER
            api.set(service, lazyOf(LocalApi.of(ActivityApi::class.java,
                mapOf("getBannerConfig" to """{"configs":{"${type.type}":${banners.toList().toJson()}}}"""))))
            // The result must be a Success; its map, keyed by banner type, gives the ids shown on
            // this visit.
            return (runBlocking { service.fetchBannersByType(listOf(type)) } as Resource.Success).data[type]!!.map { it.id }
        }
        assertEquals(listOf(1L, 2L), shown(a, b))
        assertEquals(listOf(1L, 2L), shown(a, b))
        // Trace: visits one and two show both banners, and on the third both have used their two
        // shows.
        assertEquals(emptyList<Long>(), shown(a, b))
        shown(a)
        // The visit with only a leaves b out, so b counts afresh and shows again, while a is still
        // used up.
        assertEquals(listOf(2L), shown(a, b))
    }

    @Test
    fun `a banner config answer without its data is a failure`() {
        val service = OperationServiceImpl()
        OperationServiceImpl::class.java.getDeclaredField("operationHttpService\$delegate").apply { isAccessible = true }
            .set(service, lazyOf(LocalApi.of(ActivityApi::class.java, mapOf("getBannerConfig" to "null"))))
        assertTrue(runBlocking { service.fetchBannersByType(listOf(BannerType.HOME_DIALOG_BANNER)) } is Resource.Failure)
    }
}
