package com.lanlatix.frame.util

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.net.Uri
import java.io.File

object BitmapUtil {
    /** The file uri of a local image [path]; null for no path. */
    fun parseUri(path: String?): Uri? = if (path.isNullOrEmpty()) null else Uri.fromFile(File(path))

    /** A copy of [bitmap] with its corners rounded by [radius] px (a circle for a square and half its width). */
    fun roundBitmap(bitmap: Bitmap, radius: Float): Bitmap {
        val output = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        Canvas(output).drawRoundRect(RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat()), radius, radius, paint)
        return output
    }
}
