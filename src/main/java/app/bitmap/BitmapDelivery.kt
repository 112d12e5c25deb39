/*
 * Hands the bitmap inside a Fresco reference to a target, first marking it as having alpha if the
 * target asks for that.
 */
package app.bitmap

import android.graphics.Bitmap
import com.facebook.common.references.CloseableReference

/**
 * 负责将Bitmap处理结果投递到目标的委托类
 */
object BitmapDelivery {

    @JvmStatic
    fun deliverBitmap(target: BitmapTarget?, result: CloseableReference<Bitmap>?): Boolean {
        // If either argument is null, nothing happens and the method returns false.
        if (target != null && result != null) {
            val img: Bitmap = result.get()
            if (target.needsAlpha()) {
                img.setHasAlpha(true)
            }
            target.accept(img)
            return true
        }
        return false
    }
}
