/*
 * Binds moment rows directly with their view binders and checks what the views show. The binders
 * are built and bound by hand: a view holder is created from an AppCompat-themed inflater and
 * bound with a hand-made TopicDetailInfo. The first test reads the row's binding for the author,
 * counts, replies and follow button. The second test swaps in a UserInfoProvider that only records
 * which config value the detail binder asks for, so the avatar-frame lookup can be checked without
 * loading anything.
 */
package com.lanlatix.alrivio.moment.adapter

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import app.moment2.MomentCallback
import app.moment2.MomentDetailCallback
import com.lanlatix.alrivio.module.profile.data.ConfigInfo
import com.lanlatix.alrivio.module.profile.decorate.data.AvatarFrameDecor
import com.lanlatix.alrivio.module.profile.decorate.data.DecorType
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.frame.base.Resource
import moment2.ContentInfo
import moment2.MomentReplyItem
import moment2.TopicContentInfo
import moment2.TopicDetailInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import userinfo.UserInfoProvider

/** A moment row of the square shows its author, text, counts and its last two replies. */
@RunWith(RobolectricTestRunner::class)
class MomentItemViewBinderTest {

    /**
     * One object serves both callback interfaces. It reports every author as followed and echoes
     * any follow toggle's requested state, and every other action does nothing.
     */
    private val rows = object : MomentCallback, MomentDetailCallback {
        // Answering true synchronously is why the follow button ends up INVISIBLE in the first
        // test.
        override fun getFollowState(uid: Long, callback: (Boolean) -> Unit) = callback(true)
        override fun onUserFollow(uid: Long, state: Boolean, callback: (Boolean) -> Unit) = callback(state)
        override fun onMomentOperation(position: Int, item: TopicDetailInfo) = Unit
        override fun onMomentAddComment(position: Int, topicId: Long, uid: Long, name: String?, replyId: Long?) = Unit
        override fun onMomentAddLike(position: Int, topicId: Long, liked: Boolean) = Unit
        override fun onLongCallback(v: View, replyInfo: MomentReplyItem, topicContent: TopicContentInfo) = Unit
        override fun onGoToDetail(topicDetailInfo: TopicDetailInfo) = Unit
    }

    /**
     * Makes a reply whose text is "reply <id>". The other values are fixed or derived from the id
     * as 20 + id.
     */
    private fun reply(id: Long) = MomentReplyItem(7, id, 20 + id, null, null, null, null, ContentInfo(null, "reply $id"))

    @Test
    fun `a row shows the author, the text, the counts and the last two replies`() {
        // The row layouts are inflated with an AppCompat theme layered over the application
        // context.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat)
        val binder = MomentItemViewBinder(1, rows, rows)
        val holder = binder.onCreateViewHolder(LayoutInflater.from(context), FrameLayout(context))
        val author = UserInfo(11L, 11L, "Lina", "", 0)
        // Like count 3, comment count 2 and three replies. The row shows only the last two, so
        // tvReply2 must be visible.
        val item = TopicDetailInfo(3, null, 2, listOf(reply(1), reply(2), reply(3)),
            TopicContentInfo(ContentInfo(null, "hello"), topicId = 7, uid = 11, userInfo = author))
        binder.onBindViewHolder(holder, item)

        val binding = holder.binding
        assertEquals("Lina", binding.ilUser.binding.tvName.text.toString())
        assertEquals("3", binding.ilLikeComment.tvLikeNum.text.toString())
        assertEquals("2", binding.ilLikeComment.tvCommentNum.text.toString())
        assertEquals(View.VISIBLE, binding.clReply.visibility)
        assertEquals(View.VISIBLE, binding.tvReply2.visibility)
        // The author is followed (the list says so): no follow button.
        assertEquals(View.INVISIBLE, binding.ilUser.binding.tvFollow.visibility)
    }

    @Test
    fun `a moment detail asks for the author's avatar frame with the frame config, not the moment background`() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat)
        // Records the config value passed in. The callback is never invoked, so the binder gets no
        // frame back.
        var frameConfig: String? = null
        val users = object : UserInfoProvider {
            override fun getAvatarFrame(uid: Long, configValue: String?, callback: (Resource<AvatarFrameDecor>) -> Unit) {
                frameConfig = configValue
            }
        }
        val binder = MomentDetailItemViewBinder(rows, users)
        val holder = binder.onCreateViewHolder(LayoutInflater.from(context), FrameLayout(context))
        val author = UserInfo(11L, 11L, "Lina", "", 0).apply {
            // A LinkedHashMap keeps the moment background first. A binder that took the first
            // entry, or any entry regardless of type, would pass bg.png and fail.
            configType2ConfigInfoMap = linkedMapOf(
                DecorType.MOMENT_BG.value.toString() to ConfigInfo(DecorType.MOMENT_BG.value, """{"url":"bg.png"}""", 11),
                DecorType.AVATAR_FRAME.value.toString() to ConfigInfo(DecorType.AVATAR_FRAME.value, """{"url":"frame.png"}""", 11),
            )
        }
        binder.onBindViewHolder(holder, TopicDetailInfo(0, null, 0, null,
            TopicContentInfo(ContentInfo(null, "hello"), topicId = 7, uid = 11, userInfo = author)))
        // Only the AVATAR_FRAME entry's raw JSON is expected, unchanged.
        assertEquals("""{"url":"frame.png"}""", frameConfig)
    }
}
