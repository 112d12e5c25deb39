/*
 * Chooses an SVGA background asset and a view width for a badge, then loads the asset with dynamic
 * text drawn into its text slots. The custom ID badge is chosen from the wealth level and the ID's
 * character count, and the SID badge from the ID's measured text width. Each bind call resizes the
 * view before setAsset, and its listener calls onComplete after the drawable is set, but only if
 * allowParse returns true at that moment.
 */
package com.lanlatix.alrivio.module.profile.util

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.text.TextPaint
import android.util.Log
import androidx.core.view.updateLayoutParams
import com.lanlatix.alrivio.commonui.ext.show
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.WenextSvgaView
import com.opensource.svgaplayer.control.SearchActiveChangeListener
import resource.rValue
import app.svga.SvgaInfo
import unitconvert.scaleIntToInt
import unitconvert.scaleToPixelSize

object CustomIdSvgaHelper {

    fun bindCustomIdSvga(
        customIdView: WenextSvgaView,
        level: Int,
        goodsId: String,
        startColor: Int,
        textColor: Int,
        shadowColor: Int,
        allowParse: () -> Boolean,
        onComplete: () -> Unit
    ) {
        val goodsIdLength = goodsId.length
        // Level 83 and up uses the 84 assets, level 63 to 82 the 62 assets, and anything lower the
        // generic asset. Length picks the variant: 0..4, 5..6, or 7 and above. For example, level
        // 70 with "12345" gives custom_id_bg_62_5-6.svga.
        val svga =
            if (level >= 83) {
                if (goodsIdLength in 0..4) {
                    "custom_id_bg_84_3-4.svga"
                } else if (goodsIdLength in 5..6) {
                    "custom_id_bg_84_5-6.svga"
                } else {
                    "custom_id_bg_84_7-9.svga"
                }
            } else if (level >= 63) {
                if (goodsIdLength in 0..4) {
                    "custom_id_bg_62_3-4.svga"
                } else if (goodsIdLength in 5..6) {
                    "custom_id_bg_62_5-6.svga"
                } else {
                    "custom_id_bg_62_7-9.svga"
                }
            } else {
                "profile_custom_id_bg.svga"
            }
        // Width depends on length only from level 63 upward, so a 5-character ID there gets 79
        // scaled units, while every lower level gets 76.
        val customViewWidth = if (level >= 63) {
            if (goodsIdLength in 0..4) {
                63.scaleIntToInt()
            } else if (goodsIdLength in 5..6) {
                79.scaleIntToInt()
            } else {
                90.scaleIntToInt()
            }
        } else {
            76.scaleIntToInt()
        }
        customIdView.updateLayoutParams {
            width = customViewWidth
        }
        customIdView.setAsset(svga, {
            createLevelTagEntity(goodsId, startColor, textColor, shadowColor)
        }, object : SearchActiveChangeListener {
            override fun onDidSetDrawable(name: String?, info: SvgaInfo?) {
                super.onDidSetDrawable(name, info)
                // allowParse is checked when the drawable is set, not when binding starts, so the
                // caller can skip onComplete if its state has changed since the bind.
                if (!allowParse()) return
                onComplete()
            }
        })
    }

    fun createLevelTagEntity(
        lvTag: String,
        startColor: Int,
        textColor: Int,
        shadowColor: Int
    ) = SVGADynamicEntity().apply {
        // 创建渐变文本画笔
        val gradientPaint = TextPaint().apply {
            // IDs of 7 or more characters use 6 instead of 8 scaled units. The shadow paint
            // repeats the same rule so both text layers share one size.
            textSize = if (lvTag.length < 7) {
                8f.scaleToPixelSize()
            } else {
                6f.scaleToPixelSize()
            }
            isFakeBoldText = true

            textAlign = Paint.Align.CENTER
            // The gradient runs from y=0 to y=textSize with x fixed at 0, and CLAMP holds the end
            // colors beyond that range.
            shader = LinearGradient(
                0f, 0f,
                0f, // 垂直渐变
                textSize,
                intArrayOf(
                    startColor.rValue, // 起始颜色
                    textColor.rValue // 结束颜色
                ),
                null,
                Shader.TileMode.CLAMP
            )
        }

        // 创建阴影画笔
        val shadowPaint = TextPaint().apply {
            textSize = if (lvTag.length < 7) {
                8f.scaleToPixelSize()
            } else {
                6f.scaleToPixelSize()
            }
            color = shadowColor.rValue
            isFakeBoldText = true
            textAlign = Paint.Align.CENTER
        }

        // The same text goes into two slot keys, which must match the text keys defined in the
        // loaded asset.
        setDynamicText(lvTag, gradientPaint, "lvtag")
        setDynamicText(lvTag, shadowPaint, "lvtagshadow")
    }

    fun bindSidEffect(
        customIdView: WenextSvgaView,
        goodsId: String,
        allowParse: () -> Boolean,
        onComplete: () -> Unit
    ) {
        // 根据SID文字宽度选择不同的SVGA资源
        val length = goodsId.length
        // textSize 20f is a raw value, so the 70 and 120 width thresholds below are measured at
        // that size.
        val textPaint =
            TextPaint().apply {
                textSize = 20f
                color = Color.WHITE
                textAlign = Paint.Align.CENTER
                isFakeBoldText = true
            }

        val textWidth = textPaint.measureText(goodsId)
        Log.i("tag_profile_sid", "setSidEffectSvga, goodIdLength:$length, textWidth: $textWidth")

        // For example, a measured width of 100 selects profile_sid_5_7.svga with a width of 98
        // scaled units.
        val svga =
            if (textWidth < 70f) {
                "profile_sid_1_4.svga"
            } else if (textWidth < 120f) {
                "profile_sid_5_7.svga"
            } else {
                "profile_sid_8_10.svga"
            }
        val widthPx =
            if (textWidth < 70f) {
                73.scaleIntToInt()
            } else if (textWidth < 120f) {
                98.scaleIntToInt()
            } else {
                124.scaleIntToInt()
            }
        // 根据文字宽度动态调整文字大小
        if (textWidth >= 200f) {
            textPaint.textSize = 16f
        } else if (textWidth >= 150f) {
            textPaint.textSize = 18f
        }

        if (svga.isEmpty()) return

        customIdView.updateLayoutParams {
            width = widthPx
            height = 20.scaleIntToInt()
        }

        val dynamicEntity = SVGADynamicEntity().apply {
            setDynamicText(goodsId, textPaint, "text")
        }
        // The view is shown before the asset is loaded, with the size set above.
        customIdView.show()
        customIdView.setAsset(svga, {
            asEntity(dynamicEntity)
        }, object : SearchActiveChangeListener {
            override fun onDidSetDrawable(name: String?, info: SvgaInfo?) {
                super.onDidSetDrawable(name, info)
                if (!allowParse()) return
                onComplete()
            }
        })
    }

    private fun asEntity(dynamicEntity: SVGADynamicEntity): SVGADynamicEntity {
        return dynamicEntity
    }
}
