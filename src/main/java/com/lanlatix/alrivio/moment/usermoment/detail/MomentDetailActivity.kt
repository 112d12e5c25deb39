/*
 * Shows one moment and its comments in a single list and keeps that list in step with the server.
 * load asks the view model for a page of comments, and the observers set up in observeViewModel
 * receive the results. Those observers update the shared fields topic, replies, page and deleted,
 * then call showItems, which rebuilds every row from those fields. Actions from the rows, dialogs
 * and popups come back through the callback interfaces and become view model calls or new dialogs.
 * finish copies the loaded moment's counts into the activity result before the page closes.
 */
package com.lanlatix.alrivio.moment.usermoment.detail

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.moment.databinding.ActivityMomentDetailBinding
import app.moment.util.MomentTimeFormatter
import app.moment2.MomentActionCallback
import app.moment2.MomentCallback
import app.moment2.MomentItemCallback
import app.moment2.ReplyCallback
import app.toast2.toastText
import com.lanlatix.alrivio.commonui.BaseActivity
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.module.anchor.data.FromScene
import com.lanlatix.alrivio.module.follow.FollowModule
import com.lanlatix.alrivio.module.follow.data.FollowOpFrom
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.profile.data.ReportFrom
import com.lanlatix.alrivio.moment.R
import com.lanlatix.alrivio.moment.adapter.CommentCountAdapter
import com.lanlatix.alrivio.moment.adapter.MomentCommentAdapter
import com.lanlatix.alrivio.moment.adapter.MomentDetailItemViewBinder
import com.lanlatix.alrivio.moment.adapter.MomentDetailLikeUserItemViewBinder
import com.lanlatix.alrivio.moment.adapter.MomentEmptyErrorAdapter
import com.lanlatix.alrivio.moment.adapter.OnRefreshListener
import com.lanlatix.alrivio.moment.data.MomentAdminDelete
import com.lanlatix.alrivio.moment.data.MomentDataListErrorEmptyType
import com.lanlatix.alrivio.moment.data.MomentTopicDelete
import com.lanlatix.alrivio.moment.dialog.MomentInputDialog
import com.lanlatix.alrivio.moment.dialog.MomentOperationDialog
import com.lanlatix.alrivio.moment.dialog.ReplyOperationPopup
import com.lanlatix.alrivio.moment.viewmodel.MomentListViewModel
import com.lanlatix.alrivio.moment.viewmodel.MomentViewModelFactory
import com.lanlatix.alrivio.profile.data.ReportType
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.data.json.toJson
import com.lanlatix.frame.router.Router
import diff.DiffCallback
import diff.ListItemFactory
import moment2.ContentInfo
import moment2.MomentCommentCountEntrance
import moment2.MomentLikeOperation
import moment2.MomentLikeUserListEntrance
import moment2.MomentListErrorEmptyData
import moment2.MomentReplyItem
import moment2.MomentReportExtraParam
import moment2.TopicContentInfo
import moment2.TopicDetailInfo
import moment2.applyLikeOperation
import userinfo.UserInfoProvider

/**
 * The detail page of one moment ("/moment_detail", extras "extra_topic_id" and "extra_topic_uid"):
 * the moment, who liked it, and its comments page by page (20 a page on the server). The user
 * likes, comments and answers comments here; the author or a moderator deletes. On leaving, the
 * list that opened the page gets the moment's counts, like state and whether it was deleted
 * ("topic_id", "like_count", "comment_count", "topic_is_like", "detail_update_delete").
 */
class MomentDetailActivity : BaseActivity(), MomentCallback, UserInfoProvider, MomentItemCallback,
    MomentInputDialog.MomentReplyCallback, OnRefreshListener, MomentActionCallback, ReplyCallback {

    /** Set from the intent by MomentDetailActivity_IBinder. */
    var topicId: Long? = null

    /** The IBinder reads it from "extra_topic_uid": the author of the moment. */
    var selectedReplyId: Long? = null

    /**
     * Inflated on first use. setContentView in onInitViews is the first reader, so every later
     * access sees the same views. NONE skips locking, so the binding must be read from one thread
     * only.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityMomentDetailBinding.inflate(layoutInflater) }

    /**
     * The viewModels delegate keeps this instance across configuration changes. Every server call
     * of the page, and every result the observers read, goes through it.
     */
    private val momentViewModel: MomentListViewModel by viewModels { MomentViewModelFactory() }

    /**
     * Can be null. getFollowState and onUserFollow then answer their callback at once without a
     * request.
     */
    private val followViewModel by lazy(LazyThreadSafetyMode.NONE) { FollowModule.getFollowViewModel(this) }

    /**
     * One adapter serves every row kind. onInitViews registers one binder per item class, and
     * showItems submits a complete new list each time.
     */
    private val detailAdapter = MultiTypeListAdapter<DiffCallback>(ListItemFactory())

    /**
     * Null until the first successful detail result. While it is null, showItems shows a single
     * empty row, the reply and delete actions do nothing, and finish sets no result.
     */
    private var topic: TopicDetailInfo? = null

    /**
     * Comments in the order they arrived. Loaded pages append to it, a successful detail result
     * clears it, and comments sent from this page are added at the end.
     */
    private val replies = mutableListOf<MomentReplyItem>()

    /**
     * Page of the last comment request, counted from 1. A failed load-more steps it back, so the
     * next pull asks for the same page again.
     */
    private var page = 1

    /**
     * Set only when operationResult reports the moment itself as gone. finish passes it on as
     * detail_update_delete.
     */
    private var deleted = false

    override fun onPreCreate() {
        super.onPreCreate()
        // Must run before onInitViews, which hands selectedReplyId to the comment binder and
        // starts load with topicId.
        Router.bind(this)
    }

    override fun onInitViews() {
        super.onInitViews()
        setContentView(binding.root)
        binding.topBar.setTitle(R.string.moment_detail_title)
        binding.topBar.backCallback = { finish() }
        detailAdapter.register(TopicDetailInfo::class.java, MomentDetailItemViewBinder(this, this))
        detailAdapter.register(MomentLikeUserListEntrance::class.java, MomentDetailLikeUserItemViewBinder(this))
        detailAdapter.register(MomentCommentCountEntrance::class.java, CommentCountAdapter())
        // selectedReplyId is read once here. A value set later never reaches the binder.
        detailAdapter.register(MomentReplyItem::class.java, MomentCommentAdapter(selectedReplyId, this))
        detailAdapter.register(MomentListErrorEmptyData::class.java, MomentEmptyErrorAdapter())
        binding.rvDetail.layoutManager = LinearLayoutManager(this)
        binding.rvDetail.adapter = detailAdapter
        // Pull down reloads from page 1; pull up asks for the next page.
        binding.refreshLayout.setOnRefreshListener { load(true) }
        binding.refreshLayout.setOnLoadMoreListener { load(false) }
        binding.tvReply.setOnClickListener {
            // A comment on the moment itself: position 0, reply uid 0, no reply id (the dialog
            // gets 0), and the author's name. Nothing happens before the moment is loaded.
            topic?.let { onMomentAddComment(0, it.content.topicId, 0L, it.content.userInfo?.name) }
        }
        // Does nothing while topicId is null.
        load(true)
    }

    private fun load(refresh: Boolean) {
        val id = topicId ?: return
        // Refresh restarts at 1, load-more adds one. With page 3 shown, load(false) asks for 4 and
        // load(true) asks for 1.
        page = if (refresh) 1 else page + 1
        momentViewModel.getDetailReplyList(id, page, refresh)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        momentViewModel.topicDetail.observe(this) {
            // Stops the refresh spinner on any result, including a failure.
            binding.refreshLayout.finishRefresh()
            if (it is Resource.Success && it.data != null) {
                topic = it.data
                // Comment pages arriving after a fresh detail start from an empty list. A failure
                // toasts and keeps whatever is already shown.
                replies.clear()
            } else if (it is Resource.Failure) {
                toastText(it.error.msg)
            }
            showItems()
        }
        momentViewModel.detailReplyList.observe(this) {
            binding.refreshLayout.finishLoadMore()
            // An empty page ends the list (the view model reports it as a failure).
            if (it is Resource.Success) {
                // Drops incoming comments whose replyId is already in replies, so a page that
                // overlaps the screen shows each comment once.
                replies.addAll(it.data.filter { reply -> replies.none { shown -> shown.replyId == reply.replyId } })
            } else if (page > 1) {
                // Any non-success on a page above 1 undoes the step. For example, page 4 failing
                // sets page back to 3.
                page--
            }
            showItems()
        }
        momentViewModel.likeStatus.observe(this) {
            // Like results are ignored until a moment is loaded.
            val current = topic ?: return@observe
            if (it is Resource.Success) {
                // The moment returned by applyLikeOperation replaces topic, so the like row and
                // the result counts are rebuilt from it.
                topic = applyLikeOperation(it.data, current)
                showItems()
            } else if (it is Resource.Failure) {
                toastText(it.error.msg)
            }
        }
        momentViewModel.deleteReplyResult.observe(this) {
            if (it is Resource.Success) removeReply(it.data.replyId) else if (it is Resource.Failure) toastText(it.error.msg)
        }
        // A moment deleted (by its author: replyCount 0; by a moderator: the reply id, 0 for the moment).
        momentViewModel.operationResult.observe(this) {
            if (it is Resource.Success) {
                // A replyCount of 0 means the moment itself is gone. Any other value is used as
                // the id of the comment to remove.
                if (it.data.replyCount == 0L) {
                    // deleted must be set before finish, because finish reads it into the result.
                    deleted = true
                    finish()
                } else {
                    removeReply(it.data.replyCount)
                }
            } else if (it is Resource.Failure) {
                toastText(it.error.msg)
            }
        }
    }

    private fun removeReply(replyId: Long) {
        // removeAll drops every entry with that id. The count falls only if something was removed,
        // and never below 0: removing id 7 with replyCount 1 gives 0, while an id not on screen
        // changes nothing.
        if (replies.removeAll { it.replyId == replyId }) {
            topic?.let { it.replyCount = (it.replyCount - 1).coerceAtLeast(0) }
        }
        showItems()
    }

    /** The moment, its likers, the comment count and the comments, or the empty row under the moment. */
    private fun showItems() {
        val current = topic
        val items = mutableListOf<DiffCallback>()
        if (current == null) {
            // No moment is loaded yet, or loading failed: one empty row with topicDelete set
            // stands for the whole page.
            items.add(MomentListErrorEmptyData(MomentDataListErrorEmptyType.NoReply, topicDelete = true))
        } else {
            items.add(current)
            // The likers row is left out when likeCount is 0.
            if (current.likeCount > 0) items.add(MomentLikeUserListEntrance(current.likeInfos, current.likeCount, current.content.topicId))
            items.add(MomentCommentCountEntrance(current.replyCount))
            if (replies.isEmpty()) {
                // The empty row under the count row is also given likeCount.
                items.add(MomentListErrorEmptyData(MomentDataListErrorEmptyType.NoReply, likeCount = current.likeCount))
            } else {
                items.addAll(replies)
            }
        }
        detailAdapter.submitList(items)
    }

    override fun finish() {
        topic?.let {
            // A result is set only when a moment was loaded. The back button and a confirmed
            // deletion both arrive here, and setResult has to come before super.finish to reach
            // the caller.
            setResult(Activity.RESULT_OK, Intent()
                .putExtra("topic_id", it.content.topicId)
                .putExtra("like_count", it.likeCount)
                .putExtra("comment_count", it.replyCount)
                .putExtra("topic_is_like", it.isLikedByMe())
                .putExtra("detail_update_delete", deleted))
        }
        super.finish()
    }

    override fun getFollowState(uid: Long, callback: (Boolean) -> Unit) {
        // Each later value of isFollowing calls callback again while the activity lives.
        followViewModel?.isFollowing(uid)?.observe(this) { callback(it) } ?: callback(false)
    }

    override fun onUserFollow(uid: Long, state: Boolean, callback: (Boolean) -> Unit) {
        val request = if (state) {
            followViewModel?.followUser(uid, FollowOpFrom.MOMENT_RESULT, FromScene.INITIATIVE_FOLLOW)
        } else {
            followViewModel?.unfollow(uid, FollowOpFrom.MOMENT_RESULT)
        }
        // Success reports the requested state; any other value reports the opposite, so a failed
        // follow shows as not followed. With no view model, the callback gets !state at once.
        request?.observe(this) { callback(if (it is Resource.Success) state else !state) } ?: callback(!state)
    }

    override fun onMomentOperation(position: Int, item: TopicDetailInfo) {
        MomentOperationDialog(this, item.content).show(supportFragmentManager)
    }

    override fun onMomentAddComment(position: Int, topicId: Long, uid: Long, name: String?, replyId: Long?) {
        val arguments = Bundle().apply {
            putString("extra_reply_user_name", name)
            putLong("extra_topic_id", topicId)
            putLong("extra_reply_uid", uid)
            // A null replyId goes to the dialog as 0, meaning a comment on the moment rather than
            // an answer to a comment.
            putLong("extra_reply_id", replyId ?: 0)
            putInt("extra_reply_topic_index", position)
        }
        // The activity registers itself here, so onReplyCallback learns of the sent comment.
        MomentInputDialog.newInstance(arguments).apply { setMomentReplyCallback(this@MomentDetailActivity) }.show(supportFragmentManager)
    }

    override fun onMomentAddLike(position: Int, topicId: Long, liked: Boolean) {
        momentViewModel.updateLike(position, topicId, liked)
    }

    override fun onLongCallback(v: View, replyInfo: MomentReplyItem, topicContent: TopicContentInfo) {
        val extraParam = MomentReportExtraParam(topicContent.topicId, topicContent.content, replyInfo.replyId, replyInfo.content)
        // A comment without replyUserInfo passes 0 as the commenter's uid.
        ReplyOperationPopup(this, topicContent.uid, replyInfo.replyUserInfo?.uid ?: 0, topicContent.topicId, replyInfo.replyId, extraParam, this).show(v)
    }

    /** A tap on a comment answers it. */
    override fun onItemBind(item: MomentReplyItem) {
        // Position 0, as for the moment; the dialog answers item.replyId by its writer's uid and
        // name.
        onMomentAddComment(0, item.topicId, item.replyUid, item.replyUserInfo?.name, item.replyId)
    }

    /** A long press on a comment opens its delete/report popup. */
    override fun onItemClick(view: View, position: Int) {
        // Rows that are not comments (the moment, likers, count and empty rows) are ignored.
        // Nothing opens before the moment is loaded.
        val reply = detailAdapter.getItem(position) as? MomentReplyItem ?: return
        topic?.let { onLongCallback(view, reply, it.content) }
    }

    override fun onReplyCallback(position: Int, topicId: Long, momentUid: Long, replyUid: Long, replyContent: String) {
        val current = topic ?: return
        // The answered user is taken from the first shown comment whose writer has uid momentUid.
        // It is null when that user has no comment on screen.
        val answered = replies.firstOrNull { it.replyUserInfo?.uid == momentUid }?.replyUserInfo
        replies.add(MomentReplyItem(topicId, replyUid, ProfileModule.selfUserId, ProfileModule.selfUserInfo, null, momentUid,
            answered, ContentInfo(null, replyContent), System.currentTimeMillis()))
        // The sent comment shows at once without a reload. The count goes up with it, so the count
        // row and the activity result agree.
        current.replyCount += 1
        showItems()
    }

    /** "More" on the likers row opens the full like list. */
    override fun onRefresh() {
        // Does nothing while topicId is null.
        topicId?.let { Router.build(this, "/moment/like_user").withLong("extra_topic_id", it).start() }
    }

    override fun onMomentSticky(topicId: Long) {
        Router.build(this, "/moment/top_topic").withLong("extra_topic_id", topicId).start()
    }

    override fun onMomentDelete(topicId: Long, uid: Long) {
        val current = topic ?: return
        CommonDialog.CommonDialogBuilder()
            .setContent(getString(R.string.moment_topic_delete_warn_tips))
            .setOnConfirmListener {
                // After confirmation, a uid that isManageableUser accepts goes through the
                // moderator delete with reply id 0. Any other uid deletes through
                // updateUserMoment, which is passed the moment's current see value.
                if (MomentTimeFormatter.isManageableUser(uid)) {
                    momentViewModel.moderatorDeleteReply(MomentAdminDelete.MOMENT_TOPIC_DELETE.value, topicId, 0L,
                        MomentAdminDelete.MOMENT_TOPIC_TYPE_DELETE.value, uid, current)
                } else {
                    momentViewModel.updateUserMoment(topicId, MomentTopicDelete.MOMENT_TOPIC_DELETE.value, current.content.see)
                }
            }
            .setCancelable(true)
            .build()
            .show(supportFragmentManager, "MOMENT_DETAIL")
    }

    override fun onMomentReport(topicContent: TopicContentInfo) {
        report(topicContent.uid, ReportType.MOMENT_TOPIC, ReportFrom.MOMENT_TOPIC, MomentReportExtraParam(topicContent.topicId, topicContent.content))
    }

    override fun onReplyDelete(replyId: Long, topicId: Long, uid: Long) {
        val current = topic ?: return
        if (MomentTimeFormatter.isManageableUser(uid)) {
            // The moderator path also passes the shown comment, or null if the id is not in
            // replies. The own-comment path needs only the two ids.
            momentViewModel.moderatorDeleteReply(MomentAdminDelete.MOMENT_TOPIC_REPLY_DELETE.value, topicId, replyId,
                MomentAdminDelete.MOMENT_TOPIC_REPLY_TYPE_DELETE.value, uid, current, replies.firstOrNull { it.replyId == replyId })
        } else {
            momentViewModel.deleteMomentReply(replyId, topicId)
        }
    }

    override fun onReplyReport(uid: Long, momentReportExtraParam: MomentReportExtraParam) {
        report(uid, ReportType.MOMENT_REPLY, ReportFrom.MOMENT_REPLY, momentReportExtraParam)
    }

    private fun report(uid: Long, type: ReportType, from: ReportFrom, extraParam: MomentReportExtraParam) {
        // Does nothing if the router returns no dialog fragment for /common_report.
        val dialog = Router.getFragment("/common_report") as? BaseDialogFragment ?: return
        dialog.arguments = Bundle().apply {
            putLong("extra_uid", uid)
            putSerializable("extra_report_type", type)
            putSerializable("extra_report_from", from)
            // The extra parameters travel as a JSON string; the type and the source travel as
            // Serializable values.
            putString("extra_params", extraParam.toJson())
        }
        dialog.show(supportFragmentManager)
    }
}
