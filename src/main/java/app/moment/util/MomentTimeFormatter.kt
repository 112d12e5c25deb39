/*
 * Formats moment and topic timestamps for display, and answers two questions about the signed-in
 * user from ProfileModule. Both topic formatters compare the timestamp's year, month and day with
 * the device's current date. When the year matches but the day differs, both fall through to
 * formatMonthDayTime. They differ only on the same day, where formatTopicTime gives a relative
 * just-now, minutes or hours string.
 */
package app.moment.util

import app.view.ResourceUtils
import com.lanlatix.frame.util.TimeUtils as StringFormat
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.profile.data.UserRole
import com.lanlatix.alrivio.moment.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object MomentTimeFormatter {

    /**
     * 格式化为话题频道长按时间
     * 1、同一年,同一天
     * 2、同一年,非同一天,月日 时分
     * 3、不同年
     */
    fun formatTopicDate(timestamp: Long): String {
        // Calendar months are zero-based, hence the plus one to match the one-based MM pattern
        // below.
        val currentCalendar = Calendar.getInstance()
        val currentYear = currentCalendar.get(Calendar.YEAR)
        val currentDay = currentCalendar.get(Calendar.DAY_OF_MONTH)
        val currentMonth = currentCalendar.get(Calendar.MONTH) + 1

        val date = Date(timestamp)
        // Date parts are read by formatting in the English locale and parsing back to Int; both
        // sides use the default time zone.
        val dateYear = SimpleDateFormat("yyyy", Locale.ENGLISH).format(date).toInt()
        val dateDay = SimpleDateFormat("dd", Locale.ENGLISH).format(date).toInt()
        val dateMonth = SimpleDateFormat("MM", Locale.ENGLISH).format(date).toInt()

        // The year is checked first, so the same month and day in another year still gets the full
        // date.
        return when {
            // 不同年
            currentYear != dateYear -> StringFormat.formatFullDate(timestamp)
            // 同一年,同一天
            currentMonth == dateMonth && currentDay == dateDay -> StringFormat.formatShortDate(timestamp)
            // 同一年,非同一天,月日 时分
            else -> formatMonthDayTime(timestamp)
        }
    }


    /**
     * 格式化话题频道页面消息时间
     * 1、同一年,同一天,刚刚/xx分钟/小时前
     * 2、同一年,非同一天,月日 时分
     * 3、不同年
     */
    fun formatTopicTime(timestamp: Long): String {
        val currentCalendar = Calendar.getInstance()
        val currentYear = currentCalendar.get(Calendar.YEAR)
        val currentDay = currentCalendar.get(Calendar.DAY_OF_MONTH)
        val currentMonth = currentCalendar.get(Calendar.MONTH) + 1

        val date = Date(timestamp)
        val dateYear = SimpleDateFormat("yyyy", Locale.ENGLISH).format(date).toInt()
        val dateDay = SimpleDateFormat("dd", Locale.ENGLISH).format(date).toInt()
        val dateMonth = SimpleDateFormat("MM", Locale.ENGLISH).format(date).toInt()

        return when {
            //不同年
            currentYear != dateYear -> StringFormat.formatFullDate(timestamp)
            //同一年,同一天
            currentMonth == dateMonth && currentDay == dateDay -> {
                // A future timestamp gives a negative diff and lands in the just-now branch.
                val diff = System.currentTimeMillis() - timestamp
                val minutes = diff / 60000
                val hours = diff / 3600000

                when {
                    diff <= 60000 -> {
                        ResourceUtils.getString(R.string.moment_topic_create_status_just)
                    }
                    // Integer division truncates: diff 150000 gives 2 minutes, exactly 3600000
                    // still reads 60 minutes, and 3600001 reads 1 hour.
                    diff in 60001..3600000 -> {
                        ResourceUtils.getString(R.string.moment_topic_comment_time_minute, minutes)
                    }
                    else -> {
                        ResourceUtils.getString(R.string.moment_topic_comment_time_hour, hours)
                    }
                }
            }
            //同一年,非今天,月日 时分
            else -> formatMonthDayTime(timestamp)
        }
    }

    /**
     * 是否是管理员可操作的用户
     *
     * 该用户不能是当前用户自己
     * 且 自己是普通管理员 或者 是官方账号
     *
     */
    fun isManageableUser(userId: Long): Boolean {
        // Returns false when no self info is available.
        val selfInfo = ProfileModule.instance.getSelfUserInfo()
        return selfInfo != null
            && (selfInfo.role == UserRole.NORMAL_ADMIN.role
                || selfInfo.role == UserRole.OFFICIAL.role)
            && (selfInfo != null && userId != selfInfo.uid)
    }

    /**
     * Uses Kotlin equality, so a null userId matches only when getSelfUserId also yields null.
     */
    fun isCurrentUser(userId: Long?): Boolean {
        return userId == ProfileModule.instance.getSelfUserId()
    }

    fun formatMonthDayTime(timestamp: Long): String {
        // Gives a 24-hour form without the year, for example 03-05 14:07.
        val formattedTimestamp = SimpleDateFormat("MM-dd HH:mm", Locale.ENGLISH).format(Date(timestamp))
        return formattedTimestamp
    }
}
