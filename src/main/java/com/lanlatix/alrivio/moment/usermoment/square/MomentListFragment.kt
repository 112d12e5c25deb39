/*
 * Shows a pull-to-refresh list of moments in one of three modes (square, follow or personal),
 * chosen from the fragment arguments, and handles the likes, replies, deletes, reports and follow
 * toggles raised from its rows. Page requests go to MomentListViewModel with a score cursor and
 * either a server offset or a row count. Its LiveData results are merged into momentListData,
 * which backs a multi-type adapter, and follow state comes from the follow module's view model.
 * Local edits usually replace a row in momentListData and notify that position, while removals
 * resubmit the list. isRefresh, set before each request, decides whether a page replaces or
 * extends the list.
 */
package com.lanlatix.alrivio.moment.usermoment.square

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.Resource.Failure
import com.lanlatix.frame.base.Resource.Success
import com.lanlatix.frame.base.fastLazy
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.data.json.toJson
import com.lanlatix.alrivio.commonui.ext.isViewAlive
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.R as coreR
import com.lanlatix.alrivio.commonui.BaseFragment
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.alrivio.commonui.widget.ScrollIdleCallback
import com.lanlatix.alrivio.module.follow.FollowModule
import com.lanlatix.alrivio.module.follow.data.FollowOpFrom
import com.lanlatix.alrivio.module.anchor.data.FromScene
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.profile.data.ReportFrom
import com.lanlatix.alrivio.module.profile.decorate.data.DecorType
import com.lanlatix.alrivio.profile.data.ReportType
import com.lanlatix.alrivio.moment.R
import com.lanlatix.alrivio.moment.adapter.MomentEmptyErrorAdapter
import com.lanlatix.alrivio.moment.adapter.MomentItemViewBinder
import com.lanlatix.alrivio.moment.data.MomentAdminDelete
import com.lanlatix.alrivio.moment.data.MomentDataListErrorEmptyType
import com.lanlatix.alrivio.moment.data.MomentTopicDelete
import com.lanlatix.alrivio.moment.data.MomentVisibleRange
import app.moment.databinding.MomentRefreshBinding
import com.lanlatix.alrivio.moment.dialog.MomentInputDialog
import com.lanlatix.alrivio.moment.dialog.MomentOperationDialog
import com.lanlatix.alrivio.moment.dialog.ReplyOperationPopup
import com.lanlatix.alrivio.moment.manager.getMomentManager
import com.lanlatix.alrivio.moment.usermoment.detail.MomentDetailActivity
import com.lanlatix.alrivio.moment.viewmodel.MomentListViewModel
import com.lanlatix.alrivio.moment.viewmodel.MomentViewModelFactory
import com.lanlatix.alrivio.moment.widget.ColorDividerDecoration
import diff.DiffCallback
import diff.ListItemFactory as DiffItemCallback
import kotlinx.coroutines.launch
import app.moment2.MomentActionCallback
import app.moment2.MomentCallback
import app.moment2.MomentDetailCallback
import app.moment2.MomentPublishListener
import app.moment2.ReplyCallback
import moment2.ContentInfo
import moment2.MomentLikeOperation
import moment2.MomentListErrorEmptyData
import moment2.MomentReplyItem
import moment2.MomentReportExtraParam
import moment2.TopicContentInfo
import moment2.TopicDetailInfo
import moment2.applyLikeOperation
import app.view.ResourceUtils
import app.toast2.toastIfFailed
import app.toast2.toastResource
import app.toast2.toastText
import com.lanlatix.frame.util.dp
import unitconvert.scaleDp
import userinfo.UserInfoProvider
import app.moment.util.MomentTimeFormatter

/**
 * Acts as the callback target for its own row binder, reply popups, operation dialogs and the
 * input dialog, so all row actions return here to update momentListData.
 */
class MomentListFragment :
    BaseFragment(R.layout.fragment_moment_square),
    ReplyCallback,
    MomentCallback,
    MomentActionCallback,
    MomentInputDialog.MomentReplyCallback,
    MomentDetailCallback,
    UserInfoProvider,
    MomentPublishListener {

    /**
     * Bound to the inflated layout; every use of binding assumes the view exists, which is why the
     * async paths check isViewAlive first.
     */
    private val binding by viewBinding(MomentRefreshBinding::bind)

    /**
     * Scoped to this fragment, so page, like and delete results survive view re-creation while the
     * fragment lives.
     */
    private val momentListViewModel by viewModels<MomentListViewModel> { MomentViewModelFactory() }

    /**
     * Nullable: every follow call is written with ?. and either does nothing or falls back to "not
     * following" when the module gives no view model.
     */
    private val followViewModel by fastLazy {
        FollowModule.getFollowViewModel(this)
    }

    /**
     * Created lazily so the item binders registered in initViews and the list submitted there go
     * to one shared adapter.
     */
    private val momentAdapter: MultiTypeListAdapter<DiffCallback> by fastLazy {
        MultiTypeListAdapter(DiffItemCallback())
    }

    /**
     * Backing list for the adapter. Row positions used by notifyItemChanged are indexes into this
     * list, so it must stay in step with what the adapter shows.
     */
    val momentListData: MutableList<TopicDetailInfo> = mutableListOf()

    /**
     * Score cursor for the next load-more request. It is only overwritten when the server returns
     * a positive score, so a zero score keeps the previous cursor.
     */
    private var minScore: Long = 0

    /**
     * Owner of the personal list, read from the arguments; it stays 0 for the square and follow
     * modes.
     */
    private var targetUid: Long = 0

    /**
     * Server offset from the last page, passed back only by the square mode on load-more.
     */
    private var offset: Long = 0

    /**
     * One of the MOMENT_FRAGMENT_*_TYPE values. It picks the fetch call, the divider binder mode,
     * whether publishing triggers a refresh and the visibility sent on delete.
     */
    var momentSquareType: Int = MOMENT_FRAGMENT_SQUARE_TYPE

    /**
     * True for the first load and for pull-to-refresh; it is cleared only by load-more, so between
     * those it also makes every list change scroll to the top.
     */
    private var isRefresh = true

    /**
     * Created after the first successful page and detached in onDestroyView, so it never outlives
     * the RecyclerView it watches.
     */
    private var scrollIdleVisibleHelper: ScrollIdleCallback? = null

    /**
     * Answers false right away when there is no follow view model; otherwise the callback may fire
     * again each time the observed follow state changes.
     */
    override fun getFollowState(uid: Long, callback: (Boolean) -> Unit) {
        followViewModel?.isFollowing(uid)?.observe(viewLifecycleOwner) { callback(it) } ?: callback(false)
    }

    /**
     * Requests follow status for the uids of a newly added page and redraws only rows in
     * [rangeStart, rangeEnd) whose uid appears in the returned map.
     */
    private fun batchGetFollows(momentList: List<Long>, rangeStart: Int, rangeEnd: Int) {
        // An empty page needs no lookup, so no observer is attached.
        if (momentList.isEmpty()) return
        // The uid list is turned into a set, so a user with several moments on the page is queried
        // once.
        followViewModel?.getFollowStatusMap(momentList.toSet(), false)?.observe(viewLifecycleOwner) { followMap ->
            if (followMap.isEmpty()) return@observe
            // Example: with 20 rows already held and 10 new ones, the range is 20 until 30,
            // covering only the rows appended by this page.
            for (index in rangeStart until rangeEnd) {
                // getOrNull keeps the loop from throwing if the list shrank before the status
                // arrived.
                val uid = momentListData.getOrNull(index)?.content?.uid
                if (uid != null && followMap.containsKey(uid)) {
                    momentAdapter.notifyItemChanged(index)
                }
            }
        }
    }

    /**
     * Registered as a field initializer, which satisfies the rule that activity result launchers
     * are registered before the fragment is started. It receives the detail screen's final like,
     * comment and delete state for one topic.
     */
    private val intentActivityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            // Without result data the topic id is null and no row matches, so nothing changes.
            val topicId = it.data?.getLongExtra("topic_id", -1)
            // The counts fall back to -1 when the extra is missing and to 0 when there is no
            // result data at all.
            val likeCount = it.data?.getLongExtra("like_count", -1) ?: 0L
            val commentCount = it.data?.getLongExtra("comment_count", -1) ?: 0L
            val delete = it.data?.getBooleanExtra("detail_update_delete", false) ?: false
            val isLike = it.data?.getBooleanExtra("topic_is_like", false)
            var index = 0
            val yichang = mutableListOf<TopicDetailInfo>()
            // Walks the whole list. index keeps 0 when no row matches, but then topicDetail is
            // null and the branch below does nothing.
            momentListData.forEachIndexed { i, e ->
                if (topicId != null && e.content.topicId == topicId) {
                    yichang.add(e)
                    index = i
                }
            }
            val topicDetail = yichang.firstOrNull()

            val momentLike = MomentLikeOperation(likeCount)
            momentLike.position = index
            momentLike.liked = isLike as Boolean
            // The comment count is written into the row object before the like change is applied
            // to it.
            topicDetail?.replyCount = commentCount
            if (topicDetail != null) {
                // A delete on the detail screen removes the row and resubmits the list, which lets
                // the adapter work out the removed position.
                if (delete) {
                    momentListData.remove(topicDetail)
                    momentAdapter.submitList(momentListData)
                } else {
                    if (index < momentListData.size) {
                        // applyLikeOperation returns the row to store, and that result replaces
                        // the entry before the single row is redrawn.
                        val newDetail = applyLikeOperation(momentLike, topicDetail)
                        momentListData[index] = newDetail
                        momentAdapter.notifyItemChanged(index)
                    }
                }
            }
        }
    }

    companion object {
        const val MOMENT_TYPE_KEY = "MOMENT_TYPE_KEY"
        const val MOMENT_PERSONAL_UID_KEY = "MOMENT_PERSONAL_UID_KEY"
        const val MOMENT_FRAGMENT_SQUARE_TYPE = 1
        const val MOMENT_FRAGMENT_FOLLOW_TYPE = 2
        const val MOMENT_FRAGMENT_PERSONAL_TYPE = 3
        /**
         * Packs the list mode and owner uid into the arguments. uid defaults to 0, which the
         * square and follow modes ignore.
         */
        fun newInstance(momentType: Int, uid: Long = 0): MomentListFragment {
            val bundle = Bundle()
            val fragment = MomentListFragment()
            bundle.putInt(MOMENT_TYPE_KEY, momentType)
            bundle.putLong(MOMENT_PERSONAL_UID_KEY, uid)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initViews() {
        super.initViews()
        // getInt returns 0 for a missing key, so the square fallback applies only when the
        // arguments themselves are null.
        momentSquareType = arguments?.getInt(MOMENT_TYPE_KEY) ?: MOMENT_FRAGMENT_SQUARE_TYPE
        targetUid = arguments?.getLong(MOMENT_PERSONAL_UID_KEY) ?: 0L
        // Moments and the empty or error placeholder are told apart by item class, so both kinds
        // can sit in the same submitted list.
        momentAdapter.register(TopicDetailInfo::class.java, MomentItemViewBinder(momentSquareType, this, this))
        momentAdapter.register(MomentListErrorEmptyData::class.java, MomentEmptyErrorAdapter())

        binding.rvMoment.apply {
            addItemDecoration(
                ColorDividerDecoration().apply {
                    val dividerColor = ResourceUtils.getColor(coreR.color.color_FFE1E3E6)
                    // Half a dp, truncated to whole pixels: at a density of 3, 1.dp is 3 and the
                    // divider is 1 pixel high.
                    val dividerHeight = (1.dp / 2).toInt()
                    val dividerStartSpace = 15.scaleDp
                    configure(dividerHeight, dividerColor, dividerStartSpace)
                }
            )
            // With no item animator, notifyItemChanged redraws a row in place without the default
            // change animation.
            itemAnimator = null
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = momentAdapter
        }
        // Submits the still-empty backing list so the adapter is attached before the first page
        // arrives.
        momentAdapter.submitList(momentListData)
        // Both listeners set isRefresh before fetching, because getMomentList and the page
        // observer read it to choose the cursor and to decide between replacing and appending.
        binding.refreshLayout.apply {
            setOnRefreshListener {
                isRefresh = true
                getMomentList()
            }
            setOnLoadMoreListener {
                isRefresh = false
                getMomentList()
            }
            // Loading more then waits for the user's own gesture rather than starting on its own
            // near the end of the list.
            setEnableAutoLoadMore(false)
        }
    }

    /**
     * The first load runs with isRefresh still at its default of true, so it starts from score and
     * offset 0.
     */
    override fun loadData() {
        getMomentList()
    }

    /**
     * Wires every view model result to the list. It runs once per view, and the publish listener
     * it adds is removed in onDestroyView.
     */
    override fun observeViewModel() {
        super.observeViewModel()
        momentListViewModel.momentPage.observe(viewLifecycleOwner) {
            // Both indicators are stopped on every result, whether success or failure, so neither
            // spinner is left running.
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            if (it is Success) {
                val hasMore = it.data.hasMore
                binding.refreshLayout.setEnableLoadMore(hasMore)
                // The cursor values are updated before the empty check, so even an empty refresh
                // leaves them pointing at the new page.
                if (it.data.score > 0) minScore = it.data.score
                offset = it.data.offset
                // On refresh the old rows are cleared first. An empty first page shows the
                // placeholder and returns before any append.
                if (isRefresh) {
                    momentListData.clear()
                    if (it.data.topicDetailInfos.isEmpty()) {
                        showEmpty()
                        return@observe
                    }
                }
                val userList = mutableListOf<Long>()

                // Rows whose topicId is already held are dropped, so a shifted page cannot add the
                // same moment twice.
                val newInfos = it.data.topicDetailInfos.filter { info ->
                    momentListData.none { item -> info.content.topicId == item.content.topicId }
                }
                newInfos.forEach { info ->
                    userList.add(info.content.uid)
                }
                // Called before addAll, so momentListData.size is still the index the first new
                // row will take.
                batchGetFollows(userList, momentListData.size, momentListData.size + userList.size)
                // Decorations are resolved before the rows are appended, so the first bind already
                // has them. Only the avatar frame config entry is used, and users without one keep
                // no decoration.
                it.data.topicDetailInfos.forEach { info ->
                    val configValue = info.content.userInfo?.configType2ConfigInfoMap?.get(DecorType.AVATAR_FRAME.value.toString())
                        ?.configValue ?: return@forEach
                    info.decoration = ProfileModule.getDecorConfig(configValue)
                }
                // Only the filtered rows are appended, and the submit callback creates the
                // scroll-idle helper once the list has been applied.
                momentListData.addAll(newInfos)
                momentAdapter.submitList(momentListData, false) {
                    initScrollIdleVisibleHelperIfNeed()
                }
            } else if (it is Failure) {
                // A failed refresh shows the placeholder but leaves momentListData unchanged; a
                // failed load-more keeps the list on screen and only shows the message.
                if (isRefresh) showEmpty()
                toastText(it.error.msg)
            }
        }

        // Runs before each list change. While isRefresh is true the list jumps to the top so a
        // fresh page starts at its first row, and isViewAlive guards against a change arriving
        // after the view is gone.
        momentAdapter.preCurrentListChangeListener = { _, _ ->
            if (isRefresh && isViewAlive()) {
                binding.rvMoment.scrollToPosition(0)
            }
        }
        // Like results carry the row position they were requested for; positions out of range are
        // ignored because the list may have changed in the meantime.
        momentListViewModel.likeStatus.observe(viewLifecycleOwner) {
            if (it is Success) {
                val newData = it.data
                if (newData.position >= momentListData.size || newData.position < 0) return@observe
                val oldDetail = momentListData[newData.position]
                val newDetail = applyLikeOperation(newData, oldDetail)
                momentListData[newData.position] = newDetail
                momentAdapter.notifyItemChanged(newData.position)
            } else if (it is Failure) {
                toastText(it.error.msg)
            }
        }
        // Finds the row by topicId, removes the deleted reply from its preview replies and lowers
        // its count by one. index stays -1 when the topic is gone, and then nothing is redrawn.
        momentListViewModel.deleteReplyResult.observe(viewLifecycleOwner) {
            if (it is Success) {
                var index = -1
                val yichang = mutableListOf<TopicDetailInfo>()
                momentListData.forEachIndexed { i, e ->
                    if (e.content.topicId == it.data.topicId) {
                        yichang.add(e)
                        index = i
                    }
                }
                val topicDetail = yichang.firstOrNull()
                val replyInfos = topicDetail?.replyInfos?.filter { info -> info.replyId != it.data.replyId }
                topicDetail?.replyInfos = replyInfos
                // A row with no count ends up with 0 through the elvis fallback.
                topicDetail?.replyCount = topicDetail?.replyCount?.minus(1) ?: 0L
                if (topicDetail != null && index != -1) {
                    momentListData[index] = topicDetail
                    momentAdapter.notifyItemChanged(index)
                }
            } else if (it is Failure) {
                toastText(it.error.msg)
            }
        }
        // A result whose replyCount is 0 removes the matched row and resubmits the list; any other
        // value filters the row's replies, lowers its count by one and redraws the row at index.
        momentListViewModel.operationResult.observe(viewLifecycleOwner) {
            if (it is Success) {
                var index = 0
                val yichang = mutableListOf<TopicDetailInfo>()
                momentListData.forEachIndexed { i, e ->
                    if (e.content.topicId == it.data.likeCount) {
                        yichang.add(e)
                        index = i
                    }
                }
                val topicDetail = yichang.firstOrNull()
                val likeCount = it.data.replyCount
                if (likeCount == 0L) {
                    momentListData.remove(topicDetail)
                    momentAdapter.submitList(momentListData)
                } else {
                    val replyInfos = topicDetail?.replyInfos?.filter { info -> it.data.replyCount != info.replyId }
                    topicDetail?.replyInfos = replyInfos
                    topicDetail?.replyCount = topicDetail?.replyCount?.minus(1) ?: 0L
                    if (topicDetail != null) {
                        momentListData[index] = topicDetail
                    }
                    momentAdapter.notifyItemChanged(index)
                }
            } else if (it is Failure) {
                toastText(it.error.msg)
            }
        }
        // A follow change anywhere in the app redraws every row by that user; first in the pair is
        // the uid.
        followViewModel?.getFollowChanges()?.observe(viewLifecycleOwner) { result ->
            if (result is Success) {
                updateMomentListFollow(result.data.first)
            }
        }
        // Paired with the removal in onDestroyView so a destroyed view gets no publish callbacks.
        getMomentManager().addMomentPublishListener(this)
    }

    /**
     * Redraws every row authored by uid, because one user can have several moments in the list.
     */
    private fun updateMomentListFollow(uid: Long) {
        momentListData.forEachIndexed { index, topicDetailInfo ->
            if (topicDetailInfo.content.uid == uid) {
                momentAdapter.notifyItemChanged(index)
            }
        }
    }

    /**
     * The row's callback gets the requested state on success and the opposite state on failure, so
     * a follow button can be put back when the request fails.
     */
    private fun handleFollowResult(result: Resource<*>, followState: Boolean, callback: (Boolean) -> Unit) {
        if (result is Success) {
            callback(followState)
            toastResource(coreR.string.common_unfollow)
        } else {
            callback(!followState)
            toastIfFailed(result)
        }
    }

    /**
     * The position is stored with the request and returned in likeStatus, where it picks the row
     * to update.
     */
    override fun onMomentAddLike(position: Int, topicId: Long, liked: Boolean) {
        momentListViewModel.updateLike(position, topicId, liked)
    }

    override fun onMomentOperation(position: Int, item: TopicDetailInfo) {
        MomentOperationDialog(this, item.content).show(childFragmentManager)
    }

    /**
     * state true follows and false unfollows; both results go through handleFollowResult with the
     * state that was asked for.
     */
    override fun onUserFollow(uid: Long, state: Boolean, callback: (Boolean) -> Unit) {
        if (state) {
            followViewModel?.followUser(uid, FollowOpFrom.MOMENT_RESULT, FromScene.INITIATIVE_FOLLOW)?.observe(viewLifecycleOwner) { result ->
                handleFollowResult(result, true, callback)
            }
        } else {
            followViewModel?.unfollow(uid, FollowOpFrom.MOMENT_RESULT)?.observe(viewLifecycleOwner) { result ->
                handleFollowResult(result, false, callback)
            }
        }
    }

    override fun onMomentSticky(topicId: Long) {
        activity?.let { Router.build(it, "/moment/top_topic").withLong("extra_topic_id", topicId).start() }
    }

    /**
     * Opens the detail screen through the result launcher so the like, comment and delete changes
     * made there come back to this list.
     */
    override fun onGoToDetail(topicDetailInfo: TopicDetailInfo) {
        context?.let {
            val intent = Intent(it, MomentDetailActivity::class.java).apply {
                putExtra("extra_topic_id", topicDetailInfo.content.topicId)
                putExtra("extra_topic_uid", topicDetailInfo.content.uid)
            }
            intentActivityResultLauncher.launch(intent)
        }
    }

    /**
     * The input dialog gets the row position in its bundle and returns it in onReplyCallback. A
     * null replyId is sent as 0.
     */
    override fun onMomentAddComment(position: Int, topicId: Long, uid: Long, name: String?, replyId: Long?) {
        val bundle = Bundle().apply {
            putString("extra_reply_user_name", name)
            putLong("extra_topic_id", topicId)
            putLong("extra_reply_uid", uid)
            putLong("extra_reply_id", replyId ?: 0)
            putInt("extra_reply_topic_index", position)
        }
        val dialog = MomentInputDialog.newInstance(bundle)
        dialog.setMomentReplyCallback(this)
        dialog.show(childFragmentManager)
    }

    /**
     * Adds the new reply to the row locally without reloading. The position must still be a valid
     * index, or the call is ignored.
     */
    override fun onReplyCallback(position: Int, topicId: Long, momentUid: Long, replyUid: Long, replyContent: String) {
        if (position >= momentListData.size || position < 0) return
        val targetDetail = momentListData[position]
        val newReplyData = mutableListOf<MomentReplyItem>()
        // If an existing reply came from momentUid, that user's info is attached as the reply
        // target; otherwise the target info is null.
        val target = targetDetail.replyInfos?.find { it.replyUserInfo?.uid == momentUid }
        newReplyData.addAll(targetDetail.replyInfos ?: emptyList())
        val profileModule = ProfileModule
        val currentTime = System.currentTimeMillis()
        if (target == null) {
            newReplyData.add(
                MomentReplyItem(
                    topicId,
                    replyUid,
                    profileModule.selfUserId,
                    profileModule.selfUserInfo,
                    replyUid,
                    momentUid,
                    null,
                    ContentInfo(null, replyContent),
                    currentTime
                )
            )
        } else {
            newReplyData.add(
                MomentReplyItem(
                    topicId,
                    replyUid,
                    profileModule.selfUserId,
                    profileModule.selfUserInfo,
                    replyUid,
                    momentUid,
                    target.replyUserInfo,
                    ContentInfo(null, replyContent),
                    currentTime
                )
            )
        }
        // The list is rebuilt with the new reply last and the count raised by one, so the preview
        // matches the server without a refetch.
        targetDetail.replyInfos = newReplyData.toList()
        targetDetail.replyCount = targetDetail.replyCount + 1
        momentListData[position] = targetDetail
        momentAdapter.notifyItemChanged(position)
    }

    /**
     * A long press on a reply opens the operation popup with report parameters built from both the
     * topic and the reply. A reply without a user passes uid 0.
     */
    override fun onLongCallback(v: View, replyInfo: MomentReplyItem, topicContent: TopicContentInfo) {
        val extraParam = MomentReportExtraParam(topicContent.topicId, topicContent.content, replyInfo.replyId, replyInfo.content)
        val replyOperationPopup = ReplyOperationPopup(requireContext(), topicContent.uid, replyInfo.replyUserInfo?.uid ?: 0, topicContent.topicId, replyInfo.replyId, extraParam, this)
        replyOperationPopup.show(v)
    }

    /**
     * Runs the given callback at once with no state of its own.
     */
    fun onReplyOperationDismiss(callback: () -> Unit) {
        callback()
    }

    /**
     * Manageable users go through the moderator delete, which needs the row object; the topic must
     * be in the list because first throws NoSuchElementException otherwise.
     */
    override fun onReplyDelete(replyId: Long, topicId: Long, uid: Long) {
        if (MomentTimeFormatter.isManageableUser(uid)) {
            val detail = momentListData.first { it.content.topicId == topicId }
            momentListViewModel.moderatorDeleteReply(
                MomentAdminDelete.MOMENT_TOPIC_REPLY_DELETE.value,
                topicId,
                replyId,
                MomentAdminDelete.MOMENT_TOPIC_REPLY_TYPE_DELETE.value,
                uid,
                detail
            )
        } else {
            momentListViewModel.deleteMomentReply(replyId, topicId)
        }
    }

    /**
     * Nothing is sent until the user confirms the warning dialog.
     */
    override fun onMomentDelete(topicId: Long, uid: Long) {
        showDeleteWarn {
            if (MomentTimeFormatter.isManageableUser(uid)) {
                val detail = momentListData.first { it.content.topicId == topicId }
                momentListViewModel.moderatorDeleteReply(
                    MomentAdminDelete.MOMENT_TOPIC_DELETE.value,
                    topicId,
                    0L,
                    MomentAdminDelete.MOMENT_TOPIC_TYPE_DELETE.value,
                    uid,
                    detail
                )
            } else {
                // Square lists send VISIBLE_TO_ALL; the follow and personal lists send
                // VISIBLE_TO_FRIEND.
                val visibleRange =
                    if (MOMENT_FRAGMENT_SQUARE_TYPE == momentSquareType) {
                        MomentVisibleRange.VISIBLE_TO_ALL.value
                    } else {
                        MomentVisibleRange.VISIBLE_TO_FRIEND.value
                    }
                momentListViewModel.updateUserMoment(
                    topicId,
                    MomentTopicDelete.MOMENT_TOPIC_DELETE.value,
                    visibleRange
                )
            }
        }
    }

    /**
     * Confirming runs the callback; the dialog is cancelable, and cancelling runs nothing.
     */
    private fun showDeleteWarn(callback: () -> Unit) {
        val dialog = CommonDialog.CommonDialogBuilder()
            .setContent(ResourceUtils.getString(R.string.moment_topic_delete_warn_tips))
            .setOnConfirmListener { callback() }
            .setCancelable(true)
            .build()
        dialog.show(childFragmentManager, "MOMENT_SQUARE")
    }

    /**
     * The report dialog is looked up by route and shown only if the route returns a
     * BaseDialogFragment; otherwise nothing happens.
     */
    override fun onMomentReport(topicContent: TopicContentInfo) {
        val dialog = Router.getFragment("/common_report") as? BaseDialogFragment

        dialog?.let {
            val bundle = Bundle()
            bundle.putLong("extra_uid", topicContent.uid)
            bundle.putSerializable("extra_report_type", ReportType.MOMENT_TOPIC)
            bundle.putSerializable("extra_report_from", ReportFrom.MOMENT_TOPIC)
            // Topic reports send only the topic id and text as JSON; reply reports pass in the
            // parameters already built by the popup.
            bundle.putString("extra_params", MomentReportExtraParam(topicContent.topicId, topicContent.content).toJson())
            it.setArguments(bundle)
            it.show(childFragmentManager)
        }
    }

    override fun onReplyReport(uid: Long, momentReportExtraParam: MomentReportExtraParam) {
        val dialog = Router.getFragment("/common_report") as? BaseDialogFragment

        dialog?.let {
            val bundle = Bundle()
            bundle.putLong("extra_uid", uid)
            bundle.putSerializable("extra_report_type", ReportType.MOMENT_REPLY)
            bundle.putSerializable("extra_report_from", ReportFrom.MOMENT_REPLY)
            bundle.putString("extra_params", momentReportExtraParam.toJson())
            it.setArguments(bundle)
            it.show(childFragmentManager)
        }
    }

    /**
     * 空页面的显示
     */
    private fun showEmpty() {
        // Replaces what the adapter shows with a single placeholder half the screen high (on a
        // 1920 pixel screen, 960) without touching momentListData.
        val data = mutableListOf<DiffCallback>().apply {
            add(MomentListErrorEmptyData(MomentDataListErrorEmptyType.NoMoment, ScreenUtils.getScreenHeight() / 2))
        }
        momentAdapter.submitList(data)
    }

    /**
     * Tears down the view-bound helper and listener so that neither keeps a reference to the old
     * RecyclerView or view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        scrollIdleVisibleHelper?.detach()
        scrollIdleVisibleHelper = null
        getMomentManager().removeMomentPublishListener(this)
    }

    /**
     * Only the square list refreshes after a new moment is published; autoRefresh runs on the main
     * dispatcher inside the fragment's lifecycleScope.
     */
    override fun onMomentPublished() {
        if (momentSquareType == MOMENT_FRAGMENT_SQUARE_TYPE) {
            lifecycleScope.launch(Dispatcher.main()) {
                binding.refreshLayout.autoRefresh()
            }
        }
    }

    /**
     * Builds the helper only once and only while the view exists, because it holds the
     * RecyclerView.
     */
    private fun initScrollIdleVisibleHelperIfNeed() {
        if (!isViewAlive()) return
        if (scrollIdleVisibleHelper == null) {
            scrollIdleVisibleHelper = ScrollIdleCallback(binding.rvMoment, 100L, ::loadAnimationsForVisibleItems)
        }
    }

    /**
     * Binds avatar frames only for rows on screen once scrolling has been idle, using the
     * decoration prepared when the page arrived.
     */
    private fun loadAnimationsForVisibleItems(recyclerView: RecyclerView) {
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()

        // When nothing is visible both positions are NO_POSITION, no holder is found there, and
        // nothing is bound.
        for (i in firstVisibleItemPosition..lastVisibleItemPosition) {
            val holder = recyclerView.findViewHolderForAdapterPosition(i)
            if (holder is MomentItemViewBinder.MomentItemViewHolder) {
                // Placeholder rows are not TopicDetailInfo and are skipped.
                val topicDetailInfo = momentAdapter.getItem(i) as? TopicDetailInfo
                if (topicDetailInfo != null) {
                    holder.bindAvatarFrame(topicDetailInfo)
                }
            }
        }
    }

    /**
     * 加载数据
     */
    private fun getMomentList() {
        // 刷新 修改当前请求的数据
        val targetScore = if (isRefresh) 0L else minScore
        // Load-more reuses the saved cursor and offset, and refresh starts again from 0 for both.
        val targetOffest = if (isRefresh) 0L else offset
        // The square list pages by score and offset, the follow list by score only, and every
        // other mode falls through to the personal list.
        when (momentSquareType) {
            MOMENT_FRAGMENT_SQUARE_TYPE -> {
                momentListViewModel.fetchMomentList(isRefresh, targetScore, targetOffest)
            }

            MOMENT_FRAGMENT_FOLLOW_TYPE -> {
                momentListViewModel.fetchMomentFollowList(isRefresh, targetScore)
            }

            else -> {
                // The personal list pages by the number of rows already held, not by the server
                // offset. With 20 rows loaded the next request starts at 20, and a refresh starts
                // at 0.
                momentListViewModel.fetchPersonalMoment(isRefresh, targetScore, if (isRefresh) 0 else momentListData.size, targetUid)
            }
        }
    }

    /**
     * Scrolls with animation and leaves the data and isRefresh as they are.
     */
    fun scrollToTop() {
        binding.rvMoment.smoothScrollToPosition(0)
    }
}
