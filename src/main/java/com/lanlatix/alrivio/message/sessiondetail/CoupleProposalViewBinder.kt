/*
 * Binds an incoming marriage-proposal chat message into a list row. onCreateViewHolder inflates
 * the row, and onBindViewHolder hands each ChatMessage to the holder's bindContent. bindContent
 * fills in the time line and the avatar for currentUserId. Only when the body parses into extra
 * content does it set the proposer text, the two couple avatars and the formatted wedding time. A
 * tap on the background passes the parsed user list and wedding time to the UserListListener, and
 * every bind starts a heart SVGA animation.
 */
package com.lanlatix.alrivio.message.sessiondetail

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.frame.ext.truncate
import com.lanlatix.frame.util.TimeUtils
import com.lanlatix.alrivio.R
import activitymessage.ChatMessage
import com.lanlatix.alrivio.commonui.ext.startSvga
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.alrivio.message.MessageItemBaseViewBinder
import message.binding.MessageMarriageProposalInBinding
import room.callback.UserListListener
import app.view.ResourceUtils
import com.opensource.svgaplayer.SVGACallback
import java.lang.reflect.Proxy

/**
 * currentUserId is what bindAvatar receives for this row, and listener gets the couple data on
 * each background tap.
 */
class CoupleProposalViewBinder(
    private val currentUserId: Long,
    private val listener: UserListListener
) : MessageItemBaseViewBinder<CoupleProposalViewBinder.CoupleProposalViewHolder>() {

    /**
     * Declared inner so it can read currentUserId and listener and call the binder's bindTimeLine
     * and bindAvatar.
     */
    inner class CoupleProposalViewHolder(binding: MessageMarriageProposalInBinding) :
        BindingViewHolder<MessageMarriageProposalInBinding>(binding) {

        fun bindContent(item: ChatMessage) {
            bindTimeLine(binding.tvTimeLine, item.timestamp, bindingAdapterPosition)
            bindAvatar(binding.ivAvatar, currentUserId)

            // When the body is null or yields no extra content, the three text views and both
            // couple avatars are not set, so a recycled holder keeps what an earlier bind put
            // there.
            val content = item.body?.parseExtraContent()

            // 消息内容
            content?.let { msgContent ->
                val users = msgContent.users
                // users[0] counts as the proposer only when its uid equals fromUid (the proposer). Otherwise,
                // including an empty list, users[1] is named without any check.
                val isProposer = users.getOrNull(0)?.uid == msgContent.fromUid

                // 求婚人
                val proposerName = if (isProposer) {
                    // Names are limited with truncate(5). A missing user gives an empty
                    // name instead of failing.
                    users.getOrNull(0)?.name?.truncate(5) ?: ""
                } else {
                    // Example: users hold uids 7 and 9 and fromUid is 9, so users[0].uid 7 does
                    // not match and the name comes from the uid 9 entry.
                    users.getOrNull(1)?.name?.truncate(5) ?: ""
                }
                binding.tvProposalText.text = ResourceUtils.getString(
                    R.string.couple_proposal_from,
                    proposerName
                )

                // 结婚人
                binding.messageLeftAvatar.setImageUrl(users.getOrNull(0)?.avatarUrl)
                // Left is always users[0] and right is always users[1], whichever one proposed; a
                // missing entry passes null to setImageUrl.
                binding.messageRightAvatar.setImageUrl(users.getOrNull(1)?.avatarUrl)

                // 时间
                val formatDate = TimeUtils.formatDate(msgContent.weddingTime)
                binding.tvWeddingTime.text = ResourceUtils.getString(
                    R.string.couple_wedding_time,
                    formatDate
                )
            }

            // The body is parsed again at tap time instead of reusing content, so a null or
            // unparsable body sends null for both the users and the wedding time.
            binding.messageBg.setOnClickListener { _ ->
                listener.onUserListReceived(
                    item.body?.parseExtraContent()?.users,
                    item.body?.parseExtraContent()?.weddingTime
                )
            }

            // 动画
            binding.animHeart.startSvga()
            // The repeat count is set to the largest Int. The callback below delegates every
            // SVGACallback method to a reflection Proxy whose handler ignores the method and its
            // arguments, so no method needs its own override.
            binding.animHeart.loops = Int.MAX_VALUE
            // 所有回调均为空实现
            binding.animHeart.callback = object : SVGACallback by (Proxy.newProxyInstance(
                SVGACallback::class.java.classLoader,
                arrayOf(SVGACallback::class.java)
            ) { _, _, _ -> } as SVGACallback) {}

            binding.animHeart.setAsset("couple_love_play.svga")
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): CoupleProposalViewHolder {
        // attachToParent is false because RecyclerView adds the row to the parent itself.
        val binding = MessageMarriageProposalInBinding.inflate(inflater, parent, false)
        return CoupleProposalViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: CoupleProposalViewHolder,
        item: ChatMessage
    ) {
        // All per-item work lives in the holder's bindContent.
        holder.bindContent(item)
    }
}
