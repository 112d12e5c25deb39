/*
 * Shows a room's admins in a bottom dialog, lets the user add admins through a user search and
 * remove them, up to MAX_ADMIN_COUNT. adminUidList holds the shared state. loadData seeds it from
 * the current room info, and search results and removals change it. After each change, submitList
 * fetches member info for the whole list and rebuilds the adapter. initViews registers the search
 * launcher as a lifecycle observer so that the add button can launch searches.
 * RoomAdminItemViewBinder calls back into this fragment for roles, clicks, profile lookups and
 * removal.
 */
package com.lanlatix.alrivio.room.admin

import androidx.activity.result.ActivityResultRegistry
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.room.data.MemberRoomRole
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.commonui.ext.isSuccess
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.alrivio.commonui.widget.BottomDialogFragment
import com.lanlatix.alrivio.module.profile.data.GetProfileScene
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.attr.viewmodel.RoomAttrViewModel
import app.room.binding.AdminListBinding as FragmentRoomAdminListBinding
import com.lanlatix.alrivio.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.alrivio.room.viewmodel.ViewModelFactory
import diff.ListItemFactory
import room.member.RoomMemberActions
import com.lanlatix.frame.base.DownloadError
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.lazyValue
import app.searchusers.SearchUsersObserver
import app.view.res2String
import app.toast2.toastIfFailed as showToastFailed
import app.toast2.toastResult as showToastResult
import app.toast2.toastText as showToastText

class RoomAdminListFragment : BottomDialogFragment(R.layout.fragment_room_admin_list), RoomMemberActions,
    OnRemoveAdminListener {

    override val fgTag = TAG

    private val binding by viewBinding(this, FragmentRoomAdminListBinding::bind)

    private val listAdapter by lazyValue {
        MultiTypeListAdapter(ListItemFactory())
    }

    private val memberViewModel by viewModels<RoomMemberViewModel> { ViewModelFactory() }

    private val attrViewModel by viewModels<RoomAttrViewModel> { ViewModelFactory() }

    private val searchUsersObserver by lazyValue {
        UserSearchLauncher(requireActivity().activityResultRegistry)
    }

    /**
     * The order of this list sets the display order; every add or remove path must call submitList
     * afterwards.
     */
    private val adminUidList = mutableListOf<Long>()

    /**
     * An inner class so the search callback can reach this fragment's admin list.
     */
    inner class UserSearchLauncher(registry: ActivityResultRegistry) : SearchUsersObserver(registry) {

        override fun onUsersFound(uidList: List<Long>) {
            onSearchUserResult(uidList)
        }
    }

    /**
     * The limit check uses the raw pick count before filtering, so uids that are already admins
     * still count, and the whole batch is rejected rather than trimmed. Example: with 18 admins
     * and 3 picked, 2 slots are left, 2 < 3, so a toast shows and nothing is added.
     */
    private fun onSearchUserResult(list: List<Long>) {
        if (list.isEmpty()) {
            return
        }
        // 检查数量
        val rawLeftCount = MAX_ADMIN_COUNT - adminUidList.size
        if (rawLeftCount < list.size) {
            showToastText(R.string.room_add_admin_limit_tip.res2String(MAX_ADMIN_COUNT))
            return
        }
        // 筛选没被添加的用户
        val toAddUids = mutableListOf<Long>()
        for (uid in list) {
            if (!adminUidList.contains(uid)) {
                toAddUids.add(uid)
            }
        }
        if (toAddUids.isEmpty()) {
            return
        }
        // Only uids the server returns as added are appended; an empty result is shown as a
        // failure toast.
        memberViewModel.addRoomAdmins(toAddUids).observe(viewLifecycleOwner) { addedUids ->
            if (addedUids.isNotEmpty()) {
                adminUidList.addAll(addedUids)
                submitList()
            } else {
                showToastFailed(Resource.Failure(DownloadError()))
            }
        }
    }

    override fun initViews() {
        super.initViews()
        listAdapter.register(UserInfo::class.java, RoomAdminItemViewBinder(this, this))
        // The title starts at 0 until loadData fills the list.
        binding.tvTitle.text = R.string.room_admin_num.res2String(0, MAX_ADMIN_COUNT)
        binding.rvAdmin.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = listAdapter
        }
        binding.btnAdd.setOnClickListener {
            // This guard matches the limit in onSearchUserResult, so the search never opens when
            // the list is full.
            if (adminUidList.size >= MAX_ADMIN_COUNT) {
                showToastText(R.string.room_add_admin_limit_tip.res2String(MAX_ADMIN_COUNT))
                return@setOnClickListener
            }
            searchUsersObserver.launchSearch(1, R.string.room_add_admin_tip.res2String(MAX_ADMIN_COUNT))
        }
        // Ties the launcher's result registration to the view lifecycle; the button handler
        // depends on it.
        viewLifecycleOwner.lifecycle.addObserver(searchUsersObserver)
        updateEmptyView()
    }

    override fun loadData() {
        super.loadData()
        with(adminUidList) {
            // If there is no current room info or it has no adminUids, the list stays empty and
            // the empty view shows.
            attrViewModel.getCurrentRoomInfo()?.adminUids?.let {
                addAll(it)
            }
        }
        submitList()
    }

    private fun updateEmptyView() {
        if (adminUidList.isEmpty()) {
            binding.emptyView.show(
                com.lanlatix.alrivio.R.drawable.commonui_people_empty_ic,
                R.string.room_admin_empty
            )
        } else {
            binding.emptyView.hide()
        }
    }

    private fun submitList() {
        // The count is updated from the local list at once, before the member fetch finishes.
        binding.tvTitle.text = R.string.room_admin_num.res2String(adminUidList.size, MAX_ADMIN_COUNT)
        // The request is deduplicated with toSet. The rebuilt list follows adminUidList order, and
        // a uid missing from the result gets a default UserInfo. On failure the adapter keeps its
        // old rows, but the empty view is still refreshed.
        memberViewModel.fetchRoomMembersInfo(adminUidList.toSet()).observe(viewLifecycleOwner) {
            if (it.isSuccess()) {
                val map = (it as Resource.Success).data
                val adminMemberList = mutableListOf<UserInfo>().apply {
                    for (uid in adminUidList) {
                        add(map[uid] ?: UserInfo.createDefault(uid))
                    }
                }
                listAdapter.submitList(adminMemberList)
            }
            updateEmptyView()
        }
    }

    override fun getMemberRole(uid: Long): MemberRoomRole {
        return memberViewModel.getMemberRole(uid)
    }

    override fun onMemberClick(member: UserInfo) {
        // Does nothing if the fragment is no longer attached.
        val activity = activity ?: return
        Router.open(activity, "/userProfile")
            .putExtra("extra_uid", member.uid).navigate()
    }

    override fun getMemberInfo(uid: Long, callback: (UserInfo?) -> Unit) {
        // The callback gets null for any result that is not a Success, and it may run once per
        // emission.
        memberViewModel.getUserProfile(uid, GetProfileScene.ROOM_ADMIN_LIST)
            .observe(viewLifecycleOwner) { res -> callback((res as? Resource.Success)?.data) }
    }

    override fun onRemoveAdmin(uid: Long) {
        // The local list changes only when the server reports success; removeAll drops every copy
        // of the uid.
        memberViewModel.delRoomAdmin(uid).observe(viewLifecycleOwner) {
            showToastResult(it)
            if (it is Resource.Success) {
                adminUidList.removeAll { it == uid }
                submitList()
            }
        }
    }

    companion object {
        private const val TAG = "RoomAdminListFragment"

        /**
         * This cap feeds the add checks and the title's "count of max" text.
         */
        private const val MAX_ADMIN_COUNT = 20
    }
}
