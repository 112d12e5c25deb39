/*
 * Binds ranking users into avatar cells, each showing an avatar, a name and an optional gift icon.
 * Tapping the avatar opens that user's profile. A uid of -1 hides the whole cell and skips the
 * rest of binding. Every other view is set on each bind, so recycled cells do not keep an earlier
 * user's data.
 */
package com.lanlatix.alrivio.moment.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.commonui.ext.gone
import com.lanlatix.alrivio.commonui.ext.visible
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import app.moment.databinding.JackpotRankingUserItemBinding
import moment2.JackpotRankingUserInfo

/**
 * 用户头像适配器
 */
class UserAvatarAdapter : ItemViewBinder<JackpotRankingUserInfo, BindingViewHolder<JackpotRankingUserItemBinding>>() {
    override fun onBindViewHolder(holder: BindingViewHolder<JackpotRankingUserItemBinding>, item: JackpotRankingUserInfo) {
        with(holder.binding) {
            // The return leaves onBindViewHolder itself. The hidden cell keeps the previous item's
            // image and listeners, but it is gone.
            if (item.uid == -1L) {
                root.gone()
                return
            } else {
                // Showing the root again restores a cell that an earlier -1 item hid.
                root.visible()
            }
            // The dynamic avatar wins over the static one. If both are null or empty, the image is
            // cleared.
            val url = item.avatarDynamicUrl?.takeIf { it.isNotEmpty() } ?: item.avatarUrl
            url?.takeIf { url ->
                url.isNotEmpty()
            }?.let { url ->
                ivAvatar.setImageUrl(url)
            } ?: ivAvatar.setImageDrawable(null)

            // A null name shows as empty text.
            tvName.text = item.name ?: ""

            ivAvatar.setOnClickListener {
                Router.build(it.context, "/userProfile")
                    .withLong("extra_uid", item.uid)
                    .start()
            }

            // giftImage wins whenever it is non-null. If giftImage is an empty string, giftIcon is
            // never consulted and the icon is hidden.
            val giftIconUrl = item.giftImage ?: item.giftIcon
            if (giftIconUrl != null) {
                if (giftIconUrl.isNotEmpty()) {
                    ivGift.visible()
                    ivGift.setImageUrl(giftIconUrl)
                } else {
                    ivGift.gone()
                }
            } else {
                ivGift.gone()
            }
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<JackpotRankingUserItemBinding> {
        val binding = JackpotRankingUserItemBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }
}
