/*
 * A bottom-sheet dialog that lists room members for a seat invite, filters them by keyword and
 * sends a mic invite for the chosen member. loadData passes the invite scene to the view model
 * from RoomModule.getSeatViewModel. observeViewModel takes each successful member list, drops the
 * current user and the room owner, and stores the result in members. search and finishSearch
 * switch the adapter between a filtered subset of members and the full list, and SearchTextWatcher
 * calls them as the text changes. The fragment is also the RoomMemberActions that the row adapter
 * calls for profile, role and click.
 */
package com.lanlatix.alrivio.room.jaldevik.invite

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.room.data.MemberRoomRole
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.alrivio.commonui.widget.BottomDialogFragment
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.profile.data.GetProfileScene
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.module.room.RoomModule
import com.lanlatix.alrivio.module.room.data.MicOperate
import com.lanlatix.alrivio.module.room.data.RoomMemberScene
import com.lanlatix.alrivio.module.room.sdk.data.MicIndex
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.alrivio.room.jaldevik.viewmodel.RoomSeatViewModel
import com.lanlatix.alrivio.room.viewmodel.ViewModelFactory
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.lazyFast
import app.room.binding.RoomSearchBinding
import diff.DiffCallback
import diff.ListItemFactory
import keyboard.KeyboardHelper
import room.member.RoomMemberActions
import member.adapter.UserMemberAdapter
import app.view.ResourceUtils
import app.toast2.Toaster
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy

class SeatInviteFragment : BottomDialogFragment(R.layout.fragment_seat_invite), RoomMemberActions {

    companion object {
        private const val TAG = "SeatInviteFragment"
    }

    override val fgTag: String = TAG

    /**
     * Seat targeted by the invite; when null, tapping a member only dismisses the dialog.
     */
    var micIndex: MicIndex? = null

    private val binding: RoomSearchBinding by viewBinding(RoomSearchBinding::bind)

    private val adapter: MultiTypeListAdapter<DiffCallback> by lazyFast {
        MultiTypeListAdapter(ListItemFactory())
    }

    private val memberViewModel by viewModels<RoomMemberViewModel> {
        ViewModelFactory()
    }

    /**
     * May be null, so loadData sends nothing in that case.
     */
    private val roomMemberViewModel by lazyFast {
        RoomModule.getSeatViewModel(this)
    }

    private val seatViewModel by viewModels<RoomSeatViewModel> {
        ViewModelFactory()
    }

    /**
     * Full invitable list from the last successful load, empty until then; searches filter it and
     * finishSearch restores it.
     */
    private var members: List<UserInfo> = emptyList()

    override fun initViews() {
        super.initViews()
        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setEnableLoadMore(false)
        binding.memberList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // Rows get this fragment as their RoomMemberActions, so profile, role and click requests
        // come back here.
        adapter.register(UserInfo::class.java, UserMemberAdapter(this))
        binding.memberList.adapter = adapter

        // Only Enter on key-up searches and consumes the event; other keys, including Enter's
        // key-down, return false so the EditText handles them normally.
        binding.searchEditText.setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                KeyboardHelper.hideKeyboard(v)
                search()
                return@setOnKeyListener true
            }
            false
        }
        binding.searchEditText.addTextChangedListener(SearchTextWatcher(this))
        // Clearing the text fires afterTextChanged with empty text, which calls finishSearch to
        // hide this button and restore the full list.
        binding.searchCancel.setOnClickListener {
            binding.searchEditText.setText("")
        }
    }

    override fun loadData() {
        super.loadData()
        roomMemberViewModel?.setUserStatus(RoomMemberScene.INVITE.value)
    }

    override fun observeViewModel() {
        memberViewModel.getUserList().observe(viewLifecycleOwner) { res ->
            if (res is Resource.Success) {
                val list = res.data.orEmpty().toMutableList()
                // filter self
                list.remove(list.find {
                    it.uid == ProfileModule.getSelfUserId()
                })
                list.remove(list.find { item ->
                    val roomOwnerUid = memberViewModel.getRoomOwnerId()
                    roomOwnerUid == item.uid
                })
                members = list
                adapter.submitList(members)
            }
        }
    }

    private fun showSearchEmpty() {
        // The local list shadows the members field, so the stored full list stays intact for
        // finishSearch.
        val members = mutableListOf<UserInfo>()
        adapter.submitList(members)
    }

    fun search() {
        val keyword = binding.searchEditText.text.toString().trim()
        // Blank input reaches here only from the Enter key, since the text watcher calls
        // finishSearch for blank text instead.
        if (keyword.isEmpty()) {
            Toaster.toastText(ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_input_empty))
            return
        }
        binding.searchCancel.visibility = View.VISIBLE
        // For members [A, B, C] where only B matches, the list shows [B]; with no match it shows
        // an empty list.
        val searchResult = members.filter { item ->
            item.containsKeywordBySearch(keyword)
        }
        if (searchResult.isEmpty()) {
            showSearchEmpty()
            return
        }
        adapter.submitList(searchResult)
    }

    fun finishSearch() {
        binding.searchCancel.visibility = View.GONE
        adapter.submitList(members)
    }

    // the callbacks other than afterTextChanged go to a no-op proxy
    private class SearchTextWatcher(private val fragment: SeatInviteFragment) : TextWatcher by (Proxy.newProxyInstance(
        TextWatcher::class.java.classLoader,
        arrayOf(TextWatcher::class.java),
        InvocationHandler { _, _, _ -> }
    ) as TextWatcher) {
        // Runs on every edit, so the list refilters live; whitespace-only text such as "  " trims
        // to empty and ends the search.
        override fun afterTextChanged(s: Editable) {
            val keyword = s.toString().trim()
            if (keyword.isEmpty()) {
                fragment.finishSearch()
            } else {
                fragment.search()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    override fun getMemberInfo(uid: Long, callback: (UserInfo?) -> Unit) {
        // Each call adds a new observer bound to the view lifecycle; the callback fires for every
        // emission, with null for any non-Success result.
        val data = memberViewModel.getUserProfile(uid, GetProfileScene.ROOM_SEAT_INVITE)
        data.observe(viewLifecycleOwner) { res ->
            callback(if (res is Resource.Success) res.data else null)
        }
    }

    override fun getMemberRole(uid: Long): MemberRoomRole {
        return memberViewModel.getMemberRole(uid)
    }

    override fun onMemberClick(member: UserInfo) {
        // The invite goes out only when micIndex is set; dismiss runs either way.
        micIndex?.apply {
            seatViewModel.seatOperate(MicOperate.MIC_INVITE, this, member.uid)
        }
        dismiss()
    }
}
