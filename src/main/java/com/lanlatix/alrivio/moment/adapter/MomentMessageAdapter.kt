/*
 * Binds each TopicDetailInfo into one row of a moment-message list, using the multitype
 * ItemViewBinder with a view-binding holder. onCreateViewHolder inflates the row. onBindViewHolder
 * picks an avatar source, toggles the deleted markers and the moment preview, sets the time and
 * message, and wires two click listeners. The avatar's uid is captured in a Ref.LongRef that the
 * when block fills; the avatar click later passes it to the companion's profile navigation. A row
 * click goes through navigateToMomentDetail, which shows a toast instead of navigating when the
 * topic is deleted.
 */
package com.lanlatix.alrivio.moment.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.commonui.ext.gone
import com.lanlatix.alrivio.commonui.ext.invisible
import com.lanlatix.alrivio.commonui.ext.visible
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.moment.R
import com.lanlatix.alrivio.moment.data.MomentTopicDelete
import com.lanlatix.alrivio.moment.data.MomentUserIsOffical
import databinding.MomentMessageItemBinding
import moment2.TopicDetailInfo
import app.view.ResourceUtils
import app.moment.util.MomentTimeFormatter
import app.toast2.Toaster
import kotlin.jvm.internal.Ref

class MomentMessageAdapter : ItemViewBinder<TopicDetailInfo, BindingViewHolder<MomentMessageItemBinding>>() {

    override fun onBindViewHolder(holder: BindingViewHolder<MomentMessageItemBinding>, item: TopicDetailInfo) {
        // The listener captures this bind's item, so a recycled holder opens the topic that is
        // currently bound.
        holder.binding.root.setOnClickListener {
            navigateToMomentDetail(item, holder, it)
        }
        // item.index is compared with the delete value further down to decide whether the moment
        // itself is shown as deleted.
        val topicStatus = item.index

        // The avatar shows the first liker, otherwise the author of the first reply
        val likeUid = Ref.LongRef()
        // Likes take precedence over replies: when both lists are non-empty, only the first branch
        // runs and the reply views stay gone. likeUid is a Ref.LongRef so that a branch can store
        // the uid that the avatar listener reads later. It keeps its default of 0 when the else
        // branch runs.
        when {
            !item.likeInfos.isNullOrEmpty() -> {
                gone(holder.binding.tvReplyContent)
                gone(holder.binding.tvReplyNo)
                visible(holder.binding.ivSingle)
                val likeUser = item.likeInfos!![0]
                likeUid.element = likeUser.userInfo?.uid!!
                val userType = likeUser.userType
                bindOfficialBadge(userType, holder.binding.ivSingleOfficial)
                holder.binding.ivSingle.setImageUrl(likeUser.userInfo?.url)
            }
            // The avatar, badge and uid come from the first reply. That reply's status then
            // decides whether tvReplyNo or tvReplyContent is visible.
            !item.replyInfos.isNullOrEmpty() -> {
                visible(holder.binding.ivSingle)
                val reply = item.replyInfos!![0]
                likeUid.element = reply?.replyUid!!
                val replyUid = reply.replyUserType
                bindOfficialBadge(replyUid, holder.binding.ivSingleOfficial)
                holder.binding.ivSingle.setImageUrl(reply.replyUserInfo?.url)
                holder.binding.tvReplyContent.text = reply.content?.text ?: ""
                if (!reply.content?.text.isNullOrEmpty()) {
                    gone(holder.binding.tvReplyContent)
                } else {
                    gone(holder.binding.tvReplyContent)
                }
                // This check runs last, so its visibility choice for tvReplyContent is the one
                // that stands.
                if (reply.status == MomentTopicDelete.MOMENT_TOPIC_DELETE.value) {
                    visible(holder.binding.tvReplyNo)
                    gone(holder.binding.tvReplyContent)
                } else {
                    visible(holder.binding.tvReplyContent)
                    gone(holder.binding.tvReplyNo)
                }
            }
            else -> {
                // With no likes or replies, the whole avatar area is hidden, including the
                // official badge that bindOfficialBadge would otherwise set.
                gone(holder.binding.tvReplyContent)
                gone(holder.binding.tvReplyNo)
                gone(holder.binding.ivSingle)
                gone(holder.binding.ivSingleOfficial)
            }
        }

        // A deleted topic shows the delete marker and keeps the photo slot invisible rather than
        // gone, so the slot still takes up layout space.
        if (topicStatus == MomentTopicDelete.MOMENT_TOPIC_DELETE.value) {
            visible(holder.binding.ivMsgDelete)
            invisible(holder.binding.ivMomentPhoto)
        } else {
            invisible(holder.binding.ivMsgDelete)
            val momentInfo = item.content.content
            // Only the first picture is shown. With no pictures, the text preview is used instead.
            if (!momentInfo?.pics.isNullOrEmpty()) {
                gone(holder.binding.tvMsgMoment)
                visible(holder.binding.ivMomentPhoto)
                holder.binding.ivMomentPhoto.setImageUrl(momentInfo?.pics!![0])
            } else {
                holder.binding.tvMsgMoment.text = momentInfo?.text ?: ""
                visible(holder.binding.tvMsgMoment)
                invisible(holder.binding.ivMomentPhoto)
            }
        }

        // An extraValue of 0 hides the time view, but the formatter below is still called with 0.
        if (item.extraValue == 0L) {
            gone(holder.binding.tvMsgTime)
        } else {
            visible(holder.binding.tvMsgTime)
        }

        holder.binding.tvMsgTime.text = MomentTimeFormatter.formatTopicTime(item.extraValue)
        // This runs after the branch above, so tvMsgMoment always holds the moment text, even when
        // a picture is shown.
        holder.binding.tvMsgMoment.text = item.content.content?.text ?: ""
        // setMsgContent receives the whole item, and that view decides what to render.
        holder.binding.momentMessage.setMsgContent(item)
        // likeUid is read at click time, so the click uses whatever uid the when block stored, or
        // 0.
        holder.binding.ivSingle.setOnClickListener {
            navigateToUserProfile(likeUid, it)
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<MomentMessageItemBinding> {
        // attachToRoot is false because RecyclerView adds the row itself.
        return BindingViewHolder(MomentMessageItemBinding.inflate(inflater, parent, false))
    }

    /**
     * The badge is shown only for the exact official value; any other type hides it.
     */
    fun bindOfficialBadge(type: Int, view: AppCompatImageView) {
        if (type == MomentUserIsOffical.MOMENT_IS_OFFICAL.value) {
            visible(view)
        } else {
            gone(view)
        }
    }

    companion object {
        /**
         * This checks item.content.status, not the item.index used when binding. A deleted topic
         * shows a toast and returns before any navigation.
         */
        private fun navigateToMomentDetail(item: TopicDetailInfo, holder: BindingViewHolder<MomentMessageItemBinding>, v: View) {
            if (item.content.status == MomentTopicDelete.MOMENT_TOPIC_DELETE.value) {
                Toaster.toastText(ResourceUtils.getString(R.string.moment_topic_delete_tips))
                return
            }
            // The topic id and the author uid are passed as extras to the detail route.
            Router.open(holder.itemView.context, "/moment_detail")
                .put("extra_topic_id", item.content.topicId)
                .put("extra_topic_uid", item.content.uid)
                .navigate()
        }

        /**
         * Taking the Ref rather than a Long means the uid is read when the click happens, not when
         * the listener is created.
         */
        private fun navigateToUserProfile(uid: Ref.LongRef, v: View) {
            Router.open(v.context, "/userProfile")
                .put("extra_uid", uid.element)
                .navigate()
        }
    }
}
