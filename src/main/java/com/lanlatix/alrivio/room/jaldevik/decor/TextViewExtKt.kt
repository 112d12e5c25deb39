/*
 * Configures an AppCompatTextView as a single, end-ellipsized, centered line whose font shrinks
 * uniformly in 1 px steps from the given maximum down to a minimum.
 */
package com.lanlatix.alrivio.room.jaldevik.decor

import android.os.Build
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.TextViewCompat

/**
 * 统一的 AutoSize 配置。
 * 关键点：
 * 1) 单行，缩到容器内
 * 2) 纵向：includeFontPadding=false + 居中
 */

/**
 * AppCompatTextView AutoSize 扩展
 *
 * @param maxTextSizePx 允许的最大字号（像素）
 * @param minTextSizePxOverride 最小字号覆盖。为空时用 maxTextSize*0.75。
 */
fun AppCompatTextView.applyAutoSizeText(
    maxTextSizePx: Float,
    minTextSizePxOverride: Float? = null,
) {
    // 设置一个请求尺寸
    setTextSize(TypedValue.COMPLEX_UNIT_PX, maxTextSizePx)
    ellipsize = TextUtils.TruncateAt.END
    isSingleLine = true
    setLines(1)
    gravity = Gravity.CENTER
    includeFontPadding = false
    // isFallbackLineSpacing exists only from API 28, hence the version check.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        isFallbackLineSpacing = false
    }

    TextViewCompat.setAutoSizeTextTypeWithDefaults(
        this,
        TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM
    )

    // Without an override the floor is 75% of the max, and both bounds truncate: a max of 15.5
    // gives an 11 to 15 px range.
    val minPx = (minTextSizePxOverride ?: (maxTextSizePx * 0.75f)).toInt()
    val maxPx = maxTextSizePx.toInt()

    TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
        this,
        minPx,
        maxPx,
        1,
        TypedValue.COMPLEX_UNIT_PX
    )
}
