/*
 * Binds a FollowItem into a follow row with avatar, name, a relative follow time and a badge, and
 * makes an avatar tap open the user's profile. For the time, formatTimeAgo compares the item's
 * timestamp, converted from seconds to milliseconds, with the device clock and picks a localized
 * string by age band. The badge is visible only when badgeType equals 1.
 */
package app.follow.ui

import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.view.ResourceUtils
import binding.FollowItemBinding
import com.lanlatix.frame.ext.normalizeName as toDisplayText
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.alrivio.commonui.ext.findActivity
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.follow.R
import com.lanlatix.alrivio.follow.stat.FansFollowListStatEvent
import java.util.Date
import relation.FollowItem

class FollowItemBinder : ItemViewBinder<FollowItem, BindingViewHolder<FollowItemBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<FollowItemBinding> {
        return BindingViewHolder(FollowItemBinding.inflate(inflater, parent, false))
    }

    /**
     * Takes epoch milliseconds. Each band includes its upper bound, so exactly one hour still
     * reads as just now and exactly one day reads as 24 hours. For example, 90 minutes elapsed
     * gives 5,400,000 / 3,600,000 = 1 hour by integer division.
     */
    private fun formatTimeAgo(timestamp: Long): String {
        val oneHour: Long = DateUtils.HOUR_IN_MILLIS // 1小时的毫秒数
        val oneDay: Long = DateUtils.DAY_IN_MILLIS   // 1天的毫秒数
        val oneWeek: Long = 7 * oneDay  // 1周的毫秒数

        val currentTime: Long = Date().time // 当前时间的毫秒数
        // A timestamp in the future makes this negative, so it matches no range and falls through
        // to the empty string.
        val elapsedTime: Long = currentTime - timestamp // 从时间戳到现在经过的毫秒数

        return when {
            elapsedTime in 0..oneHour -> ResourceUtils.getString(R.string.follow_follow_just_now) // 不足1小时，显示“刚刚”
            elapsedTime in (oneHour + 1)..oneDay -> { // 不足1天，显示“xxx小时前”
                val hours: Long = elapsedTime / oneHour
                ResourceUtils.getString(R.string.follow_follow_hours_ago, hours)
            }
            elapsedTime in (oneDay + 1)..oneWeek -> { // 不足1周，显示"xx天前"
                val days: Long = elapsedTime / oneDay
                ResourceUtils.getString(R.string.follow_follow_day_ago, days)
            }
            else -> { // 超过1周或错误，返回空字符串
                ""
            }
        }
    }

    companion object {
        private fun onAvatarClicked(item: FollowItem, view: View) {
            FansFollowListStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                btn.setValue(FansFollowListStatEvent.Btn.AVATAR)
            }.send()
            val activity = view.findActivity() ?: return
            val uid = item.user.uid
            Router.navigate(activity, "/userProfile").putExtra("extra_uid", uid).start()
        }
    }

    override fun onBindViewHolder(holder: BindingViewHolder<FollowItemBinding>, item: FollowItem) {
        holder.binding.apply {
            ivAvatar.setImageUrl(item.user.avatar)
            tvName.text = item.user.name.toDisplayText()
            // The stored timestamp is multiplied by 1000 because formatTimeAgo expects
            // milliseconds. The text is computed at bind time and does not refresh while the row
            // stays on screen.
            tvTime.text = formatTimeAgo(item.user.timestamp * 1000)
            ivBadge.visibility = if (item.user.badgeType != 1) View.GONE else View.VISIBLE
            ivAvatar.setOnClickListener {
                onAvatarClicked(item, it)
            }
        }
    }
}
