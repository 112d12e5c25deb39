/*
 * Binds one moment feed entry (a TopicDetailInfo) into a MomentItemBinding row for a MultiType
 * list, and passes user actions out through the two callbacks given to the binder.
 * onCreateViewHolder inflates the row, and onBindViewHolder hands the item to the holder's bind.
 * bind fills the background, author row, text, photos, jackpot ranking, follow button, like and
 * comment counters, and up to two replies. Clicks go to MomentCallback, MomentDetailCallback or
 * Router pages. The holder's boundDecor tracks the mounted avatar frame: clearAvatarFrame resets
 * it to null, bindAvatarFrame sets it, and both detach and recycle clear it so playback stops.
 */
package com.lanlatix.alrivio.moment.adapter

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import app.moment.databinding.MomentItemBinding
import app.moment.util.MomentTimeFormatter
import app.moment2.MomentCallback
import app.moment2.MomentDetailCallback
import com.lanlatix.frame.data.json.fromJsonType
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.commonui.ext.gone
import com.lanlatix.alrivio.commonui.ext.invisible
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.profile.decorate.data.AvatarFrameDecor
import com.lanlatix.alrivio.module.profile.decorate.data.DecorType
import com.lanlatix.alrivio.module.profile.decorate.data.MomentBgConfig
import com.lanlatix.alrivio.moment.R
import com.lanlatix.alrivio.moment.data.MomentVisibleRange
import com.lanlatix.alrivio.moment.widget.ExpandTopicReplyLayout
import com.lanlatix.alrivio.moment.widget.MomentLikeTextView
import com.google.gson.reflect.TypeToken
import effectconfig.EffectConfig
import moment2.MomentReplyItem
import moment2.TopicDetailInfo
import spantext.TextTruncationUtils

/**
 * visibilityMode only takes effect for 1 and 2; any other value leaves tvFollow as the previous
 * binding or the layout left it. In every case the getFollowState result in bind may then override
 * it.
 */
class MomentItemViewBinder(
    /** 关注按钮：1 visible，2 invisible */
    private val visibilityMode: Int,
    private val iMomentCallBack: MomentCallback,
    private val iMomentDetailListener: MomentDetailCallback
) :
    ItemViewBinder<TopicDetailInfo, MomentItemViewBinder.MomentItemViewHolder>() {

    override fun onBindViewHolder(holder: MomentItemViewHolder, item: TopicDetailInfo) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): MomentItemViewHolder {
        return MomentItemViewHolder(MomentItemBinding.inflate(inflater, parent, false))
    }

    /**
     * item 离开窗口时停止并隐藏头像框动画。
     */
    override fun onViewDetachedFromWindow(holder: MomentItemViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // Because clearAvatarFrame also resets boundDecor to null, the next bindAvatarFrame call
        // applies the decor again even when it equals the one shown before detaching.
        holder.clearAvatarFrame()
    }

    /**
     * item 被回收时同样释放头像框。
     */
    override fun onViewRecycled(holder: MomentItemViewHolder) {
        super.onViewRecycled(holder)
        // Recycling can follow detach, so clearAvatarFrame may run twice for one holder; it only
        // nulls a field, stops playback and hides the view.
        holder.clearAvatarFrame()
    }

    /**
     * Inner class, so it reads the binder's visibilityMode and iMomentCallBack directly. The
     * on*Click helpers below also take the binder explicitly.
     */
    inner class MomentItemViewHolder(binding: MomentItemBinding) :
        BindingViewHolder<MomentItemBinding>(binding) {
        /**
         * 当前挂载的头像框配置；与新数据不同时先清理。
         */
        private var boundDecor: AvatarFrameDecor? = null

        /**
         * One instance is created per reply row in bindReply. It captures the holder so that
         * onContentClick reads bindingAdapterPosition at click time, not at bind time.
         */
        private inner class ReplyActionListener(
            private val layout: ExpandTopicReplyLayout,
            private val item: TopicDetailInfo,
            private val callback: MomentCallback,
            private val holder: MomentItemViewHolder,
            private val reply: MomentReplyItem
        ) : ExpandTopicReplyLayout.ReplyClickListener {
            override fun onUserClick(uid: Long) {
                Router.navigate(layout.context, "/userProfile").putLong("extra_uid", uid).start()
            }

            override fun onContentLongClick() {
                callback.onLongCallback(layout, reply, item.content)
            }

            override fun onTargetUserClick(uid: Long) {
                Router.navigate(layout.context, "/userProfile").putLong("extra_uid", uid).start()
            }

            /**
             * Opens the full moment detail page for the whole topic, keyed by the topic id and its
             * author uid, rather than for the single reply.
             */
            override fun onExpandClick() {
                Router.navigate(layout.context, "/moment_detail")
                    .putLong("extra_topic_id", item.content.topicId)
                    .putLong(
                        "extra_topic_uid",
                        item.content.uid
                    )
                    .start()
            }

            /**
             * Starts a comment aimed at this reply. It passes the reply author's uid, or 0L when
             * replyUserInfo is null, plus that author's name and the replyId. The top-level
             * comment button in onCommentClick passes 0L and no reply id instead.
             */
            override fun onContentClick() {
                callback.onMomentAddComment(
                    holder.bindingAdapterPosition,
                    item.content.topicId,
                    reply.replyUserInfo?.uid ?: 0L,
                    reply.replyUserInfo?.name,
                    reply.replyId
                )
            }
        }

        fun bind(item: TopicDetailInfo) {
            // Hides the divider only on the first adapter row. The position is read once when bind
            // runs.
            if (bindingAdapterPosition == 0) {
                binding.vLine.gone()
            } else {
                binding.vLine.show()
            }
            // The decor map is keyed by the DecorType value as a string, and its configValue is
            // JSON parsed into MomentBgConfig.
            val typeToken = object : TypeToken<MomentBgConfig>() {}.type
            val momentBgConfig = item.content.userInfo?.configType2ConfigInfoMap?.get(
                DecorType.MOMENT_BG.value.toString()
            )?.configValue.fromJsonType<MomentBgConfig>(typeToken)
            // If the entry, its configValue or its url is missing, orEmpty turns it into an empty
            // string and the background view is hidden.
            val backgroundUrl = momentBgConfig?.url.orEmpty()
            if (backgroundUrl.isNotEmpty()) {
                binding.imMomentBg.show()
                binding.imMomentBg.setImageUrl(backgroundUrl)
            } else {
                binding.imMomentBg.gone()
            }
            // Tapping the row anywhere outside views with their own listeners opens the detail
            // page through iMomentDetailListener.
            binding.root.setOnClickListener {
                onDetailClick(this@MomentItemViewBinder, item, it)
            }
            binding.mltvLike.setOnLikeClickListener(
                object : MomentLikeTextView.OnLikeClickListener {
                    override fun onLikeClick(uid: Long?) {
                        // uid may be null; putExtra passes it through as given.
                        Router.navigate(itemView.context, "/userProfile")
                            .putExtra("extra_uid", uid)
                            .start()
                    }
                }
            )
            binding.ilUser.bindUserInfo(item.content.userInfo, item.content.topicCreatorType)
            // 头像框：配置变化时先清理，再按新配置挂载
            val decor = item.decoration
            // When the new item's decor differs from the mounted one, playback is stopped and the
            // frame hidden before the new config is applied.
            if (boundDecor != decor) {
                clearAvatarFrame()
            }
            // With a decor, bind only reserves the view: it is made invisible and given the
            // EffectConfig ratio. show and applyDecor happen in bindAvatarFrame. With no decor,
            // the frame is removed from layout with gone.
            if (decor != null) {
                binding.ilUser.binding.avatarFrame.invisible()
                binding.ilUser.binding.avatarFrame.setConfig(EffectConfig(ratio = decor.ratio))
            } else {
                binding.ilUser.binding.avatarFrame.gone()
            }
            // The eye icon appears only on the viewer's own moment when its visible range is
            // friends-only; everyone else's moments never show it.
            if (item.content.see == MomentVisibleRange.VISIBLE_TO_FRIEND.value && item.content.uid == ProfileModule.selfUserId) {
                binding.ilLikeComment.ivSee.show()
            } else {
                binding.ilLikeComment.ivSee.gone()
            }
            val publishTime =
                MomentTimeFormatter.formatTopicDate(item.content.createTs)
            binding.ilLikeComment.tvTime.text = publishTime
            val textDesc = item.content.content?.text
            if (!textDesc.isNullOrBlank()) {
                binding.elContent.show()
                binding.elContent.setContent(textDesc)
            } else {
                binding.elContent.gone()
            }
            val pics = item.content.content?.pics
            if (!pics.isNullOrEmpty()) {
                binding.nivPhoto.setPhotoInfo(pics)
                binding.nivPhoto.show()
            } else {
                binding.nivPhoto.gone()
            }
            bindJackpotRanking(binding, item)
            // Sets the initial button state before the asynchronous follow state is known.
            if (visibilityMode == 1) {
                binding.ilUser.binding.tvFollow
                    .visibility = View.VISIBLE
            } else if (visibilityMode == 2) {
                binding.ilUser.binding.tvFollow
                    .visibility = View.INVISIBLE
            }

            // The callback passes the holder and binding captured at this bind. updateFollowButton
            // then hides the button when already followed or when uid is the current user.
            iMomentCallBack.getFollowState(item.content.uid) { isFollow ->
                onFollowStateChanged(this, isFollow, item.content.uid, binding)
            }
            binding.ilUser.binding.tvFollow.setOnClickListener {
                onFollowClick(
                    this@MomentItemViewBinder,
                    item,
                    this,
                    it
                )
            }

            // The icon reflects isLikedByMe at bind time. onLikeClick sends the negation of the
            // same flag, so a click asks for the opposite state.
            if (item.isLikedByMe()) {
                binding.ilLikeComment.ivLike.setImageResource(R.drawable.moment_item_like_pre_ic)
            } else {
                binding.ilLikeComment.ivLike.setImageResource(R.drawable.moment_item_like_nor_ic)
            }

            binding.ilLikeComment.tvLikeNum.text = item.likeCount.toString()

            // The counter shows replyCount as given, which can exceed the at most two replies
            // rendered by bindReplies.
            val commentCount = item.replyCount
            binding.ilLikeComment.tvCommentNum.text = commentCount.toString()

            // Touches on the photo list are forwarded to itemView.onTouchEvent, and its result is
            // returned, so the row's own touch handling also receives gestures made over the
            // photos.
            binding.nivPhoto.binding.rvPhotos.setOnTouchListener { view, event ->
                onItemTouch(this, view, event)
            }
            // 动态菜单
            binding.ilUser.binding.ivMoreOperation.setOnClickListener {
                onOperationClick(this@MomentItemViewBinder, this, item, it)
            }
            // 评论
            binding.ilLikeComment.clComment.setOnClickListener {
                onCommentClick(this@MomentItemViewBinder, this, item, it)
            }

            // toMutableList hands the like view a new list copy. A null likeInfos passes null.
            binding.mltvLike.setContent(item.likeInfos?.toMutableList(), item.likeCount)

            binding.ilLikeComment.clLike.setOnClickListener {
                onLikeClick(this@MomentItemViewBinder, this, item, it)
            }

            // Replies are bound last and always rebuild both reply rows for this item.
            bindReplies(binding, item)
        }

        /**
         * 绑定幸运清单排行显示
         */
        private fun bindJackpotRanking(binding: MomentItemBinding, item: TopicDetailInfo) {
            // 检查是否有幸运清单数据
            val topJackpotUsers = item.luckyJackpotUsers
            // A null or empty list hides the ranking view and skips setData.
            if (topJackpotUsers.isNullOrEmpty()) {
                binding.jackpotRankingView.gone()
                return
            }
            binding.jackpotRankingView.show()
            binding.jackpotRankingView.setData(topJackpotUsers)
        }

        /**
         * Copies replyInfos into a local list, so the subList taken below is a view of this copy
         * and not of the item's list.
         */
        private fun bindReplies(binding: MomentItemBinding, item: TopicDetailInfo) {
            val originList = mutableListOf<MomentReplyItem>()
            if (!item.replyInfos.isNullOrEmpty()) {
                originList.addAll(item.replyInfos!!)
            }
            // Keeps only the last two replies. For example, with 5 replies subList(3, 5) yields
            // indices 3 and 4, which go to tvReply1 and tvReply2 in that order.
            val listSize: List<MomentReplyItem> = if (originList.size > 2) {
                originList.subList(
                    originList.size - 2,
                    originList.size
                )
            } else {
                originList
            }
            // The reply container is hidden only when there are no replies at all. Otherwise at
            // least tvReply1 is shown.
            if (originList.isEmpty()) {
                binding.clReply.gone()
            } else {
                binding.clReply.show()
            }
            if (listSize.isNotEmpty()) {
                // With two kept replies both rows are used; with one, the second row is hidden so
                // stale text from a recycled binding does not remain.
                if (listSize.size > 1) {
                    binding.tvReply1.show()
                    binding.tvReply2.show()
                    bindReply(binding, binding.tvReply1, item, listSize[0], iMomentCallBack)
                    bindReply(binding, binding.tvReply2, item, listSize[1], iMomentCallBack)
                } else {
                    binding.tvReply1.show()
                    binding.tvReply2.gone()
                    bindReply(binding, binding.tvReply1, item, listSize[0], iMomentCallBack)
                }
            } else {
                binding.tvReply1.gone()
                binding.tvReply2.gone()
            }
        }

        private fun bindReply(
            binding: MomentItemBinding,
            layout: ExpandTopicReplyLayout,
            item: TopicDetailInfo,
            reply: MomentReplyItem,
            callback: MomentCallback
        ) {
            // 显示回复内容
            val contentBuilder = StringBuilder()

            // 添加用户标识
            val userTag = if (reply.replyUserInfo?.uid == reply.answerReplyUserInfo?.uid || (reply.answerReplyUserInfo?.uid == item.content.uid)) {
                TextTruncationUtils.formatNamePrefix(reply.replyUserInfo?.name ?: "")
            } else {
                TextTruncationUtils.formatReplyHeader(
                    reply.replyUserInfo,
                    reply.answerReplyUserInfo
                )
            }
            contentBuilder.append(userTag)
            contentBuilder.append(reply.content.text)

            // The two uids are passed alongside the text, and ExpandTopicReplyLayout reports them
            // back through onUserClick and onTargetUserClick.
            layout.setContent(
                contentBuilder.toString(),
                reply.replyUserInfo?.uid,
                reply.answerReplyUserInfo?.uid
            )

            // 单一监听器处理所有事件，通过区分回调方法实现
            layout.setOnReplyClickListener(
                ReplyActionListener(layout, item, callback, this, reply)
            )
        }

        /**
         * 按 [item].decoration 挂载/隐藏头像框；配置未变时直接返回。
         */
        fun bindAvatarFrame(item: TopicDetailInfo) {
            // Returns early when the same decor is already mounted. After clearAvatarFrame,
            // boundDecor is null, so any non-null decor is applied again.
            if (item.decoration == boundDecor) return
            boundDecor = item.decoration
            val decor = item.decoration
            if (decor != null) {
                binding.ilUser.binding.avatarFrame.show()
                binding.ilUser.binding.avatarFrame.applyDecor(decor)
            } else {
                binding.ilUser.binding.avatarFrame.gone()
            }
        }

        /**
         * 停止头像框动画并隐藏。
         */
        fun clearAvatarFrame() {
            boundDecor = null
            // Stops the animation before hiding it. invisible keeps the frame's layout space,
            // unlike gone.
            binding.ilUser.binding.avatarFrame.stopPlayback()
            binding.ilUser.binding.avatarFrame.invisible()
        }

        /**
         * 根据关注状态和 uid 更新关注按钮显隐：
         * - 已关注：按钮不可见
         * - 未关注 + 自己：按钮不可见
         * - 未关注 + 他人：按钮可见
         */
        private fun MomentItemViewHolder.updateFollowButton(
            isFollow: Boolean,
            uid: Long,
            binding: MomentItemBinding
        ) {
            // Decides self via MomentTimeFormatter.isCurrentUser. The visible-range check in bind
            // uses ProfileModule.selfUserId instead.
            if (isFollow || MomentTimeFormatter.isCurrentUser(uid)) binding.ilUser.binding.tvFollow.invisible() else binding.ilUser.binding.tvFollow.show()
        }

        private fun onFollowStateChanged(
            holder: MomentItemViewHolder,
            isFollow: Boolean,
            uid: Long,
            binding: MomentItemBinding
        ) {
            holder.updateFollowButton(isFollow, uid, binding)
        }

        private fun onDetailClick(
            binder: MomentItemViewBinder,
            item: TopicDetailInfo,
            view: View
        ) {
            binder.iMomentDetailListener.onGoToDetail(item)
        }

        private fun onFollowClick(
            binder: MomentItemViewBinder,
            item: TopicDetailInfo,
            holder: MomentItemViewHolder,
            view: View
        ) {
            // Always requests a follow (true). The callback result hides the button when the user
            // is now followed and shows it again otherwise.
            binder.iMomentCallBack.onUserFollow(item.content.uid, true) { isFollow ->
                if (isFollow) {
                    holder.binding.ilUser.binding.tvFollow.invisible()
                } else {
                    holder.binding.ilUser.binding.tvFollow.show()
                }
            }
        }

        private fun onItemTouch(
            holder: MomentItemViewHolder,
            view: View,
            event: MotionEvent
        ): Boolean {
            return holder.itemView.onTouchEvent(event)
        }

        private fun onOperationClick(
            binder: MomentItemViewBinder,
            holder: MomentItemViewHolder,
            item: TopicDetailInfo,
            view: View
        ) {
            // The menu callback gets the position at click time together with the whole item.
            binder.iMomentCallBack.onMomentOperation(
                holder.bindingAdapterPosition,
                item
            )
        }

        private fun onCommentClick(
            binder: MomentItemViewBinder,
            holder: MomentItemViewHolder,
            item: TopicDetailInfo,
            view: View
        ) {
            // A top-level comment: the target uid is 0L and the name is the topic author's, with
            // no reply id.
            binder.iMomentCallBack.onMomentAddComment(
                holder.bindingAdapterPosition,
                item.content.topicId,
                0L,
                item.content.userInfo?.name
            )
        }

        private fun onLikeClick(
            binder: MomentItemViewBinder,
            holder: MomentItemViewHolder,
            item: TopicDetailInfo,
            view: View
        ) {
            // Sends the toggled like state. The icon and count change only when the list rebinds
            // with updated data.
            binder.iMomentCallBack.onMomentAddLike(
                holder.bindingAdapterPosition,
                item.content.topicId,
                !item.isLikedByMe()
            )
        }
    }
}
