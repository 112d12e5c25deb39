/*
 * Full-screen host for the match intent panel. It inflates one binding and hands its content
 * layout to ChatMatchIntentSelectComp in FULL mode. It then sets a transparent status bar, a
 * remote background and animation, and a people count with the number highlighted.
 */
package com.lanlatix.alrivio.message.match

import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import androidx.constraintlayout.widget.ConstraintLayout
import app.view.ResourceUtils
import com.lanlatix.frame.ext.applySpan
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.BaseActivity
import com.lanlatix.alrivio.message.match.component.ChatMatchIntentSelectComp
import kotlin.random.Random
import statusbar.StatusBarUtil
import message.binding.ActivityChatMatchIntentSelectBinding
import kotlin.LazyThreadSafetyMode

class ChatMatchIntentSelectActivity : BaseActivity() {

    /**
     * The lazy binding gives onPreInit and onInitViews the same inflated instance, so the
     * component wires the views that setContentView later attaches. NONE skips locking, so it must
     * only be touched from one thread.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityChatMatchIntentSelectBinding.inflate(layoutInflater) }

    override fun onPreInit() {
        ChatMatchIntentSelectComp(this, binding.contentLayout, ChatMatchIntentSelectComp.From.FULL).create()
    }

    override fun onInitViews() {
        StatusBarUtil.setTransparent(this)
        setNavigationBarColor2(R.color.black)
        setContentView(binding.root)
        (binding.containerLayout.layoutParams as ConstraintLayout.LayoutParams).run {
            // With the status bar transparent, content could draw under it, so this margin pushes
            // the container below it.
            topMargin = StatusBarUtil.getStatusBarHeight(this@ChatMatchIntentSelectActivity)
        }
        binding.apply {
            bg.setImageUrl(App.instance.aliyunOssService.getUrl("/big_img/match_chat/match_bg.png"))
            topBar.backCallback = { finish() }
            // A random value from 1000 to 9999, drawn again each time the views are set up.
            val count = Random.nextInt(1000, 10000).toString()
            val str = ResourceUtils.getString(com.lanlatix.alrivio.message.R.string.message_match_people, count)
            val spannable = SpannableStringBuilder(str)
            // The spans start at the first match of the digits in the formatted text. For example,
            // count "4821" colours and enlarges the four characters from that index.
            val start = spannable.indexOf(count)
            spannable.applySpan(
                ForegroundColorSpan(ResourceUtils.getColor(R.color.color_FF1DF9FF)),
                start,
                start + count.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            spannable.applySpan(
                AbsoluteSizeSpan(ScreenUtils.dp2px(18f)),
                start,
                start + count.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            matchPeople.text = spannable
            svgaIv.setUrl(App.instance.aliyunOssService.getUrl("/big_img/match_chat/prepare_match.svga"))
        }
    }
}
