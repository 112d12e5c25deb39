/*
 * Checks AABDownloadActivity against a feature module that reports itself as not installed. The
 * page stays open and shows the loading text for the module name it is given by resource id. Once
 * the module reports completion, the page finishes with RESULT_OK and a true result extra.
 * AAB.init receives the application before the page is built.
 */
package com.lanlatix.frame.aab

import android.app.Activity
import android.app.Application
import android.content.Intent
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.module.excel.ExcelModule
import com.lanlatix.alrivio.module.excel.IExcelService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The download page of a feature module shows the module's progress and answers once it is installed. */
@RunWith(RobolectricTestRunner::class)
class AABDownloadActivityTest {

    /** A feature that Play has still to deliver. */
    private class DeliveredLater : BaseDynamicModule<IExcelService>(IExcelService::class) {
        /**
         * Matches the feature_name extra the page is started with.
         */
        override val featureName: String get() = "delivered_later"
        /**
         * Reporting not installed keeps the page waiting instead of finishing at once.
         */
        override fun isInstalled(): Boolean = false
        override fun createService(): IExcelService = ExcelModule.createService()
    }

    @Test
    fun `the download page shows the module's progress and finishes with result true when it is installed`() {
        val app = RuntimeEnvironment.getApplication()
        AAB.init(object : ApplicationProvider {
            override fun getApplication(): Application = app
        })
        val module = DeliveredLater()
        val intent = Intent(app, AABDownloadActivity::class.java)
            .putExtra("feature_name", "delivered_later")
            .putExtra("module_name_res_id", R.string.setting_game)
        val page = Robolectric.buildActivity(AABDownloadActivity::class.java, intent).setup().get()
        assertFalse(page.isFinishing)

        // Half of 100 is delivered. The text checked is the loading string formatted with the
        // module's name, not a percentage.
        module.onProgress(50, 100)
        assertEquals(page.getString(R.string.aab_loading, page.getString(R.string.setting_game)),
            page.findViewById<android.widget.TextView>(R.id.text_view).text.toString())

        module.onComplete()
        assertTrue(page.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
        assertTrue(shadowOf(page).resultIntent.getBooleanExtra("result", false))
    }
}
