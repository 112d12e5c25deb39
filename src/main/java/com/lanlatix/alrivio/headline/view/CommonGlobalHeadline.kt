/*
 * Renders the common global room broadcast as a headline card. updateUI acts only when the
 * notify's broadcastUri matches that broadcast type. bindNotify then fills in the background,
 * avatar, title, a message whose {key} placeholders are replaced by styled segments, the right
 * icon and an optional action button. All texts are chosen by the current app language, with
 * English as the fallback. Button colors come from JSON gradient strings parsed with Gson, and a
 * click forwards a deeplink to headlineOpListener.
 */
package com.lanlatix.alrivio.headline.view

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import com.lanlatix.frame.data.json.getGson
import com.lanlatix.frame.ext.SpannableExt
import com.lanlatix.frame.locale.language.data.Language
import com.lanlatix.frame.util.TextUtil
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.commonui.drawabletoolbox.DrawableBuilder
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.setHorizontalGradient
import com.lanlatix.alrivio.module.anchor.data.AnchorMsgBtnAction
import com.lanlatix.alrivio.headline.view.BaseHeadlineView
import com.lanlatix.alrivio.module.room.data.BroadcastDataStyle
import com.lanlatix.alrivio.module.room.data.BroadcastDataType
import com.lanlatix.alrivio.module.room.data.CommonGlobalRoomBroadcastNotify
import com.lanlatix.alrivio.module.room.data.GlobalRoomBroadcastNotify
import com.lanlatix.alrivio.module.room.data.RoomNotifyType
import anchordata.GradientColors
import headline.binding.HeadlineBinding
import app.AppHolder
import com.google.gson.reflect.TypeToken

internal class CommonGlobalHeadline @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseHeadlineView(context, attrs, defStyleAttr) {

    /**
     * Inflated and attached to this view at construction, so every binding field exists before
     * updateUI is called.
     */
    private val binding = HeadlineBinding.inflate(LayoutInflater.from(context), this, true)

    override fun updateUI(notify: GlobalRoomBroadcastNotify) {
        // Any other broadcast type is ignored, which leaves the inflated layout untouched.
        if (notify.broadcastUri == RoomNotifyType.COMMON_GLOBAL_ROOM_BROADCAST_NOTIFY.uri) {
            bindNotify(notify.commonGlobalRoomBroadcastNotify)
        }
    }

    /**
     * Chinese uses content, Urdu and Arabic both use contentAr, and any other language uses
     * contentEn. An empty localized string falls back to contentEn.
     */
    private fun getLocalizedText(commonNotify: CommonGlobalRoomBroadcastNotify): String {
        val language = App.getInstance().languageManager.getCurrentLanguage()
        val locText = when (language) {
            Language.ZH -> commonNotify.content
            Language.UR -> commonNotify.contentAr
            Language.AR -> commonNotify.contentAr
            else -> commonNotify.contentEn
        }
        return if (locText.isEmpty()) commonNotify.contentEn else locText
    }

    /**
     * Uses the same language mapping as getLocalizedText, but for one styled segment; a null or
     * empty choice falls back to dataValue.
     */
    private fun getLocalizedSegmentText(style: BroadcastDataStyle): String {
        val language = App.getInstance().languageManager.getCurrentLanguage()
        val locText = when (language) {
            Language.ZH -> style.dataValueZh
            Language.UR -> style.dataValueAr
            Language.AR -> style.dataValueAr
            else -> style.dataValue
        }
        return if (locText.isNullOrEmpty()) style.dataValue else locText
    }

    private fun bindNotify(commonNotify: CommonGlobalRoomBroadcastNotify?) {
        commonNotify ?: return
        binding.headBg.setUrl(commonNotify.backgroundUrl)
        val userInfo = commonNotify.userInfo
        val url = userInfo?.url
        // A missing or empty avatar url leaves the avatar view as it was.
        if (!url.isNullOrEmpty()) {
            binding.ivAvatar.setImageUrl(url)
        }

        val title = commonNotify.title

        // The title is shown only when its dataType is Text. A bold value of 1 switches to bold;
        // any other value leaves the typeface unchanged.
        if (title.dataType == BroadcastDataType.Text.getType()) {
            // Color.parseColor accepts forms such as #RRGGBB and #AARRGGBB and throws
            // IllegalArgumentException for anything else.
            val color = Color.parseColor(title.color)
            val text = getLocalizedSegmentText(title)
            val bold = title.bold == 1
            binding.tvDataValue.setTextColor(color)
            binding.tvDataValue.text = text
            if (bold) {
                binding.tvDataValue.typeface = Typeface.DEFAULT_BOLD
            }
        }

        val styleMap = commonNotify.replaceHolderData

        // Placeholders are replaced in place in this builder, so each later indexOf searches text
        // that has already been substituted. Example: content "{a} sent {b}" with a -> "Alice".
        // "{a}" is found at 0 and replaced over 0..3, and the spans cover 0..5. "{b}" is then
        // found in "Alice sent {b}" at 11.
        val builder = SpannableStringBuilder(getLocalizedText(commonNotify))

        styleMap?.entries?.forEach {
            val uniqueKey = it.key
            val placeString = "{$uniqueKey}"
            // Only the first occurrence of each placeholder is replaced, and a key with no match
            // in the text is skipped.
            val startIndex = builder.indexOf(placeString)
            if (startIndex == -1) {
                return@forEach
            }
            val style = it.value
            // Entries whose dataType is not Text stay in the message as the raw {key} placeholder.
            if (style.dataType == BroadcastDataType.Text.getType()) {
                val styleColor = Color.parseColor(style.color)
                val text = getLocalizedSegmentText(style)
                val styleBold = style.bold == 1
                builder.replace(startIndex, startIndex + placeString.length, text)
                // The span runs from startIndex to startIndex plus the replacement length, so it
                // covers exactly the inserted segment and not the surrounding text.
                SpannableExt.setSpanSafely(builder, ForegroundColorSpan(styleColor), startIndex, startIndex + text.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                if (styleBold) {
                    SpannableExt.setSpanSafely(builder, StyleSpan(Typeface.BOLD), startIndex, startIndex + text.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
            }
        }
        binding.tvMessage.text = builder

        binding.ivRightIcon.setImageUrl(commonNotify.activityIconUrl)
        // With no button, the play button is hidden and binding stops here; everything above has
        // already been applied.
        val button = commonNotify.button ?: run {
            binding.btnPlay.setVisibility(GONE)
            return
        }
        val textColorJson = button.textGradient
        var textGradientColors: GradientColors? = null
        // Malformed JSON is logged and leaves the gradient null, which makes the matching styling
        // step below do nothing.
        try {
            textGradientColors = getGson().fromJson(textColorJson, object : TypeToken<GradientColors>(){}.type)
        } catch (e: Exception) {
            AppHolder.getLogger().e("tag_gson", "froJsonErrorNull, e:$e")
        }
        val backgroundColorJson = button.backgroundGradient
        var backgroundGradientColors: GradientColors? = null
        try {
            backgroundGradientColors = getGson().fromJson(backgroundColorJson, object : TypeToken<GradientColors>(){}.type)
        } catch (e: Exception) {
            AppHolder.getLogger().e("tag_gson", "froJsonErrorNull, e:$e")
        }

        backgroundGradientColors?.let {
            val endColor = it.endColor
            val startColor = it.startColor
            // The background gradient is applied only when both colors are present; otherwise the
            // button keeps its layout background.
            if (startColor != null && endColor != null) {
                val background = DrawableBuilder()
                    .rectangle()
                    .rounded()
                    .gradient(true)
                    .linearGradient()
                    .startColor(Color.parseColor(startColor))
                    .endColor(Color.parseColor(endColor))
                    .angle(0)
                    .build()
                binding.btnPlay.background = background
            }
        }

        textGradientColors?.let {
            val endColor = it.endColor
            val startColor = it.startColor
            if (startColor != null && endColor != null) {
                // Both colors give a left-to-right text gradient with stops at 0 and 1. A start
                // color alone gives a solid text color, and an end color alone changes nothing.
                binding.btnPlay.setHorizontalGradient(listOf(Color.parseColor(startColor), Color.parseColor(endColor)), listOf(0f, 1f))
            } else if (startColor != null) {
                binding.btnPlay.setTextColor(Color.parseColor(startColor))
            }
        }

        binding.btnPlay.text = button.buttonText
        val uri = Uri.parse(button.buttonActionUrl)
        // The button is hidden only when a room_id parameter exists and converts to 0, for example
        // "?room_id=0". With "?room_id=123" or no room_id it stays visible.
        val roomID = uri.getQueryParameter("room_id")
        if (roomID != null && TextUtil.toIntSafely(roomID, 0) == 0) {
            binding.btnPlay.hide()
        }
        binding.btnPlay.setOnClickListener {
            // Clicks do something only for the Deeplink action type, which passes buttonActionUrl
            // under "extra_deeplink" to headlineOpListener; other action types are ignored.
            if (AnchorMsgBtnAction.fromAction(button.actionType) == AnchorMsgBtnAction.Deeplink) {
                headlineOpListener?.onHeadlineRightBtnClick(RoomNotifyType.COMMON_GLOBAL_ROOM_BROADCAST_NOTIFY, Bundle().apply {
                    putString("extra_deeplink", button.buttonActionUrl)
                })
            }
        }
    }
}
