/*
 * Binds one RankItem2 row of a general ranking list. Its create-and-bind flow, avatar routing and
 * lazy user-info fetch match the billionaire row. Here the listener also picks the row background
 * and whether the score carries a diamond or coin icon. Every listener method has a default, so an
 * implementation overrides only what it needs. Those defaults hide flags and skip the fetch, while
 * having no listener at all shows flags.
 */
package com.lanlatix.alrivio.rank.ranklist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.rank.binding.ItemRankBinding
import app.view.ResourceUtils
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.room.data.EnterRoomInfo
import com.lanlatix.alrivio.module.room.data.JoinRoomFrom
import com.lanlatix.alrivio.rank.R
import rank.RankItem2

class RankItemViewBinder(
    private val activity: FragmentActivity
) : ItemViewBinder<RankItem2, RankItemViewBinder.ViewHolder>() {

    /**
     * This field is read on every update call, so changing it affects only rows bound afterwards.
     */
    private var listener: RankItemListener? = null
    /**
     * Returns the binder itself so the call can be chained after construction.
     */
    fun setListener(listener: RankItemListener?): RankItemViewBinder {
        val self = this
        self.listener = listener
        return self
    }

    override fun onBindViewHolder(holder: ViewHolder, item: RankItem2) {
        holder.update(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = ItemRankBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    inner class ViewHolder(binding: ItemRankBinding) : BindingViewHolder<ItemRankBinding>(binding) {
        /**
         * The stored item lets the click handler and the fetch callback check which user the
         * holder currently shows.
         */
        private var item: RankItem2? = null

        init {
            // Open the user's room when they are in one, otherwise their profile.
            binding.avatar.setOnClickListener {
                // A missing item and a roomId of 0 both mean no room, so the click opens the
                // profile instead.
                val roomId = item?.roomId ?: 0L
                if (roomId != 0L) {
                    Router.navigate(activity, "/room")
                        .put("extra_enter_room_info", EnterRoomInfo(roomId, JoinRoomFrom.RANK_LIST.from))
                        .start()
                } else {
                    // Before the first bind the click returns without navigating.
                    val item = item ?: return@setOnClickListener
                    Router.navigate(activity, "/userProfile")
                        .put("extra_uid", item.uid)
                        .start()
                }
            }
        }

        /**
         * A null receiver leaves the name and avatar untouched.
         */
        private fun UserInfo?.bindUserInfo() {
            if (this != null) {
                binding.nickname.text = this.name
                binding.avatar.setImageUrl(this.url)
            }
        }

        /**
         * Maps showItemType to a background: 1 gives type_3, 2 gives type_2, and 0, any other
         * value or no listener gives type_1.
         */
        fun getBackgroundRes(): Int {
            return when (listener?.showItemType() ?: 0) {
                1 -> R.drawable.rank_item_bg_type_3
                2 -> R.drawable.rank_item_bg_type_2
                else -> R.drawable.rank_item_bg_type_1
            }
        }

        fun update(item: RankItem2) {
            this.item = item
            // The background is set on every bind, so a recycled holder picks up the listener's
            // current choice.
            binding.container.background = ResourceUtils.getDrawable(getBackgroundRes())
            // Single-digit ranks get a leading zero: 5 becomes "05" and 10 stays "10".
            binding.rank.text = if (item.rank < 10) "0${item.rank}" else item.rank.toString()
            val listener = listener
            // Only an explicit true selects the diamond icon. A null listener or the default false
            // gives the coin icon.
            val drawableRes = if (listener?.needShowDiamond() == true) R.drawable.rank_diamond_ic else R.drawable.rank_coin_ic
            binding.value.setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0)
            binding.value.text = item.score.toString()

            val userInfo = item.userInfo
            if (userInfo != null) {
                userInfo.bindUserInfo()
            } else {
                // Clearing the row here avoids showing the recycled holder's previous user until
                // the fetch returns.
                binding.nickname.text = ""
                binding.avatar.setImageUrl("")
                listener?.getRankItemUserInfo(item.uid) { info ->
                    // Skip results that arrive after the holder was bound to another user.
                    if (info.uid == this.item?.uid) {
                        // Saving the fetched info on the item lets the next bind of that item skip
                        // the fetch.
                        this.item?.userInfo = info
                        info.bindUserInfo()
                    }
                }
            }

            val countryFlag = item.flagUrl
            // The shown code has the flag visible only with a non-empty URL and either no listener
            // or a listener returning true. The default implementation returns false.
            if ((listener == null || listener.canShowCountryFlag()) && !countryFlag.isNullOrEmpty()) {
                binding.nationalFlag.visibility = View.VISIBLE
                binding.nationalFlag.setImageUrl(countryFlag)
            } else {
                binding.nationalFlag.visibility = View.GONE
            }

            // The live mark appears exactly when roomId is non-zero, matching the click routing.
            binding.liveMark.visibility = if (item.roomId != 0L) View.VISIBLE else View.GONE
        }
    }

    /**
     * All methods have defaults, so an object expression can override just one of them.
     */
    interface RankItemListener {
        fun canShowCountryFlag(): Boolean = false
        fun getRankItemUserInfo(uid: Long, callback: (UserInfo) -> Unit) {}
        fun showItemType(): Int = 0
        fun needShowDiamond(): Boolean = false
    }
}
