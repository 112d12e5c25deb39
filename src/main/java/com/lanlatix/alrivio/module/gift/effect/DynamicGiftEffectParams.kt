package com.lanlatix.alrivio.module.gift.effect

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import com.lanlatix.frame.effect.svga.data.PathType
import effectconfig.DynamicProvider
import effectinfo.BaseEffectInfo
import effectinfo.BroadcastStyle

/**
 * A gift's full-screen effect for [DynamicGiftEffectLayout], played by [MinimizableGiftEffectView]: the effect
 * file at [url] ([pathType]: a local file or a url; [resourcePath] the gift's resource it came from), [isSvga]
 * (else MP4/VAP), [sizeTumble] (custom gifts), fitted by [scaleType], its dynamic keys (sender, receivers) filled
 * by [dynamic]; queued by [priority] and cancelled after [timeout] ms (0: never).
 */
data class DynamicGiftEffectParams(
    val url: String,
    val resourcePath: String? = null,
    val sizeTumble: Boolean = false,
    val pathType: PathType = PathType.FILE,
    val scaleType: ImageView.ScaleType = ImageView.ScaleType.FIT_CENTER,
    val isSvga: Boolean = false,
    val dynamic: DynamicProvider? = null,
    override val priority: String = BroadcastStyle.defaultPriority(),
    val timeout: Long = 0L,
    val mute: Boolean = false,
    val loop: Int = 1,
) : BaseEffectInfo<MinimizableGiftEffectView>() {
    // The names the view reads them by.
    override val path: String get() = url
    val provider: DynamicProvider? get() = dynamic
    val timeoutMs: Long get() = timeout
    override val timeoutMS: Long get() = timeout
    val isUnmuted: Boolean get() = !mute

    override fun createView(ctx: Context, attrs: AttributeSet?, defStyleAttr: Int): MinimizableGiftEffectView =
        MinimizableGiftEffectView(ctx, attrs, defStyleAttr)
}
