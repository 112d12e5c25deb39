/*
 * Shows a room's summary: a room info block built by RoomInfoComp, then a list of online members
 * with a count, local keyword search, and follow, report, kick and profile actions on each row.
 * Member rows call back into this fragment, which serves as their actions, agency and medal
 * provider and forwards each request to the member, follow, medal or anchor view model. The
 * fragment keeps two pieces of state: members, the full list from the last successful load, and
 * followedMap, each member's known follow state. Search filters a copy of members, while a kick
 * edits members itself.
 */
package com.lanlatix.alrivio.room.attr.info

import app.agency.AgencyInfoProvider
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import androidx.core.view.isGone
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.alrivio.commonui.ext.isAlive
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.room.data.MemberRoomRole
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
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.attr.data.RoomAttrDiffCallback
import com.lanlatix.alrivio.room.attr.info.adapter.MemberDetailInfoViewBinder
import com.lanlatix.alrivio.room.attr.info.stat.RoomInfoStatEvent
import com.lanlatix.alrivio.room.attr.viewmodel.RoomAttrViewModel
import com.lanlatix.alrivio.room.constant.RoomCantKickAntiKickError
import app.room.binding.MemberSearchBinding3 as FragmentRoomSummaryBinding
import com.lanlatix.alrivio.room.member.RoomMemberInfoFragment
import com.lanlatix.alrivio.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.alrivio.room.viewmodel.ViewModelFactory
import diff.DiffCallback
import diff.DiffCallback as ListItem
import diff.ListItemFactory
import keyboard.KeyboardHelper
import medal.MedalInfo
import com.lanlatix.frame.base.Resource
import room.member.MedalListProvider
import room.member.RoomMemberActions
import app.toast2.toastText
import app.toast2.toastResult
import app.view.ResourceUtils
import app.room.adapter.RoomAttrAdapter
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy

class RoomSummaryFragment : BaseFragment(R.layout.fragment_room_summary), RoomMemberActions, AgencyInfoProvider, MedalListProvider {
    private val binding: FragmentRoomSummaryBinding by viewBinding(FragmentRoomSummaryBinding::bind)

    private val adapter: MultiTypeListAdapter<ListItem> by lazy {
        MultiTypeListAdapter(ListItemFactory())
    }

    private val memberViewModel: RoomMemberViewModel by viewModels { ViewModelFactory() }

    private val attrViewModel: RoomAttrViewModel by viewModels { ViewModelFactory() }

    private val followViewModel by lazy {
        FollowModule.getFollowViewModel(requireActivity())
    }

    private val anchorViewModel by lazy {
        AnchorModule.createAnchorViewModel(this)
    }

    /**
     * Maps uid to whether it is followed. It is filled only by the follow-change observer, so a
     * missing key means the state is not yet known.
     */
    private val followedMap = hashMapOf<Long, Boolean>()

    /**
     * The full, unfiltered member list. It is cleared and refilled on each successful load and
     * shrunk on a successful kick; search results are built from it but never stored in it.
     */
    private val members = mutableListOf<UserInfo>()

    private val medalViewModel by lazy {
        MedalModule.getMedalViewModel(requireActivity())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        RoomInfoStatEvent.trackShow()
    }

    override fun initComponents() {
        super.initComponents()
        RoomInfoComp(this, binding.layoutRoomInfo).create()
    }

    override fun initViews() {
        super.initViews()
        binding.memberList.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        // The same fragment is passed three times, once for each of its row-facing roles: member
        // actions, agency info and medal list.
        adapter.register(UserInfo::class.java, MemberDetailInfoViewBinder(this, this, this))
        // RoomAttrDiffCallback is registered by its class because that object itself is the
        // placeholder row that showSearchEmpty submits.
        adapter.register(RoomAttrDiffCallback::class.java, RoomAttrAdapter())
        binding.memberList.adapter = adapter
        // An Enter press sends both ACTION_DOWN and ACTION_UP. Only the up event runs the search
        // and is consumed, so one press searches once, and the down event returns false.
        binding.searchEditText.setOnKeyListener { v, keyCode, event ->
            when {
                keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP -> {
                    KeyboardHelper.hideKeyboard(v)
                    search()
                    true
                }
                else -> false
            }
        }
        binding.searchEditText.addTextChangedListener(SearchTextWatcher(this))
        binding.searchCancel.setOnClickListener {
            // Clearing the text fires afterTextChanged with an empty string, which calls
            // finishSearch to hide this button and restore the full list.
            binding.searchEditText.setText("")
        }
    }

    override fun loadData() {
        super.loadData()
        memberViewModel.setUserStatus(RoomMemberScene.RANK_BOARD.value)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Only Success replaces the list. Other results leave the current rows and count as they
        // are, and a null payload becomes an empty list with a count of 0.
        memberViewModel.getUserList().observe(viewLifecycleOwner) { result ->
            if (result is Resource.Success) {
                members.clear()
                members.addAll(result.data.orEmpty())
                notifyMembersChanged()
            }
        }
        // The checks that isFollowed starts, and each follow or unfollow, keep the member's state
        // for the follow tap.
        followViewModel?.getFollowChanges()?.observe(viewLifecycleOwner) { result ->
            if (result is Resource.Success) {
                followedMap[result.data.first] = result.data.second
            }
        }
    }

    private fun notifyMembersChanged() {
        updateMemberCount(members.size)
        adapter.submitList(members)
    }

    private fun updateMemberCount(count: Int) {
        binding.memberCount.text = ResourceUtils.getString(R.string.room_online_member_count, count)
    }

    override fun getMemberRole(uid: Long): MemberRoomRole {
        return memberViewModel.getMemberRole(uid)
    }

    override fun isRoomOwner(uid: Long): Boolean {
        return memberViewModel.isOwner(uid)
    }

    override fun isRoomAdmin(uid: Long): Boolean {
        return memberViewModel.isAdmin(uid)
    }

    override fun onReportClick(uid: Long) {
        super.onReportClick(uid)
        // The row's report: report the user, or put them on the black list (as the profile's report does).
        showReportUserActionDialog(childFragmentManager, uid, false,
            { followViewModel?.removeFollowing(uid)?.observe(viewLifecycleOwner) { toastResult(it) } },
            { followViewModel?.unfollowUser(uid)?.observe(viewLifecycleOwner) { toastResult(it) } },
            ReportType.OTHER, ReportFrom.ROOM_DETAIL_MEMBER)
    }

    /**
     * For an unknown uid, returns false and asks the follow view model to check it. The answer
     * comes back through getFollowChanges and lands in followedMap. For example, the first call
     * for uid 42 returns false; after a change of (42, true) arrives, later calls return true.
     */
    override fun isFollowed(uid: Long): Boolean {
        if (followedMap.containsKey(uid)) {
            return followedMap[uid] ?: false
        } else {
            // Unknown follow state: ask the follow view model to check it
            followViewModel?.setFollowNotify(uid, true)
        }
        return false
    }

    override fun onFollowClick(uid: Long) {
        super.onFollowClick(uid)
        // The tap is ignored until the follow state for this uid has been learned, so the code
        // never toggles from a guessed state.
        val isFollowed = followedMap[uid] ?: return
        if (isFollowed) {
            unfollowUser(uid)
            RoomInfoStatEvent.trackClick(RoomInfoStatEvent.Btn.UN_FOLLOWING)
        } else {
            followUser(uid)
            RoomInfoStatEvent.trackClick(RoomInfoStatEvent.Btn.FOLLOWING)
        }
    }

    override fun onMemberClick(member: UserInfo) {
        val args = Bundle().apply {
            putLong("extra_uid", member.uid)
        }
        // Created by reflection, so RoomMemberInfoFragment needs a public no-argument constructor;
        // the uid travels only in the "extra_uid" argument.
        val f = RoomMemberInfoFragment::class.java.newInstance()
        f.arguments = args
        f.show(childFragmentManager)
    }

    override fun onKickOutClick(member: UserInfo) {
        // dismissLoading runs on every emission of the kick result, so the loading indicator
        // closes on the first one, whatever its kind.
        showLoading()
        memberViewModel.kickOutRoomMember(member.uid).observe(viewLifecycleOwner) { result ->
            dismissLoading()
            when (result) {
                is Resource.Success -> {
                    // Removes the member by uid from the full list and then resubmits members, so
                    // a filtered search view is replaced by the full list on success.
                    members.find { it.uid == member.uid }?.let {
                        members.remove(it)
                    }
                    notifyMembersChanged()
                }

                is Resource.Failure -> {
                    // A kick blocked by the anti-kick error shows its message in a dialog that
                    // can't be dismissed by cancel. Any other failure is shown as a toast.
                    if (result.error is RoomCantKickAntiKickError) {
                        CommonDialog.CommonDialogBuilder().message(result.error.msg).cancelable(false)
                            .build().show(childFragmentManager)
                    } else {
                        toastResult(result)
                    }
                }

                else -> Unit
            }
        }
    }

    private fun search() {
        // The key is trimmed, so a query of only spaces counts as empty. It then gets a toast and
        // leaves the shown list unchanged.
        val key = binding.searchEditText.text.toString().trim()
        if (key.isEmpty()) {
            toastText(ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_input_empty))
            return
        }
        binding.searchCancel.isGone = false
        val filterList = mutableListOf<UserInfo>()
        // Filtering always starts from the full members list, not from what is shown. A second
        // search therefore does not narrow the first one's results.
        members.forEach {
            if (it.containsKeywordBySearch(key)) {
                filterList.add(it)
            }
        }
        if (filterList.isEmpty()) {
            showSearchEmpty()
        } else {
            adapter.submitList(filterList)
        }
    }

    private fun showSearchEmpty() {
        val list = mutableListOf<ListItem>()
        // A one-item list holding the RoomAttrDiffCallback object, which the RoomAttrAdapter
        // registered in initViews renders as the empty-search row.
        list.add(RoomAttrDiffCallback)
        adapter.submitList(list)
    }

    private fun finishSearch() {
        binding.searchCancel.isGone = true
        // Hides the cancel button and shows the full list again. It is reached only when the
        // search text becomes blank.
        adapter.submitList(members)
    }

    private fun followUser(uid: Long) {
        followViewModel?.follow(uid, FollowOpFrom.ROOM_DETAIL)?.observe(viewLifecycleOwner) { result ->
            toastResult(result)
        }
    }

    private fun unfollowUser(uid: Long) {
        followViewModel?.unfollow(uid, FollowOpFrom.ROOM_DETAIL)?.observe(viewLifecycleOwner) { result ->
            toastResult(result)
        }
    }

    override fun getMemberInfo(uid: Long, callback: (UserInfo?) -> Unit) {
        memberViewModel.getUserProfile(uid, GetProfileScene.ROOM_ONLINE_LIST)
            .observe(viewLifecycleOwner) { result ->
                val userInfo = if (result is Resource.Success) result.data else null
                callback(userInfo)
            }
    }

    override fun getMedalList(
        page: Int,
        pageSize: Int,
        medalIds: List<Long>,
        callback: (List<MedalInfo>?) -> Unit
    ) {
        // When the fragment is no longer alive, the callback gets null at once, and no
        // view-lifecycle observer is registered.
        if (this.isAlive.not()) {
            callback(null)
            return
        }
        medalViewModel?.queryMedals(page, pageSize, medalIds.toMutableList())?.observe(viewLifecycleOwner) { result ->
            callback(result)
        }
    }

    override fun checkIsAnchor(callback: (Boolean) -> Unit) {
        super.checkIsAnchor(callback)
        // Only a Success result reaches the callback; other results never call it.
        anchorViewModel?.checkIsAnchor(true)?.observe(viewLifecycleOwner) {
            if(it is Resource.Success) callback(it.data)
        }
    }

    // Only afterTextChanged is handled; the other callbacks go to a no-op proxy
    private class SearchTextWatcher(private val fragment: RoomSummaryFragment) : TextWatcher by Proxy.newProxyInstance(
        TextWatcher::class.java.classLoader,
        arrayOf(TextWatcher::class.java),
        InvocationHandler { _, _, _ -> }
    ) as TextWatcher {
        // A non-empty edit does nothing here, because searching happens only on Enter. Only a
        // blank (or whitespace-only) text ends the search.
        override fun afterTextChanged(s: Editable) {
            val key = s.toString().trim()
            if (key.isEmpty()) {
                fragment.finishSearch()
            }
        }
    }

    companion object {
        const val TAG = "RoomSummaryFragment"
    }
}
