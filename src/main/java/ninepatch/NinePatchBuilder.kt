package ninepatch

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.NinePatchDrawable
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Makes a [NinePatchDrawable] from a plain bitmap (a chat bubble downloaded as a PNG without the
 * 9-patch border): the columns and rows that stretch, and the content padding, are given in
 * bitmap pixels.
 */
class NinePatchBuilder(private val resources: Resources, private val bitmap: Bitmap) {
    private val xDivs = ArrayList<Int>()
    private val yDivs = ArrayList<Int>()
    private val padding = Rect()

    /** The columns [start] until [start] + [length] stretch horizontally. */
    fun stretchX(start: Int, length: Int) = apply { xDivs += start; xDivs += start + length }

    /** The rows [start] until [start] + [length] stretch vertically. */
    fun stretchY(start: Int, length: Int) = apply { yDivs += start; yDivs += start + length }

    fun padding(left: Int, top: Int, right: Int, bottom: Int) = apply { padding.set(left, top, right, bottom) }

    fun build(): NinePatchDrawable {
        val colors = (xDivs.size + 1) * (yDivs.size + 1)
        // The layout of the framework's Res_png_9patch chunk.
        val chunk = ByteBuffer.allocate(32 + 4 * (xDivs.size + yDivs.size + colors)).order(ByteOrder.nativeOrder())
        chunk.put(1).put(xDivs.size.toByte()).put(yDivs.size.toByte()).put(colors.toByte())
        chunk.putInt(0).putInt(0)
        chunk.putInt(padding.left).putInt(padding.right).putInt(padding.top).putInt(padding.bottom)
        chunk.putInt(0)
        xDivs.forEach { chunk.putInt(it) }
        yDivs.forEach { chunk.putInt(it) }
        repeat(colors) { chunk.putInt(NO_COLOR) }
        return NinePatchDrawable(resources, bitmap, chunk.array(), padding, null)
    }

    private companion object {
        /** A region that is not one solid colour. */
        const val NO_COLOR = 0x00000001
    }
}
