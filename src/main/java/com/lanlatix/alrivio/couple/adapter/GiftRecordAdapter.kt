/*
 * Binds one gift record row: sender avatar, gift icon, a date label, a sentence naming sender and
 * receiver with the receiver's name highlighted, and the gift count. bindItem reads everything
 * from item.blessGiftInfo, and onBindViewHolder only forwards to it. The highlight comes from a
 * private SpannableStringBuilder extension that colors the first match of the receiver's name in
 * the formatted sentence. Tapping the avatar opens the sender's profile through the router when a
 * current activity exists.
 */
package com.lanlatix.alrivio.couple.adapter

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.ColorInt
import app.torlavel.ListItem
import app.view.ResourceUtils
import com.lanlatix.frame.ext.setSpanSafely as safeSetSpan
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.couple.R
import couple.binding.TorlaVelGiftRecordItemBinding

class GiftRecordAdapter :
    ItemViewBinder<ListItem, GiftRecordAdapter.GiftRecordViewHolder>() {

    inner class GiftRecordViewHolder(
        binding: TorlaVelGiftRecordItemBinding
    ) : BindingViewHolder<TorlaVelGiftRecordItemBinding>(binding) {

        fun bindItem(item: ListItem) {
            // A null avatar URL is bound as an empty one, so the fields below are still set for
            // that item.
            binding.ivAvatar.setImageUrl(item.blessGiftInfo.sendIcon ?: "")
            binding.ivGift.setImageUrl(item.blessGiftInfo.giftIcon)

            binding.tvValueTitle.text = item.blessGiftInfo.YearStr2MonthStr()

            val sendName = item.blessGiftInfo.sendName
            val toName = item.blessGiftInfo.toName
            // The sentence is formatted with the sender first and the receiver second. The same
            // string is passed to highlightText, so indexes found in it are valid in the builder.
            val sendText = ResourceUtils.getString(R.string.couple_gift_send, sendName, toName)
            val sendContent = SpannableStringBuilder(sendText)
            // Only the first occurrence of toName in the sentence is colored, using color_FFFA5353
            // from the app R.
            sendContent.highlightText(
                sendText,
                toName,
                ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFFA5353)
            )

            binding.tvSend.text = sendContent
            binding.tvGiftNum.text =
                ResourceUtils.getString(R.string.couple_love_gift_nums, item.blessGiftInfo.num)

            binding.ivAvatar.setOnClickListener {
                // Routes from the current activity; if none is available, the tap does nothing.
                val context = AppUtil.getCurrentActivity() ?: return@setOnClickListener
                Router.build(context, "/userProfile").withLong(
                    "extra_uid",
                    item.blessGiftInfo.sendUid
                ).start()
            }
        }

        /**
         * Colors the first occurrence of target in text, which must equal the builder's content.
         * Example: text "Ann sent to Bo" with target "Bo" gives start 12 and a span over [12, 14).
         * If the target is not found, the builder is left unchanged.
         */
        private fun SpannableStringBuilder.highlightText(
            text: String, target: String, @ColorInt color: Int
        ) {
            // An empty target would match at index 0 with zero length, so it is skipped before
            // searching.
            if (target.isNotEmpty()) {
                val start = text.indexOf(target)
                if (start != -1) {
                    // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted later at either edge of the
                    // name from taking the color.
                    safeSetSpan(
                        ForegroundColorSpan(color),
                        start,
                        start + target.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }

    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): GiftRecordViewHolder {
        val layout = TorlaVelGiftRecordItemBinding.inflate(inflater, parent, false)
        return GiftRecordViewHolder(layout)
    }

    override fun onBindViewHolder(holder: GiftRecordViewHolder, item: ListItem) {
        holder.bindItem(item)
    }
}
