/*
 * Binds an outgoing marriage-proposal message into a list row, following the same steps as the
 * incoming binder but with its own layout. The avatar id comes from AccountModule.getUid() at each
 * bind rather than from the constructor. The text views, couple avatars and wedding time are
 * filled only when the body parses into extra content. A background tap reports the re-parsed
 * users and wedding time to the listener. The heart animation loops with a count of -1 and gets no
 * callback.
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
import message.binding.MarriageProposalOutBinding
import com.lanlatix.alrivio.module.account.AccountModule
import room.callback.UserListListener
import app.view.ResourceUtils

class SelfCoupleProposalViewBinder(
    private val listener: UserListListener
) : MessageItemBaseViewBinder<SelfCoupleProposalViewBinder.SelfCoupleProposalViewHolder>() {

    inner class SelfCoupleProposalViewHolder(binding: MarriageProposalOutBinding) :
        BindingViewHolder<MarriageProposalOutBinding>(binding) {

        fun bindContent(item: ChatMessage) {
            bindTimeLine(binding.tvTimeLine, item.timestamp, bindingAdapterPosition)
            // getUid() is read on every bind, so the avatar follows the account that is current at
            // that moment.
            bindAvatar(binding.ivAvatar, AccountModule.getUid())

            // A null body or failed parse leaves the text and couple avatar views as a previous
            // bind set them.
            val content = item.body?.parseExtraContent()

            // 消息内容
            content?.let { msgContent ->
                val users = msgContent.users
                // Same rule as the incoming row: users[0] only when its uid matches fromUid (the proposer),
                // otherwise users[1], even if that entry is absent.
                val isProposer = users.getOrNull(0)?.uid == msgContent.fromUid

                // 求婚人
                val proposerName = if (isProposer) {
                    users.getOrNull(0)?.name?.truncate(5) ?: ""
                } else {
                    // Example: users hold uids 7 and 9 and fromUid is 5; neither entry matches, so
                    // the uid 9 entry's name is shown.
                    users.getOrNull(1)?.name?.truncate(5) ?: ""
                }

                binding.tvProposalText.text = ResourceUtils.getString(
                    R.string.couple_proposal_from,
                    proposerName
                )

                // 结婚人
                binding.messageLeftAvatar.setImageUrl(users.getOrNull(0)?.avatarUrl)
                // The avatar order is fixed, users[0] on the left and users[1] on the right,
                // whoever proposed.
                binding.messageRightAvatar.setImageUrl(users.getOrNull(1)?.avatarUrl)

                // 时间
                val formatDate = TimeUtils.formatDate(msgContent.weddingTime)
                binding.tvWeddingTime.text = ResourceUtils.getString(
                    R.string.couple_wedding_time,
                    formatDate
                )
            }

            // The body is parsed again here, so the listener gets nulls whenever the body is null
            // or unparsable.
            binding.messageBg.setOnClickListener { _ ->
                listener.onUserListReceived(
                    item.body?.parseExtraContent()?.users,
                    item.body?.parseExtraContent()?.weddingTime
                )
            }

            // 动画
            binding.animHeart.startSvga()
            // Unlike the incoming row, which uses Int.MAX_VALUE, the loop count here is -1, and no
            // callback is assigned, so the view keeps whatever callback it already holds.
            binding.animHeart.loops = -1
            binding.animHeart.setAsset("couple_love_play.svga")
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): SelfCoupleProposalViewHolder {
        // Not attached to parent; RecyclerView attaches the row.
        val binding = MarriageProposalOutBinding.inflate(inflater, parent, false)
        return SelfCoupleProposalViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: SelfCoupleProposalViewHolder,
        item: ChatMessage
    ) {
        holder.bindContent(item)
    }
}
