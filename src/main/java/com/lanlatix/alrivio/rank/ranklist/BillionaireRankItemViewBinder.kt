/*
 * Binds one RankItem2 row of a billionaire ranking list in a multitype RecyclerView adapter.
 * onCreateViewHolder inflates the row and onBindViewHolder passes each item to ViewHolder.update.
 * The holder keeps the bound item so that an avatar click can route to the user's room or to their
 * profile. When an item has no user info, update clears the name and avatar and asks the optional
 * listener to fetch it, then stores the result on the item. The listener, set through the
 * chainable setListener, also decides whether country flags appear.
 */
package com.lanlatix.alrivio.rank.ranklist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.rank.binding.ItemBillionaireRankBinding
import app.view.ResourceUtils
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.ext.setVerticalGradient
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.room.data.EnterRoomInfo
import com.lanlatix.alrivio.module.room.data.JoinRoomFrom
import rank.RankItem2

class BillionaireRankItemViewBinder(
    private val activity: FragmentActivity
) : ItemViewBinder<RankItem2, BillionaireRankItemViewBinder.ViewHolder>() {

    /**
     * Optional. With no listener, rows skip the user-info fetch and show a flag whenever a URL is
     * present.
     */
    private var listener: BillionaireRankItemListener? = null
    /**
     * Returns the binder itself so the call can be chained after construction.
     */
    fun setListener(listener: BillionaireRankItemListener?): BillionaireRankItemViewBinder {
        val self = this
        self.listener = listener
        return self
    }

    override fun onBindViewHolder(holder: ViewHolder, item: RankItem2) {
        holder.update(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = ItemBillionaireRankBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    inner class ViewHolder(binding: ItemBillionaireRankBinding) : BindingViewHolder<ItemBillionaireRankBinding>(binding) {
        /**
         * This is the item last passed to update. The click handler reads it, and so does the
         * fetch callback, to tell whether the holder still shows the same user.
         */
        private var item: RankItem2? = null

        init {
            // Open the user's room when they are in one, otherwise their profile.
            binding.avatar.setOnClickListener {
                // A missing item and a roomId of 0 both mean no room, so the click falls through
                // to the profile branch.
                val roomId = item?.roomId ?: 0L
                if (roomId != 0L) {
                    Router.navigate(activity, "/room")
                        .put("extra_enter_room_info", EnterRoomInfo(roomId, JoinRoomFrom.RANK_LIST.from))
                        .start()
                } else {
                    // Before the first bind there is no item, and the click does nothing.
                    val item = item ?: return@setOnClickListener
                    Router.navigate(activity, "/userProfile")
                        .put("extra_uid", item.uid)
                        .start()
                }
            }
        }

        /**
         * A null receiver is ignored, so the current name and avatar stay in place.
         */
        private fun UserInfo?.bindUserInfo() {
            if (this != null) {
                binding.nickname.text = this.name
                binding.avatar.setImageUrl(this.url)
            }
        }

        fun update(item: RankItem2) {
            this.item = item
            binding.rank.setVerticalGradient(
                listOf(ResourceUtils.getColor(R.color.color_B3FFF864), ResourceUtils.getColor(R.color.color_FFFF9600)),
                listOf(0F, 1F)
            )
            // Pads single-digit ranks: rank 7 shows "07" and rank 12 shows "12".
            binding.rank.text = if (item.rank < 10) "0${item.rank}" else item.rank.toString()
            binding.value.setCompoundDrawablesWithIntrinsicBounds(com.lanlatix.alrivio.rank.R.drawable.rank_coin_ic, 0, 0, 0)
            binding.value.text = item.score.toString()
            // A local copy lets the null checks below smart-cast the mutable field.
            val listener = listener

            val userInfo = item.userInfo
            if (userInfo != null) {
                userInfo.bindUserInfo()
            } else {
                // The row is cleared first so that a recycled holder does not show the previous
                // user while the fetch runs.
                binding.nickname.text = ""
                binding.avatar.setImageUrl("")
                listener?.getRankItemUserInfo(item.uid) { info ->
                    // Skip results that arrive after the holder was bound to another user.
                    if (info.uid == this.item?.uid) {
                        // Caching the info on the item means a later rebind of the same item takes
                        // the first branch and skips the fetch.
                        this.item?.userInfo = info
                        info.bindUserInfo()
                    }
                }
            }

            val countryFlag = item.flagUrl
            // The flag shows only when the listener is absent or allows it, and flagUrl is neither
            // null nor empty. Otherwise the view is removed from layout.
            if ((listener == null || listener.canShowCountryFlag()) && !countryFlag.isNullOrEmpty()) {
                binding.nationalFlag.visibility = View.VISIBLE
                binding.nationalFlag.setImageUrl(countryFlag)
            } else {
                binding.nationalFlag.visibility = View.GONE
            }

            // The live mark follows the same roomId-not-zero rule as the avatar click.
            binding.liveMark.visibility = if (item.roomId != 0L) View.VISIBLE else View.GONE
        }
    }

    /**
     * Both methods have no default, so every implementation must supply them. The callback may run
     * at any later time, which is why update compares uids first.
     */
    interface BillionaireRankItemListener {
        fun canShowCountryFlag(): Boolean
        fun getRankItemUserInfo(uid: Long, callback: (UserInfo) -> Unit)
    }
}
