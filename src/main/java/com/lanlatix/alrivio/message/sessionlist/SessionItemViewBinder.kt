package com.lanlatix.alrivio.message.sessionlist

import activitymessage.SessionListItemData
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.view.ResourceUtils
import com.lanlatix.frame.dot.DotCount
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.message.MessageTimeFormatter
import com.lanlatix.alrivio.message.R
import com.lanlatix.alrivio.module.anchor.data.FromScene
import com.lanlatix.alrivio.profile.data.UserInfo
import message.binding.ChatItemBinding

class SessionItemViewBinder(
    private val activity: FragmentActivity,
    val onHiddenClicked: (SessionListItemData) -> Unit = {},
    val onDeleteClicked: (SessionListItemData) -> Unit = {}
): ItemViewBinder<SessionListItemData, SessionItemViewBinder.ViewHolder>() {

    // Set through setOnlineStatusListener. While it is null, update never touches the
    // customer-service badge or the online icon.
    private var onlineStatusListener: OnlineStatusListener? = null

    inner class ViewHolder(binding: ChatItemBinding): BindingViewHolder<ChatItemBinding>(binding) {

        /**
         * Holds the item from the last update call. The click listeners read it when clicked, so
         * they are created once per holder, and clicks before the first bind do nothing.
         */
        private var item: SessionListItemData? = null

        init {
            // Swiping to reveal the hidden and delete buttons is turned off on pads.
            if (ScreenUtils.isPad()) {
                binding.root.setSwipeEnabled(false)
            } else {
                binding.root.setSwipeEnabled(true)
            }

            binding.chatItemLayout.setOnClickListener {
                item?.let { data ->
                    val toUid = data.sessionType
                    Router.route(activity, "/session_list")
                        .putLong("extra_to_uid", toUid)
                        .putInt("extra_from_scene", FromScene.COMMON_IM.scene)
                        .start()
                }
            }

            binding.hiddenButton.setOnClickListener {
                item?.let {
                    onHiddenClicked.invoke(it)
                }
            }

            binding.deleteButton.setOnClickListener {
                item?.let {
                    onDeleteClicked.invoke(it)
                }
            }
        }

        fun update(item: SessionListItemData){
            this.item = item
            val sessionInfo = item.latestSessionMessageInfo

            // Missing latest-message info gives empty text, so a reused holder does not keep the
            // previous row's message or time.
            binding.msgText.text = sessionInfo?.body?.getDisplayText() ?: ""
            binding.timeText.text = sessionInfo?.let { MessageTimeFormatter.formatMessageTime(it.timestamp) } ?: ""
            binding.msgNumDot.setDotCount(DotCount(item.unreadCount))

            if (item.isGroupSession()) {
                binding.nameText.text = "Veyra"
                binding.avatar.setActualImageResource(R.drawable.message_official_ic)
                binding.officialMarkImage.visibility = View.VISIBLE
            } else if (item.isSpecialSession()) {
                binding.nameText.text = ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_chat_ai)
                binding.avatar.setActualImageResource(R.drawable.message_chat_ai_ic)
                binding.officialMarkImage.visibility = View.GONE
            } else {
                binding.officialMarkImage.visibility = View.GONE
                binding.nameText.text = null
                binding.avatar.setImageUrl(null)
                bindUserInfo(item.userInfo)
            }

            onlineStatusListener?.let {
                // Results are ignored when the holder has been rebound to another uid meanwhile
                it.isCustomerService(item.sessionType) { toUid, isCustomerService ->
                    if (item.sessionType == toUid) {
                        // Uid 0 hides both the badge and the online icon, even if the lookup
                        // reports customer service.
                        if (toUid != 0L) {
                            binding.customerService.root.visibility = if (isCustomerService) View.VISIBLE else View.GONE
                            if(isCustomerService) {
                                binding.onlineStatusImage.visibility = View.VISIBLE
                                // Online state is looked up only for customer-service sessions.
                                // Its result is also dropped if the holder has been bound to
                                // another uid since.
                                onlineStatusListener?.isUserOnline(item.sessionType){ toUid, isUserOnline ->
                                    if (item.sessionType == toUid) {
                                        binding.onlineStatusImage.setImageResource(
                                            if(isUserOnline) R.drawable.message_session_user_online_ic
                                            else R.drawable.message_session_user_offline_ic
                                        )
                                    }
                                }
                            } else {
                                binding.onlineStatusImage.visibility = View.GONE
                            }
                        } else {
                            binding.customerService.root.visibility = View.GONE
                            binding.onlineStatusImage.visibility = View.GONE
                        }
                    } else {
                        binding.customerService.root.visibility = View.GONE
                        binding.onlineStatusImage.visibility = View.GONE
                    }
                }
            }
        }

        private fun bindUserInfo(info: UserInfo?) {
            binding.nameText.text = info?.name
            binding.avatar.setImageUrl(info?.url)
        }
    }

    interface OnlineStatusListener {

        /**
         * Both methods default to no-ops that never call back. An implementation overriding
         * neither leaves the badge and icon as they were.
         */
        fun isCustomerService(uid: Long, callback: (Long, Boolean) -> Unit){}

        fun isUserOnline(uid: Long, callback: (Long, Boolean) -> Unit){}
    }

    override fun onBindViewHolder(holder: ViewHolder, item: SessionListItemData) {
        holder.update(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(ChatItemBinding.inflate(inflater, parent, false))
    }

    // Returns this so the call can be chained after construction.
    fun setOnlineStatusListener(listener: OnlineStatusListener?): SessionItemViewBinder {
        onlineStatusListener = listener
        return this
    }
}
