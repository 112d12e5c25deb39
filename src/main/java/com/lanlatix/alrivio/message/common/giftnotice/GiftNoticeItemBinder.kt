/*
 * Shows one gift-notice message as a row in a multitype list. The binder inflates a
 * GiftNoticeBinding for each row and hands binding to its view holder. The holder parses the
 * message's gift JSON into GiftNoticeInfo and fills the sender and gift views from it. It also
 * wires two clicks: the avatar opens the sender's profile, and the check button parses the
 * click-action JSON and opens its deep link. GuessMatchHandler.consumeMatchPending decides whether
 * appendGiftedParam adds a query parameter to that link first.
 */
package com.lanlatix.alrivio.message.common.giftnotice

import activitymessage.CommonMessageClickAction
import activitymessage.GiftNoticeInfo
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.helpers.DeepLinkRouter
import app.message.item.GiftNoticeMessageItemData
import app.view.ResourceUtils
import com.lanlatix.frame.data.json.gson
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.TimeUtils
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.ext.findActivity
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.google.gson.reflect.TypeToken
import guessgame.matchflow.GuessMatchHandler
import message.binding.GiftNoticeBinding
import app.AppHolder

class GiftNoticeItemBinder :
    ItemViewBinder<GiftNoticeMessageItemData, GiftNoticeItemBinder.GiftNoticeViewHolder>() {

    override fun onBindViewHolder(holder: GiftNoticeViewHolder, item: GiftNoticeMessageItemData) {
        holder.bindItem(item)
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): GiftNoticeViewHolder {
        val binding = GiftNoticeBinding.inflate(inflater, parent, false)
        return GiftNoticeViewHolder(binding)
    }

    inner class GiftNoticeViewHolder(binding: GiftNoticeBinding) :
        BindingViewHolder<GiftNoticeBinding>(binding) {

        fun bindItem(item: GiftNoticeMessageItemData) {
            // Any parse exception is logged and becomes null rather than being rethrown, so a bad
            // giftJson still yields a row with its time and cleared fields.
            val info: GiftNoticeInfo? = try {
                gson.fromJson<GiftNoticeInfo>(
                    item.message.giftJson,
                    object : TypeToken<GiftNoticeInfo>() {}.type
                )
            } catch (e: Exception) {
                AppHolder.logger.e("tag_gson", "froJsonErrorNull, e:$e")
                null
            }
            with(binding) {
                // The time comes from the message itself, so it is set whether or not the gift
                // JSON parsed.
                timeText.text = TimeUtils.formatTime(item.message.time)
                // The avatar, id, name, count and gift image are filled only when the JSON parsed,
                // and cleared otherwise.
                if (info != null) {
                    avatar.setImageUrl(
                        url = info.avatarUrl
                    )
                    idText.text = ResourceUtils.getString(
                        R.string.common_short_id,
                        info.shortId
                    )
                    nameText.text = info.name
                    goodNumText.text = "x${info.count}"
                    goodImage.setImageUrl(
                        url = info.goodImageUrl
                    )
                    avatar.setOnClickListener {
                        onAvatarClick(info, it)
                    }
                } else {
                    // Rows are recycled, so without this reset a reused holder would keep the
                    // previous row's texts, images and avatar click listener.
                    avatar.setImageUrl(url = "")
                    idText.text = ""
                    nameText.text = ""
                    goodNumText.text = ""
                    goodImage.setImageUrl(url = "")
                    avatar.setOnClickListener(null)
                }
                // This is wired even when info is null, and the click handler then receives a null
                // extraInfo.
                checkButton.setOnClickListener {
                    onGiftCardClick(item, info, it)
                }
            }
        }

        private fun onAvatarClick(msg: GiftNoticeInfo, view: View) {
            // If the view cannot reach an activity, the click does nothing.
            val activity = binding.root.findActivity() ?: return
            Router.navigate(activity, "/userProfile")
                .putExtra("extra_uid", msg.uid)
                .start()
        }

        private fun onGiftCardClick(
            item: GiftNoticeMessageItemData,
            extraInfo: GiftNoticeInfo?,
            view: View
        ) {
            val context = binding.root.findActivity() ?: return
            // The click-action JSON is parsed again on every click, not during bind; a parse
            // failure gives null and no link is opened.
            val info: CommonMessageClickAction? = try {
                gson.fromJson<CommonMessageClickAction>(
                    item.message.clickActionJson,
                    object : TypeToken<CommonMessageClickAction>() {}.type
                )
            } catch (e: Exception) {
                AppHolder.logger.e("tag_gson", "froJsonErrorNull, e:$e")
                null
            }
            // This runs on every click that gets past the activity check, before it is known
            // whether a deep link exists.
            val gifted = GuessMatchHandler.consumeMatchPending(extraInfo)
            info?.deeplink?.let {
                DeepLinkRouter.openLink(context, appendGiftedParam(it, gifted))
            }
        }
    }

    private fun appendGiftedParam(url: String, gifted: Boolean): String {
        if (!gifted) return url
        return runCatching {
            Uri.parse(url)
                .buildUpon()
                .appendQueryParameter("extra_gifted_custom_id", "True")
                .build()
                .toString()
        }.getOrElse { url }
    }
}
