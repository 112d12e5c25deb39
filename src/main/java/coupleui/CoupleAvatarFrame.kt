package coupleui

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import com.lanlatix.alrivio.module.couple.CoupleModule
import com.lanlatix.frame.commonui.fresco.NetworkImageView
import com.opensource.svgaplayer.WenextSvgaView

/**
 * Frames the partner's avatar with the couple item [frameId]'s frame colour: a 3dp ring in its
 * start colour. The SVGA frame view stays hidden, as the couple item config gives the frame as
 * colours only. Without the item or its colours the frame view keeps its drawable.
 */
fun showCoupleAvatarFrame(frameId: Long, frameView: NetworkImageView, frameSvgaView: WenextSvgaView) {
    frameSvgaView.visibility = View.GONE
    val frameInfo = CoupleModule.instance.getCoupleItem(frameId.toInt())?.frameInfo() ?: return
    frameView.setImageDrawable(GradientDrawable().apply {
        shape = GradientDrawable.OVAL
        setColor(Color.TRANSPARENT)
        setStroke((frameView.resources.displayMetrics.density * 3).toInt(), frameInfo.startColor())
    })
}
