package app.bitmap

import android.graphics.Bitmap

/**
 * 目标接口，定义了接收Bitmap和判断Alpha通道需求的方法
 */
interface BitmapTarget {
    /**
     * 接收处理后的Bitmap
     * @param bitmap 待加载的Bitmap对象
     */
    fun accept(bitmap: Bitmap)

    /** 是否需要 Alpha 通道 */
    fun needsAlpha(): Boolean
}
