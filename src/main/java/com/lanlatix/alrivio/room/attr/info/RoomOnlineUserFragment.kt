/*
 * Shows the room's online members in a list that can be searched, and serves as the rows' callback
 * for follow, kick, report, profile, anchor and medal lookups. Each successful user-list emission
 * replaces members, and notifyMembersChanged pushes that list to the adapter and the count label.
 * Search filters members locally when Enter is released, and emptying the field restores the full
 * list through SearchTextWatcher. Follow state is cached in followedMap, which only follow-change
 * events fill in. loadData starts the member loading by setting the RANK_BOARD scene on the member
 * view model.
 */
package com.lanlatix.alrivio.room.attr.info

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.agency.AgencyInfoProvider
import app.room.adapter.RoomAttrAdapter
import app.room.binding.MemberSearchBinding
import app.view.ResourceUtils
import com.lanlatix.alrivio.commonui.ext.isViewAlive
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.room.data.MemberRoomRole
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.BaseFragment
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.alrivio.module.anchor.AnchorModule
import com.lanlatix.alrivio.module.follow.FollowModule
import com.lanlatix.alrivio.module.follow.data.FollowOpFrom
import com.lanlatix.alrivio.module.medal.MedalModule
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.profile.data.GetProfileScene
import com.lanlatix.alrivio.module.profile.data.ReportFrom
import com.lanlatix.alrivio.module.profile.dialog.showReportUserActionDialog
import com.lanlatix.alrivio.profile.data.ReportType
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.module.room.data.RoomMemberScene
import com.lanlatix.alrivio.room.R as RoomR
import com.lanlatix.alrivio.room.attr.data.RoomAttrDiffCallback
import com.lanlatix.alrivio.room.attr.info.adapter.MemberDetailInfoViewBinder
import com.lanlatix.alrivio.room.attr.info.stat.RoomInfoStatEvent
import com.lanlatix.alrivio.room.constant.RoomCantKickAntiKickError
import com.lanlatix.alrivio.room.member.RoomMemberInfoFragment
import com.lanlatix.alrivio.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.alrivio.room.viewmodel.ViewModelFactory
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.fastLazy
import diff.DiffCallback
import diff.ListItemFactory as DiffItemCallback
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import keyboard.KeyboardHelper
import medal.MedalInfo
import room.member.MedalListProvider
import room.member.RoomMemberActions
import app.toast2.toastIfFailed
import app.toast2.toastText
import app.toast2.toastResult

class RoomOnlineUserFragment : BaseFragment(RoomR.layout.fragment_room_online_user), RoomMemberActions, AgencyInfoProvider,
    MedalListProvider {

    private val binding: MemberSearchBinding by viewBinding(MemberSearchBinding::bind)
    /**
     * Rows are UserInfo items, or the single RoomAttrDiffCallback placeholder when a search finds
     * nothing.
     */
    private val adapter by fastLazy { MultiTypeListAdapter<DiffCallback>(DiffItemCallback()) }
    /**
     * The full, unfiltered member list: each successful user-list update replaces it completely,
     * and a successful kick removes one entry; search results are built as separate lists.
     */
    private val members = mutableListOf<UserInfo>()
    // 房间成员信息
    private val memberViewModel: RoomMemberViewModel by viewModels { ViewModelFactory() }
    private val followViewModel by fastLazy { FollowModule.getFollowViewModel(requireActivity()) }
    private val anchorViewModel by fastLazy { AnchorModule.createAnchorViewModel(this) }
    /**
     * Maps uid to followed. A missing key means the state is not known yet, which differs from
     * false.
     */
    private val followedMap = hashMapOf<Long, Boolean>()
    private val medalViewModel by fastLazy { MedalModule.getMedalViewModel(requireActivity()) }

    // Callbacks other than afterTextChanged go to a no-op proxy.
    private class SearchTextWatcher(private val fragment: RoomOnlineUserFragment) : TextWatcher by (Proxy.newProxyInstance(
        TextWatcher::class.java.classLoader,
        arrayOf(TextWatcher::class.java),
        InvocationHandler { _, _, _ -> Unit }
    ) as TextWatcher) {
        // Only empty or whitespace-only text ends the search. Typing a keyword does not filter
        // until Enter is pressed.
        override fun afterTextChanged(s: Editable) {
            if (s.toString().trim().isEmpty()) {
                fragment.finishSearch()
            }
        }
    }

    /**
     * For an unknown uid it asks the follow view model to notify about that uid and answers false
     * for now; the real value comes later through the getFollowChanges observer.
     */
    override fun isFollowed(uid: Long): Boolean {
        if (followedMap.containsKey(uid)) {
            return followedMap[uid] ?: false
        }
        followViewModel?.setFollowNotify(uid, true)
        return false
    }

    override fun onFollowClick(uid: Long) {
        super.onFollowClick(uid)
        // A tap made before the uid's state has arrived is ignored, so the wrong follow or
        // unfollow request is never sent.
        val isFollowed = followedMap[uid] ?: return
        if (isFollowed) {
            unfollowUser(uid)
            RoomInfoStatEvent.trackClick(RoomInfoStatEvent.Btn.UN_FOLLOWING)
        } else {
            followUser(uid)
            RoomInfoStatEvent.trackClick(RoomInfoStatEvent.Btn.FOLLOWING)
        }
    }

    /**
     * The count label is left alone because it always reflects the full list.
     */
    private fun finishSearch() {
        binding.searchCancel.visibility = View.GONE
        adapter.setItems(members)
    }

    override fun checkIsAnchor(callback: (Boolean) -> Unit) {
        super.checkIsAnchor(callback)
        // Only a Success result reaches the callback. If anchorViewModel is null, or another state
        // arrives, the callback is never called.
        anchorViewModel?.checkIsAnchor(true)?.observe(viewLifecycleOwner) {
            if (it is Resource.Success) {
                callback(it.data)
            }
        }
    }

    private fun notifyMembersChanged() {
        // This is the same list instance as members, not a copy.
        val onlineMembers = members
        updateMemberCount(onlineMembers.size)
        adapter.setItems(onlineMembers)
    }

    override fun getMemberInfo(uid: Long, callback: (UserInfo?) -> Unit) {
        // Every emission calls the callback, and any state other than Success passes null.
        memberViewModel.getUserProfile(uid, GetProfileScene.ROOM_ONLINE_LIST).observe(viewLifecycleOwner) {
            val userInfo = if (it is Resource.Success) it.data else null
            callback(userInfo)
        }
    }

    override fun getMedalList(
        page: Int,
        pageSize: Int,
        medalIds: List<Long>,
        callback: (List<MedalInfo>?) -> Unit
    ) {
        // With no view, viewLifecycleOwner cannot be used, so the caller gets null at once.
        if (!isViewAlive()) {
            callback(null)
            return
        }
        // If the medal view model or its query is null, the callback is never invoked.
        medalViewModel?.queryMedals(page, pageSize, medalIds.toMutableList())?.observe(viewLifecycleOwner) {
            callback(it)
        }
    }

    override fun initViews() {
        super.initViews()
        binding.memberList.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        adapter.register(UserInfo::class.java,
            MemberDetailInfoViewBinder(this, this, this)
        )
        // Renders the RoomAttrDiffCallback placeholder shown for an empty search.
        adapter.register(RoomAttrDiffCallback::class.java, RoomAttrAdapter())
        binding.memberList.adapter = adapter

        // The search runs only on the ENTER key-up, so one press searches once. The key-down and
        // other keys return false and pass on to the field.
        binding.searchEditText.setOnKeyListener { v: View, keyCode: Int, event: KeyEvent ->
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                KeyboardHelper.hideKeyboard(v)
                search()
                return@setOnKeyListener true
            }
            return@setOnKeyListener false
        }
        binding.searchEditText.addTextChangedListener(SearchTextWatcher(this))
        binding.searchCancel.setOnClickListener {
            // Clearing the text fires SearchTextWatcher.afterTextChanged, which calls
            // finishSearch, so the cancel button works through the watcher.
            binding.searchEditText.setText("")
        }
    }

    /**
     * A blank keyword shows a toast and leaves the list as it is. Otherwise members are kept in
     * their order when they match: for members [A, B, C] where only B matches, the list shows [B],
     * and when none match the placeholder is shown.
     */
    private fun search() {
        val keyword = binding.searchEditText.text.toString().trim()
        if (keyword.isEmpty()) {
            toastText(ResourceUtils.getString(R.string.common_input_empty))
            return
        }
        binding.searchCancel.visibility = View.VISIBLE
        val list = mutableListOf<UserInfo>()
        members.forEach {
            if (it.containsKeywordBySearch(keyword)) {
                list.add(it)
            }
        }
        if (list.isEmpty()) {
            showSearchEmpty()
        } else {
            adapter.setItems(list)
        }
    }

    private fun showSearchEmpty() {
        val list = mutableListOf<DiffCallback>()
        list.add(RoomAttrDiffCallback)
        adapter.setItems(list)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // A Success with null data empties the list. An update that arrives while search results
        // are on screen replaces them with the full list, and the cancel button stays visible.
        memberViewModel.getUserList().observe(viewLifecycleOwner) {
            if (it is Resource.Success) {
                members.clear()
                members.addAll(it.data.orEmpty())
                notifyMembersChanged()
            }
        }
        // The checks that isFollowed starts, and each follow or unfollow, keep the member's state
        // for the follow tap.
        followViewModel?.getFollowChanges()?.observe(viewLifecycleOwner) {
            if (it is Resource.Success) {
                // first is the uid and second is its followed flag.
                followedMap[it.data.first] = it.data.second
            }
        }
    }

    override fun onMemberClick(member: UserInfo) {
        val bundle = Bundle().apply {
            putLong("extra_uid", member.uid)
        }
        // The no-arg constructor is called through reflection, and the uid reaches the dialog only
        // through the "extra_uid" argument.
        val memberInfoFragment = RoomMemberInfoFragment::class.java.newInstance().apply {
            arguments = bundle
        }
        memberInfoFragment.show(childFragmentManager)
    }

    override fun onKickOutClick(member: UserInfo) {
        // The loading indicator stays until the first emission, whatever its state.
        showLoading()
        memberViewModel.kickOutRoomMember(member.uid).observe(viewLifecycleOwner) {
            dismissLoading()
            if (it is Resource.Success) {
                // The member is removed by uid. If it is already gone, the list and count are
                // still refreshed unchanged.
                members.firstOrNull { user ->
                    user.uid == member.uid
                }?.let { user -> members.remove(user) }
                notifyMembersChanged()
            } else if (it is Resource.Failure) {
                // The anti-kick error shows its message in a dialog the user must dismiss, and any
                // other failure is shown as a toast.
                if (it.error is RoomCantKickAntiKickError) {
                    CommonDialog.CommonDialogBuilder().message(it.error.msg).cancelable(false).build().show(childFragmentManager)
                } else {
                    it.toastIfFailed()
                }
            }
        }
    }

    override fun isRoomOwner(uid: Long): Boolean {
        // Role questions from the rows are delegated to the member view model.
        return memberViewModel.isOwner(uid)
    }

    override fun isRoomAdmin(uid: Long): Boolean {
        return memberViewModel.isAdmin(uid)
    }

    override fun getMemberRole(uid: Long): MemberRoomRole {
        return memberViewModel.getMemberRole(uid)
    }

    override fun onReportClick(uid: Long) {
        super.onReportClick(uid)
        // The row's report: report the user, or put them on the black list (as the profile's report does).
        showReportUserActionDialog(childFragmentManager, uid, false,
            { followViewModel?.removeFollowing(uid)?.observe(viewLifecycleOwner) { toastResult(it) } },
            { followViewModel?.unfollowUser(uid)?.observe(viewLifecycleOwner) { toastResult(it) } },
            ReportType.OTHER, ReportFrom.ROOM_DETAIL_MEMBER)
    }

    override fun loadData() {
        super.loadData()
        // Loading members is triggered here, and the result comes back through the getUserList
        // observer.
        memberViewModel.setUserStatus(RoomMemberScene.RANK_BOARD.value)
    }

    private fun updateMemberCount(count: Int) {
        // The count is formatted into the room_online_member_count string resource.
        binding.memberCount.text = ResourceUtils.getString(RoomR.string.room_online_member_count, count)
    }

    private fun followUser(uid: Long) {
        followViewModel?.let { viewModel ->
            viewModel.follow(uid, FollowOpFrom.ROOM_DETAIL)?.observe(viewLifecycleOwner) {
                it.toastIfFailed()
            }
        }
    }

    private fun unfollowUser(uid: Long) {
        followViewModel?.let { viewModel ->
            viewModel.unfollow(uid, FollowOpFrom.ROOM_DETAIL)?.observe(viewLifecycleOwner) {
                it.toastIfFailed()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The show event is tracked once for each fragment creation, not for each view creation.
        RoomInfoStatEvent.trackShow()
    }

    companion object {
        const val TAG = "RoomOnlineUserFragment"
    }
}
