/*
 * Shows two SVGA background animations for the gifter battle, one at the top and one at the
 * bottom, inflated through a view binding into this ConstraintLayout. setBg loads both from URLs
 * built by the app's OSS service. Only the top animation reports back to the caller.
 */
package com.lanlatix.alrivio.room.gifterbattle

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.room.binding.GifterBattleBgBinding
import app.svga.SvgaInfo
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.commonui.ext.isViewAlive
import com.opensource.svgaplayer.WenextSvgaView
import com.opensource.svgaplayer.control.SearchActiveChangeListener

class GifterBattleBgView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attributeSet, defStyle) {

    private val binding = GifterBattleBgBinding.inflate(LayoutInflater.from(context), this)

    fun setBg(onBeforeImageSet: () -> Unit, onFailure: () -> Unit) {
        binding.bgTopSvga.setUrl(App.instance.aliyunOssService.getUrl("/room/room_gifter_battle_top_bg.svga"), listener = object : SearchActiveChangeListener {
            override fun onWillSetDrawable(key: String?, mCurFrame: SvgaInfo?) {
                // Both callbacks are skipped unless isViewAlive reports true, so the caller's code
                // never runs against a view that fails that check.
                if (isViewAlive()) {
                    onBeforeImageSet()
                }
            }

            override fun onFailure(key: String?, e: Throwable?) {
                if (isViewAlive()) {
                    onFailure()
                }
            }
        })
        // This load has no listener, so a failure here reaches neither callback.
        binding.bgBottomSvga.setUrl(App.instance.aliyunOssService.getUrl("/room/room_gifter_battle_bottom_bg.svga"))
    }
}
