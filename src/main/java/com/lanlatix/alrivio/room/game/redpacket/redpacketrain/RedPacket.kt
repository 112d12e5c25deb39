/*
 * A single falling red packet: it stores its position, scale, id, timestamp and fall progress,
 * moves by offsets, and checks whether it is touched or overlaps another packet. Bitmap sizes are
 * not stored; callers pass them in and they are multiplied by scale each time. Changing type to a
 * new value restarts fallDistance at zero.
 */
package com.lanlatix.alrivio.room.game.redpacket.redpacketrain

import android.graphics.Bitmap

class RedPacket(var x: Int = 0, var y: Int = 0) {

    var timestamp: Long = -1
    var id: Int = -1
    var fallDistance: Int = 0
    var type: Int = TYPE_NORMAL
        set(value) {
            // 类型变化时重置下落距离
            if (field != value) {
                fallDistance = 0
            }
            field = value
        }
    var image: Bitmap? = null
    var scale: Float = 1f

    fun moveY(offsetY: Int): Int {
        y += offsetY
        return y
    }

    fun moveX(offsetX: Int): Int {
        x += offsetX
        return x
    }

    fun addFallDistance(dy: Int):Int {
        fallDistance += dy
        return fallDistance
    }

    /**
     * The edges are strict, so a touch exactly on a border misses. For example, with x=100,
     * bitmapWidth=50 and scale=2, only touchX from 101 to 199 hits.
     */
    fun hitTest(touchX: Int, touchY: Int, bitmapWidth: Int, bitmapHeight: Int): Boolean {
        val scaledHeight = (bitmapHeight * scale).toInt()
        return touchX > x && touchX < x + (bitmapWidth * scale).toInt() &&
                touchY > y && touchY < y + scaledHeight
    }

    val isNormal: Boolean get() = type == TYPE_NORMAL

    /**
     * Both boxes are sized from ownWidth and ownHeight, each scaled by its own packet's scale. The
     * edges are inclusive, so boxes that only touch count as intersecting.
     */
    fun intersects(
        other: RedPacket,
        ownWidth: Int,
        ownHeight: Int
    ): Boolean {
        val ownBottom = y + (ownHeight * scale).toInt()
        val otherBottom = other.y + (ownHeight * other.scale).toInt()

        val ownRight = x + (ownWidth * scale).toInt()
        val otherRight = other.x + (ownWidth * other.scale).toInt()

        return (ownRight >= other.x && x <= otherRight) && (ownBottom >= other.y && y <= otherBottom)
    }

    companion object {
        const val TYPE_NORMAL = 1
    }

}
