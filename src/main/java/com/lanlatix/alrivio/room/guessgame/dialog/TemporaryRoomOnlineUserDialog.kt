/*
 * Shows the room's online members in a bottom dialog and filters them locally by keyword. loadData
 * asks the member view model for users in the rank-board scene. observeViewModel copies each
 * successful list into the members cache, updates the count label and submits the list to the
 * adapter. A search filters that cache and shows a single placeholder item when nothing matches;
 * emptying the text box restores the full list through SearchTextWatcher and finishSearch. The
 * dialog is also the row binder's collaborator, answering profile and medal lookups through
 * observers tied to the view lifecycle.
 */
package com.lanlatix.alrivio.room.guessgame.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.agency.AgencyInfoProvider
import app.room.adapter.RoomAttrAdapter
import app.toast2.Toaster
import app.view.ResourceUtils
import com.lanlatix.frame.download.viewmodel.DownloadViewModel
import com.lanlatix.alrivio.commonui.ext.isAlive
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.room.data.MemberRoomRole
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.alrivio.module.medal.MedalModule
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.profile.data.GetProfileScene
import com.lanlatix.alrivio.module.profile.data.ReportFrom
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.attr.data.RoomAttrDiffCallback
import com.lanlatix.alrivio.room.attr.info.adapter.MemberDetailInfoViewBinder
import app.room.binding.MemberSearchBinding as FragmentRoomOnlineUserBinding
import com.lanlatix.alrivio.module.room.data.RoomMemberScene
import com.lanlatix.alrivio.profile.data.ReportType
import com.lanlatix.alrivio.room.member.RoomMemberInfoFragment
import com.lanlatix.alrivio.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.alrivio.room.viewmodel.ViewModelFactory
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.fastLazy
import diff.DiffCallback
import diff.ListItemFactory
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import keyboard.KeyboardHelper
import medal.MedalInfo
import room.member.MedalListProvider
import room.member.RoomMemberActions

/**
 * 房间在线用户对话框<br></br>
 * From fragment_room_online_user
 */
class TemporaryRoomOnlineUserDialog : BaseDialogFragment(R.layout.fragment_room_online_user),
    RoomMemberActions, MedalListProvider, AgencyInfoProvider {

    private val binding by viewBinding(FragmentRoomOnlineUserBinding::bind)

    private val adapter by fastLazy { MultiTypeListAdapter<DiffCallback>(ListItemFactory()) }
    /**
     * Full member list from the last successful load; searches only read it, so finishSearch can
     * always restore it.
     */
    private val members = mutableListOf<UserInfo>()

    private val memberViewModel by viewModels<RoomMemberViewModel>(
        factoryProducer = { ViewModelFactory() }
    )

    private val medalViewModel by fastLazy {
        MedalModule.getMedalViewModel(requireActivity())
    }

    private val downloadViewModel by viewModels<DownloadViewModel>()

    override fun initViews() {
        super.initViews()
        binding.memberList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // The same dialog instance is passed three times as the binder's collaborators; both item
        // types must be registered before the adapter gets any list.
        adapter.register(UserInfo::class.java, MemberDetailInfoViewBinder(this, this, this, true))
        adapter.register(RoomAttrDiffCallback::class.java, RoomAttrAdapter())
        binding.memberList.adapter = adapter
        // Reacting only on ACTION_UP runs one search per Enter press rather than two; returning
        // true consumes the key.
        binding.searchEditText.setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                KeyboardHelper.hideKeyboard(v)
                search()
                return@setOnKeyListener true
            }
            false
        }
        // The watcher never filters while typing; it only ends a search when the box becomes
        // empty.
        binding.searchEditText.addTextChangedListener(SearchTextWatcher(this))
        binding.searchCancel.setOnClickListener {
            // Clearing the text fires afterTextChanged with empty text, which calls finishSearch,
            // so the cancel button restores the list indirectly.
            binding.searchEditText.setText("")
        }

        binding.layout.setBackgroundResource(com.lanlatix.alrivio.R.drawable.common_bottom_dialog_bg)
    }

    override fun loadData() {
        super.loadData()
        // Results arrive through getUserList, observed in observeViewModel.
        memberViewModel.setUserStatus(RoomMemberScene.RANK_BOARD.value)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        memberViewModel.getUserList().observe(viewLifecycleOwner) {
            // Only Success replaces the cache, so loading or error states keep the previous list
            // on screen; null data becomes an empty list and a count of 0.
            when (it) {
                is Resource.Success -> {
                    members.clear()
                    members.addAll(it.data.orEmpty())
                    notifyMembersChanged()
                }
                else -> {
                }
            }
        }
    }

    private fun search() {
        // Example: "  ab " trims to "ab"; whitespace-only input trims to empty, shows a toast and
        // leaves the list unchanged.
        val keyword = binding.searchEditText.text.toString().trim()
        if (keyword.isEmpty()) {
            Toaster.toastText(ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_input_empty))
            return
        }
        binding.searchCancel.visibility = View.VISIBLE
        val result = members.filter { it.containsKeywordBySearch(keyword) }
        // An empty match shows the RoomAttrDiffCallback placeholder instead of a blank list; the
        // count label keeps the total either way.
        if (result.isEmpty()) {
            showSearchEmpty()
        } else {
            adapter.submitList(result)
        }
    }

    private fun showSearchEmpty() {
        val result = mutableListOf<DiffCallback>()
        result.add(RoomAttrDiffCallback)
        adapter.submitList(result)
    }

    private fun notifyMembersChanged() {
        // A reload during an active search replaces the filtered rows with the full list but
        // leaves the cancel button as it is.
        updateMemberCount(members.size)
        adapter.submitList(members)
    }

    private fun updateMemberCount(memberCount: Int) {
        binding.memberCount.text =
            ResourceUtils.getString(R.string.room_online_member_count, memberCount)
    }

    /**
     * Every uid gets UNKNOWN, whatever the member is.
     */
    override fun getMemberRole(uid: Long): MemberRoomRole {
        return MemberRoomRole.UNKNOWN
    }

    override fun getMemberInfo(uid: Long, callback: (UserInfo?) -> Unit) {
        // Each call adds a new observer; the callback runs once per emission and gets null for any
        // emission that is not Success.
        memberViewModel.getUserProfile(uid, GetProfileScene.ROOM_GUESS).observe(viewLifecycleOwner) {
            callback(if (it is Resource.Success) it.data else null)
        }
    }

    override fun onMemberClick(member: UserInfo) {
        val args = Bundle()
        args.putLong("extra_uid", member.uid)
        // The fragment is built through its no-argument constructor and reads the uid from
        // "extra_uid"; using childFragmentManager ties it to this dialog.
        val showFragment = RoomMemberInfoFragment::class.java.newInstance()
        showFragment.arguments = args
        showFragment.show(childFragmentManager)
    }

    override fun getMedalList(
        offset: Int,
        limit: Int,
        medalIds: List<Long>,
        callback: (List<MedalInfo>?) -> Unit
    ) {
        // Answers null at once when the dialog is not alive, since observing needs a live
        // viewLifecycleOwner.
        if (!isAlive()) {
            callback(null)
            return
        }
        // When getMedalViewModel returns null, no query runs and the callback is not called.
        medalViewModel?.queryMedals(offset, limit, medalIds.toMutableList())?.observe(viewLifecycleOwner) {
            callback(it)
        }
    }

    override fun onReportClick(uid: Long) {
        // The interface's default handling runs first; then the report is sent with
        // ROOM_DETAIL_MEMBER and OTHER.
        super<RoomMemberActions>.onReportClick(uid)
        ProfileModule.reportUser(uid, ReportFrom.ROOM_DETAIL_MEMBER, ReportType.OTHER)
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        // Full width and 67% of screen height; on a screen 2000 px high that is 1340 px.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, (ScreenUtils.screenHeight() * 0.67f).toInt())
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val lp = window.attributes
        // Bottom gravity with a 0.7 dim turns the dialog into a bottom sheet over a darkened
        // screen.
        lp.gravity = Gravity.BOTTOM
        lp.dimAmount = 0.7f
        window.attributes = lp
    }

    /**
     * Holds a reference to the dialog and calls finishSearch on it.
     */
    class SearchTextWatcher(
        private val dialog: TemporaryRoomOnlineUserDialog
    ) : TextWatcher {

        // Callbacks that are not needed go to a proxy that does nothing
        private val proxy: TextWatcher = Proxy.newProxyInstance(
            TextWatcher::class.java.classLoader,
            arrayOf(TextWatcher::class.java),
            NoOpInvocationHandler
        ) as TextWatcher

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            // Forwarded to the proxy, so the call goes through reflection and has no effect.
            proxy.beforeTextChanged(s, start, count, after)
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            proxy.onTextChanged(s, start, before, count)
        }

        override fun afterTextChanged(s: Editable) {
            // Only text that trims to empty ends the search; "   " counts as empty.
            val keyword = s.toString().trim()
            if (keyword.isEmpty()) {
                dialog.finishSearch()
            }
        }

        /**
         * Ignores the method and its arguments and returns Unit, which suits TextWatcher's void
         * callbacks.
         */
        private object NoOpInvocationHandler : InvocationHandler {
            private fun onInvoke() {}

            override fun invoke(proxy: Any?, method: Method?, args: Array<out Any>?) {
                onInvoke()
            }
        }
    }

    fun finishSearch() {
        // Hides the cancel button and shows the cached list again.
        binding.searchCancel.visibility = View.GONE
        adapter.submitList(members)
    }

    companion object {
        const val TAG = "TemporaryRoomOnlineUserDialog"
    }

}
