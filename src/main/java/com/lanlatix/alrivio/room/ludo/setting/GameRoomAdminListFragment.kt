/*
 * Shows a bottom dialog that lists, adds and removes a room's admins. adminUidList holds the uids
 * and drives everything else: loadData fills it from the current room info, a user search appends
 * to it, and a remove callback from an item row takes from it. After each change, submitList
 * fetches profiles for the uids and redraws the title, list and empty view. Adds and removes are
 * confirmed by memberViewModel before the local list changes.
 */
package com.lanlatix.alrivio.room.ludo.setting

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.room.data.MemberRoomRole
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.commonui.ext.isSuccess
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.alrivio.commonui.widget.BottomDialogFragment
import com.lanlatix.alrivio.module.profile.data.GetProfileScene
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.admin.OnRemoveAdminListener
import com.lanlatix.alrivio.room.admin.RoomAdminItemViewBinder
import com.lanlatix.alrivio.room.attr.viewmodel.RoomAttrViewModel
import app.room.binding.AdminListBinding
import com.lanlatix.alrivio.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.alrivio.room.viewmodel.ViewModelFactory
import com.lanlatix.frame.base.DownloadError
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.lazyInit
import diff.DiffCallback
import diff.ListItemFactory as ItemDiffCallback
import room.member.RoomMemberActions
import app.view.ResourceUtils
import app.searchusers.SearchUsersObserver
import app.toast2.Toaster

class GameRoomAdminListFragment : BottomDialogFragment(R.layout.fragment_game_room_admin_list),
    RoomMemberActions, OnRemoveAdminListener {

    companion object {
        /**
         * Admin cap, checked on the add button and on search results, and shown in the title and
         * toast texts.
         */
        private const val MAX_ADMIN_COUNT = 20

        private const val TAG = "GameRoomAdminListFragment"
    }

    override val fgTag = TAG

    private val binding by viewBinding(AdminListBinding::bind)

    private val listAdapter by lazyInit {
        MultiTypeListAdapter<DiffCallback>(ItemDiffCallback())
    }

    private val memberViewModel by viewModels<RoomMemberViewModel> { ViewModelFactory() }

    private val attrViewModel by viewModels<RoomAttrViewModel> { ViewModelFactory() }

    private val searchUsersObserver by lazyInit {
        object : SearchUsersObserver(requireActivity().activityResultRegistry) {
            override fun onUsersFound(uidList: List<Long>) {
                onSearchUserResult(uidList)
            }
        }
    }

    /**
     * Ordered admin uids that decide the list's item order, the count in the title and whether the
     * empty view shows.
     */
    private val adminUidList = mutableListOf<Long>()

    /**
     * Rejects the whole pick if it would pass the cap, counting picks that are already admins;
     * e.g. with 18 admins and 3 picked, 20 - 18 = 2 < 3, so it toasts and returns, even if some
     * picks are already admins.
     */
    private fun onSearchUserResult(list: List<Long>) {
        if (list.isEmpty()) {
            return
        }
        if (MAX_ADMIN_COUNT - adminUidList.size < list.size) {
            Toaster.toastText(ResourceUtils.getString(R.string.room_add_admin_limit_tip, MAX_ADMIN_COUNT))
            return
        }
        val tempUidList = list.filterNot { adminUidList.contains(it) }
        if (tempUidList.isEmpty()) {
            return
        }
        // Only the uids the view model returns are appended, and an empty result is toasted as a
        // generic download failure.
        memberViewModel.addRoomAdmins(tempUidList).observe(viewLifecycleOwner) {
            if (it.isNotEmpty()) {
                adminUidList.addAll(it)
                submitList()
            } else {
                Toaster.toastIfFailed(Resource.Failure(DownloadError()))
            }
        }
    }

    override fun initViews() {
        super.initViews()
        // Rows use this fragment, which implements both RoomMemberActions and
        // OnRemoveAdminListener, for clicks, profile lookups, role checks and removal.
        listAdapter.register(UserInfo::class.java,  RoomAdminItemViewBinder(this, this, true))
        // Shows zero until submitList writes the real count.
        binding.tvTitle.text = ResourceUtils.getString(R.string.room_admin_num, 0, MAX_ADMIN_COUNT)
        val linearLayoutManager = LinearLayoutManager(binding.rvAdmin.context, RecyclerView.VERTICAL, false)
        binding.rvAdmin.layoutManager = linearLayoutManager
        binding.rvAdmin.adapter = listAdapter
        binding.btnAdd.setOnClickListener {
            // Stops the search from opening once the list already holds MAX_ADMIN_COUNT uids.
            if (adminUidList.size >= MAX_ADMIN_COUNT) {
                Toaster.toastText(ResourceUtils.getString(R.string.room_add_admin_limit_tip, MAX_ADMIN_COUNT))
                return@setOnClickListener
            }
            searchUsersObserver.launchSearch(1, ResourceUtils.getString(R.string.room_add_admin_tip, MAX_ADMIN_COUNT))
        }
        // Using searchUsersObserver here creates it now instead of on the first click, and ties it
        // to the view lifecycle.
        viewLifecycleOwner.lifecycle.addObserver(searchUsersObserver)
        binding.emptyView.apply {
            binding.tvEmptyErrorTitle.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FF984A00))
        }
        // The list is still empty at this point, so the empty view shows until data arrives.
        updateEmptyView()
    }

    override fun loadData() {
        super.loadData()
        // With no current room info the list stays empty, but submitList still runs and sets the
        // title and empty view.
        val roomInfo = attrViewModel.getCurrentRoomInfo()
        // 加入现有数据
        roomInfo?.adminUids?.let { adminUidList.addAll(it) }
        submitList()
    }

    private fun submitList() {
        binding.tvTitle.text = ResourceUtils.getString(R.string.room_admin_num, adminUidList.size, MAX_ADMIN_COUNT)
        // The fetch uses a snapshot of the uids, but the callback maps over the live list, so uids
        // added later get default profiles; on failure the items stay as they were.
        val tempAdminUidList = adminUidList.toList()
        memberViewModel.fetchRoomMembersInfo(tempAdminUidList.toSet()).observe(viewLifecycleOwner) {
            if (it.isSuccess()) {
                val profileMap = (it as Resource.Success<Map<Long, UserInfo>>).data
                // Keeps adminUidList order; a uid missing from the returned map becomes
                // UserInfo.createDefault(uid).
                val items = adminUidList.map { uid ->
                    profileMap[uid] ?: UserInfo.createDefault(uid)
                }
                listAdapter.updateItems(items)
            }
            // Runs on failure too, so the empty view follows adminUidList even when the items were
            // not updated.
            updateEmptyView()
        }
    }

    private fun updateEmptyView() {
        if (adminUidList.isEmpty()) {
            binding.emptyView.show(com.lanlatix.alrivio.R.drawable.commonui_people_empty_ic, R.string.room_admin_empty)
        } else {
            binding.emptyView.hide()
        }
    }

    override fun onMemberClick(member: UserInfo) {
        // Does nothing if the fragment is no longer attached to an activity.
        val context = activity ?: return
        Router.build(context, "/userProfile").withLong("extra_uid", member.uid).start()
    }

    override fun getMemberInfo(uid: Long, callback: (UserInfo?) -> Unit) {
        memberViewModel.getUserProfile(uid, GetProfileScene.ROOM_ADMIN_LIST).observe(viewLifecycleOwner) {
            // Any result that isn't a success reaches the callback as null.
            callback(if (it is Resource.Success) it.data else null)
        }
    }

    override fun getMemberRole(uid: Long): MemberRoomRole {
        return memberViewModel.getMemberRole(uid)
    }

    override fun onRemoveAdmin(uid: Long) {
        memberViewModel.delRoomAdmin(uid).observe(viewLifecycleOwner) {
            // Toasts every result, but only a success changes the local list.
            Toaster.toastResult(it)
            if (it is Resource.Success) {
                // Removes every copy of the uid, not just the first.
                adminUidList.removeAll { removeUid ->
                    removeUid == uid
                }
                submitList()
            }
        }
    }
}
