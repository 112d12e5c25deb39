/*
 * Works out display sizes and time labels for messages. calcImageSize keeps an image's long edge
 * under a maximum and lifts its short edge to a minimum, and getDisplayImageSize gives it bounds
 * taken from the screen. formatMessageTime picks a label by comparing the message's calendar year
 * and day of year with now.
 */
package com.lanlatix.alrivio.message

import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.frame.util.TimeUtils
import app.view.ResourceUtils
import java.util.Calendar
import java.util.Date

object MessageTimeFormatter {
    fun calcImageSize(
        width: Int,
        height: Int,
        maxSize: Int,
        minSize: Int
    ) : IntArray {
        // widthF 为长边，heightF 为短边
        var isWidth = false
        var widthF = 0f
        var heightF = 0f
        if(width > height) {
            isWidth = true
            widthF = width.toFloat()
            heightF = height.toFloat()
        } else {
            isWidth = false
            widthF = height.toFloat()
            heightF = width.toFloat()
        }

        var maxSizeF = maxSize.toFloat()
        var minSizeF = minSize.toFloat()

        // For 800x400 with max 300 and min 120, the short edge scales to 400/(800/300)=150 and the
        // long edge becomes 300, giving [300,150]. If scaling pushes the short edge under min, it
        // is raised, which changes the aspect ratio.
        if(widthF > maxSizeF) {
            heightF /= widthF / maxSizeF
            if(heightF < minSizeF) {
                heightF = minSizeF
            }
            widthF = maxSizeF
        } else {
            // For 200x50 with max 300 and min 120, the long edge grows to 200/(50/120)=480, is
            // capped at 300, and the short edge becomes 120, giving [300,120].
            if(heightF < minSizeF) {
                widthF = (widthF / (heightF / minSizeF)).coerceAtMost(maxSizeF)
                heightF = minSizeF
            }
        }
        // The edges are mapped back to width-first order; a square image takes the height-long
        // branch.
        return if (isWidth) {
            intArrayOf(widthF.toInt(), heightF.toInt())
        } else {
            intArrayOf(heightF.toInt(), widthF.toInt())
        }
    }

    fun getDisplayImageSize(width: Int, height: Int) : IntArray {
        // The maximum is 43% of the screen width; the minimum is 120dp in pixels.
        val maxSize = (ScreenUtils.getScreenWidth() * 0.43f).toInt()
        val minSize = ScreenUtils.dpToPx(120f)

        return calcImageSize(width, height, maxSize, minSize)
    }

    fun formatMessageTime(time: Long): String {
        val todayCalendar = Calendar.getInstance()
        val todayYear = todayCalendar.get(Calendar.YEAR)
        val todayDayOfYear = todayCalendar.get(Calendar.DAY_OF_YEAR)

        // This reuses the same Calendar, which is safe because today's year and day were read
        // before it is moved.
        val targetCalendar = todayCalendar;
        targetCalendar.time = Date(time)
        val targetYear = targetCalendar.get(Calendar.YEAR)
        val targetDayOfYear = targetCalendar.get(Calendar.DAY_OF_YEAR)

        // A message dated in a later year than now gets an empty label.
        if (targetYear > todayYear) {
            return ""
        }
        // 非本年
        else if (targetYear < todayYear) {
            return TimeUtils.formatFullDate(time)
        }
        // 本年
        else {
            // 今天
            if (todayDayOfYear == targetDayOfYear) {
                return "${ResourceUtils.getString(R.string.message_today)} ${TimeUtils.formatTime(time)}"
            }
            // 昨天
            else if (todayDayOfYear == targetDayOfYear + 1) {
                return "${ResourceUtils.getString(R.string.message_yesterday)} ${TimeUtils.formatTime(time)}"
            }
            // 本年更早的日期
            else {
                return TimeUtils.formatDate(time)
            }
        }
    }
}
