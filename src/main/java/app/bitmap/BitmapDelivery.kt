package app.bitmap

import android.graphics.Bitmap
import com.facebook.common.references.CloseableReference as a_2

/**
 * 负责将Bitmap处理结果投递到目标的委托类
 */
object BitmapDelivery {

    @JvmStatic
    fun deliverBitmap(target: BitmapTarget?, result: a_2<Bitmap>?): Boolean {
        // Returns false without touching the target if either argument is null.
        if (target != null && result != null) {
            val img: Bitmap = result.get()
            // The alpha flag is set before accept, so the target receives it.
            if (target.needsAlpha()) {
                img.setHasAlpha(true)
            }
            target.accept(img)
            return true
        }
        return false
    }
}
