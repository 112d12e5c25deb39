/*
 * Registers app-wide default header and footer factories for SmartRefreshLayout. Layouts that use
 * them get a MaterialHeader and a ClassicsFooter with this app's colors, header size and localized
 * footer texts. installDefaults must run before the layouts that should use these defaults are
 * built. The library calls the factories for each such layout, so the settings below are reapplied
 * every time.
 */
package com.lanlatix.alrivio.commonui

import android.content.Context
import app.view.ResourceUtils
import com.lanlatix.alrivio.R
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import unitconvert.scaleIntToInt

object RefreshStyleConfig {

    fun installDefaults(ctx: Context) {
        // 默认 Header
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { c, rl -> createHeader(c, rl) }
        // 默认 Footer
        SmartRefreshLayout.setDefaultRefreshFooterCreator { c, rl -> createFooter(c, rl) }
    }

    private fun createHeader(context: Context, layout: RefreshLayout): RefreshHeader {
        layout.setPrimaryColorsId(R.color.color_app_main_btn_text, R.color.white)
        // The header height is set in pixels, from 60 scaled by scaleIntToInt.
        layout.setHeaderHeightPx(scaleIntToInt(60))
        // A rate of 1 means the header can be dragged no further than its own height.
        layout.setHeaderMaxDragRate(1f)
        return MaterialHeader(context)
    }

    private fun createFooter(context: Context, layout: RefreshLayout): RefreshFooter {
        // These texts are static fields of ClassicsFooter, so assigning them changes the text for
        // every ClassicsFooter. Because they are reassigned on each footer creation, each new
        // footer picks up the current ResourceUtils strings.
        ClassicsFooter.REFRESH_FOOTER_PULLING = ResourceUtils.getString(R.string.commonui_srl_footer_pulling)
        ClassicsFooter.REFRESH_FOOTER_RELEASE = ResourceUtils.getString(R.string.commonui_srl_footer_release)
        ClassicsFooter.REFRESH_FOOTER_LOADING = ResourceUtils.getString(R.string.commonui_srl_footer_loading)
        ClassicsFooter.REFRESH_FOOTER_REFRESHING = ResourceUtils.getString(R.string.commonui_srl_footer_refreshing)
        ClassicsFooter.REFRESH_FOOTER_FINISH = ResourceUtils.getString(R.string.commonui_srl_footer_finish)
        ClassicsFooter.REFRESH_FOOTER_FAILED = ResourceUtils.getString(R.string.commonui_srl_footer_failed)
        ClassicsFooter.REFRESH_FOOTER_NOTHING = ResourceUtils.getString(R.string.commonui_srl_footer_nothing)

        // Sets the footer's arrow and progress icons to 20 dp.
        return ClassicsFooter(context)
            .setDrawableSize(20f)
    }
}
