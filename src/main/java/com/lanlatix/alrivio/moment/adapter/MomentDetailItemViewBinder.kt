/*
 * Binds a single moment detail item: author header, decorations, text, photos, follow button and
 * jackpot ranking. The background and avatar frame come from the author's decor config map. The
 * follow button's visibility comes from callbacks to the MomentCallback, both when the item is
 * bound and after a follow click.
 */
package com.lanlatix.alrivio.moment.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.moment2.MomentCallback
import com.lanlatix.frame.data.json.fromJsonType
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.commonui.ext.goneView
import com.lanlatix.alrivio.commonui.ext.invisibleView
import com.lanlatix.alrivio.commonui.ext.showView
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.module.profile.decorate.data.AvatarFrameDecor
import com.lanlatix.alrivio.module.profile.decorate.data.DecorType
import com.lanlatix.alrivio.module.profile.decorate.data.MomentBgConfig
import com.google.gson.reflect.TypeToken
import com.lanlatix.frame.base.Resource
import app.moment.databinding.MomentInfoDetailBinding
import moment2.TopicDetailInfo
import app.moment.util.MomentTimeFormatter
import userinfo.UserInfoProvider

class MomentDetailItemViewBinder(
        private val callBack: MomentCallback,
        private val userInfoListener: UserInfoProvider,
) : ItemViewBinder<TopicDetailInfo, BindingViewHolder<MomentInfoDetailBinding>>() {

    override fun onCreateViewHolder(
            inflater: LayoutInflater,
            parent: ViewGroup
    ): BindingViewHolder<MomentInfoDetailBinding> {
        val binding = MomentInfoDetailBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(
            holder: BindingViewHolder<MomentInfoDetailBinding>,
            item: TopicDetailInfo
    ) {
        // Tapping the avatar opens the author's profile through the router, passing the author
        // uid.
        holder.binding.user.binding.ivAvatar.setOnClickListener {
            Router.build(holder.itemView.context, "/userProfile")
                    .withLong("extra_uid", item.content.uid)
                    .start()
        }

        // The background config is a JSON string stored under the MOMENT_BG type value. A missing
        // user, entry or config parses to null and yields an empty url.
        val configValue = item.content.userInfo?.configType2ConfigInfoMap?.get(DecorType.MOMENT_BG.value.toString())?.configValue
        val typeToken = object : TypeToken<MomentBgConfig>() {}.type
        val momentBgConfig = configValue.fromJsonType<MomentBgConfig>(typeToken)
        val url = momentBgConfig?.url ?: ""
        // With an empty url the background view is removed from the layout, so no stale image from
        // a recycled row stays visible.
        if (url.isNotEmpty()) {
            holder.binding.momentBg.showView()
            holder.binding.momentBg.setImageUrl(url)
        } else {
            holder.binding.momentBg.goneView()
        }

        // The avatar frame config is looked up by the AVATAR_FRAME value as a string key.
        val avatarFrameConfigValue = item.content.userInfo?.configType2ConfigInfoMap?.get(DecorType.AVATAR_FRAME.value.toString())?.configValue
        // The frame is resolved asynchronously by the provider. A failure changes nothing, so the
        // frame view keeps whatever it last showed.
        userInfoListener.getAvatarFrame(item.content.uid, avatarFrameConfigValue) {
            when (it) {
                is Resource.Success -> holder.binding.user.binding.avatarFrame.applyDecor(it.data as? AvatarFrameDecor)
                is Resource.Failure -> {}
            }
        }
        // Only an empty string hides the text. Null text or null content make the comparison
        // false, so the view is shown with null text.
        if (item.content?.content?.text?.isEmpty() == true) {
            holder.binding.elContent.goneView()
        } else {
            holder.binding.elContent.showView()
        }
        holder.binding.user.binding.ivMoreOperation.invisibleView()
        holder.binding.user.bindUserInfo(item.content.userInfo, item.content.topicCreatorType)
        holder.binding.elContent.text = item.content.content?.text
        holder.binding.time.text = MomentTimeFormatter.formatTopicDate(item.content.createTs)
        holder.binding.photoGrid.setPhotoInfo(item.content.content?.pics)
        // A click always asks to follow (true). The callback's result then updates the button the
        // same way as the initial state check.
        holder.binding.user.binding.tvFollow.setOnClickListener {
            callBack.onUserFollow(item.content.uid, true) {
                updateFollowButton(item, it, holder)
            }
        }
        // The follow state is queried again on every bind, so the button reflects the current
        // state rather than what was shown when the row was recycled.
        callBack.getFollowState(item.content.uid) {
            updateFollowButton(item, it, holder)
        }
        bindJackpotRanking(holder.binding, item)
    }

    // The follow button is hidden for followed users and for the current user
    private fun updateFollowButton(
            item: TopicDetailInfo,
            isFollowed: Boolean,
            holder: BindingViewHolder<MomentInfoDetailBinding>
    ) {
        if (isFollowed || MomentTimeFormatter.isCurrentUser(item.content.uid)) {
            holder.binding.user.binding.tvFollow.invisibleView()
        } else {
            holder.binding.user.binding.tvFollow.showView()
        }
    }

    private fun bindJackpotRanking(binding: MomentInfoDetailBinding, item: TopicDetailInfo) {
        val list = item.luckyJackpotUsers
        // The ranking view is shown only when the list has entries. Null and empty lists both
        // remove it.
        if (!list.isNullOrEmpty()) {
            binding.jackpotRankingView.showView()
            binding.jackpotRankingView.setData(list)
        } else {
            binding.jackpotRankingView.goneView()
        }
    }
}
