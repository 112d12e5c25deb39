package com.lanlatix.alrivio.commonui

import android.content.Context
import app.view.ResourceUtils
import com.lanlatix.alrivio.R
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import pz.RefreshFooter
import pz.RefreshHeader
import pz.RefreshLayout
import unitconvert.UnitConverter

object RefreshStyleConfig {

    /**
     * Registers global creators on SmartRefreshLayout. Only layouts created after this call get
     * this header and footer.
     */
    fun installDefaults(ctx: Context) {
        // 默认 Header
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { c, rl -> createHeader(c, rl) }
        // 默认 Footer
        SmartRefreshLayout.setDefaultRefreshFooterCreator { c, rl -> createFooter(c, rl) }
    }

    private fun createHeader(context: Context, layout: RefreshLayout): RefreshHeader {
        layout.a(R.color.color_app_main_btn_text, R.color.white)
        layout.c(UnitConverter.scaleIntToInt(60))
        layout.d(1f)
        return MaterialHeader(context)
    }

    private fun createFooter(context: Context, layout: RefreshLayout): RefreshFooter {
        // These footer texts are static fields. They are reassigned each time a footer is created
        // and apply to every footer. ResourceUtils must already be initialised here.
        ClassicsFooter.B = ResourceUtils.getString(R.string.commonui_srl_footer_pulling)
        ClassicsFooter.C = ResourceUtils.getString(R.string.commonui_srl_footer_release)
        ClassicsFooter.D = ResourceUtils.getString(R.string.commonui_srl_footer_loading)
        ClassicsFooter.E = ResourceUtils.getString(R.string.commonui_srl_footer_refreshing)
        ClassicsFooter.F = ResourceUtils.getString(R.string.commonui_srl_footer_finish)
        ClassicsFooter.G = ResourceUtils.getString(R.string.commonui_srl_footer_failed)
        ClassicsFooter.H = ResourceUtils.getString(R.string.commonui_srl_footer_nothing)

        return ClassicsFooter(context)
            .m(20f)
    }
}
