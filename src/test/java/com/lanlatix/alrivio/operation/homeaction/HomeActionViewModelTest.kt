/*
 * Checks that HomeActionViewModel's banner refresh asks for the splash and home pop-up types in
 * one config call. The splash banner must be stored locally, and the pop-up list goes out through
 * the view model's banners. The shared service's lazy HTTP delegate is swapped for a LocalApi that
 * records calls, and it is restored afterwards.
 */
package com.lanlatix.alrivio.operation.homeaction

import app.activity.config.ActivityApi
import com.lanlatix.alrivio.LocalApi
import com.lanlatix.alrivio.module.operation.OperationModule
import com.lanlatix.alrivio.module.operation.banner.data.BannerInfo
import com.lanlatix.alrivio.module.operation.banner.data.BannerShowConfigParamInfo
import com.lanlatix.alrivio.module.operation.banner.data.BannerType
import com.lanlatix.alrivio.module.operation.banner.data.ShowCountType
import com.lanlatix.alrivio.module.operation.datasource.local.OperationLocalService
import com.lanlatix.alrivio.operation.OperationServiceImpl
import com.lanlatix.frame.data.json.toJson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeActionViewModelTest {

    /** App start 6: home's refresh asks for the splash and the home pop-up banners; the pop-ups go to home's dialog. */
    @Test
    fun `home's banner refresh keeps the splash banner and hands on the home pop-ups`() {
        val now = System.currentTimeMillis() / 1000
        // A cycle config allowing one show, used for both banners.
        val once = BannerShowConfigParamInfo(ShowCountType.CYCLE_COUNT.type, 1, 0)
        val splash = BannerInfo(6, "s.png", "", now - 60, now + 3600, once)
        val popup = BannerInfo(5, "p.png", "", now - 60, now + 3600, once)
        OperationLocalService.splashBanner = ""
        OperationLocalService.dialogBannerShowCount = ""
        // The module's shared service instance is patched, because that is the one the view model
        // reaches.
        val service = OperationModule.getService() as OperationServiceImpl
        val api = OperationServiceImpl::class.java.getDeclaredField("operationHttpService\$delegate").apply { isAccessible = true }
        // The original delegate is saved for the finally block, since other tests use the same
        // service.
        val saved = api.get(service)
        val asked = mutableListOf<Pair<String, List<Any?>>>()
        // One answer carries both types, so a single request serves the splash and the pop-up.
        api.set(service, lazyOf(LocalApi.of(ActivityApi::class.java, mapOf("getBannerConfig" to
            """{"configs":{"${BannerType.SPLASH_BANNER.type}":${listOf(splash).toJson()},"${BannerType.HOME_DIALOG_BANNER.type}":${listOf(popup).toJson()}}}"""),
            calls = asked)))
        try {
            val model = HomeActionViewModel()
            model.refreshBanners()
            // The answer arrives asynchronously, so LocalApi keeps idling until banners is set.
            LocalApi.idleUntil { model.banners.value != null }
            // Only the home pop-up banner, id 5, reaches banners.
            assertEquals(listOf(5L), model.banners.value?.map { it.id })
            // The splash banner is written into the stored splash JSON instead of being handed on.
            assertTrue(OperationLocalService.splashBanner.contains("\"id\":6"))
            // Exactly one config call was made, and its request lists both banner types with
            // version 1.
            assertEquals("BannerConfigReq(types=[7, 8], version=1)", asked.single { it.first == "getBannerConfig" }.second.single().toString())
        } finally {
            api.set(service, saved)
        }
    }
}
