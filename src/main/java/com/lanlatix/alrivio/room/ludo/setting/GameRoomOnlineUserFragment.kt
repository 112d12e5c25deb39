/*
 * Shows the members currently online in a room as a searchable list and handles per-member actions
 * such as kick, report and opening a profile. loadData asks RoomMemberViewModel for the members,
 * and the observer set in observeViewModel copies each successful result into members, submits it
 * to the adapter and updates the count label. Search filters members in memory when Enter is
 * pressed. SearchTextWatcher restores the full list once the text is blank. The fragment also
 * answers the data callbacks that MemberDetailInfoViewBinder makes for each row.
 */
package com.lanlatix.alrivio.room.ludo.setting

import app.agency.AgencyInfoProvider
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.ext.isActive
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.room.data.MemberRoomRole
import com.lanlatix.alrivio.commonui.BaseFragment
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.alrivio.module.anchor.AnchorModule
import com.lanlatix.alrivio.module.medal.MedalModule
import com.lanlatix.alrivio.module.operation.brironix.data.BriroNixStatus
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.profile.data.GetProfileScene
import com.lanlatix.alrivio.module.profile.data.ReportFrom
import com.lanlatix.alrivio.profile.data.ReportType
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.module.profile.decorate.data.DecorItem
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.attr.data.RoomAttrDiffCallback
import com.lanlatix.alrivio.room.attr.info.adapter.MemberDetailInfoViewBinder
import com.lanlatix.alrivio.room.attr.info.stat.RoomInfoStatEvent
import com.lanlatix.alrivio.room.constant.RoomCantKickAntiKickError
import app.room.binding.MemberSearchBinding2 as FragmentGameRoomOnlineUserBinding
import com.lanlatix.alrivio.room.member.RoomMemberInfoFragment
import com.lanlatix.alrivio.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.alrivio.room.viewmodel.ViewModelFactory
import decoration.SpacingItemDecoration2 as SpacingItemDecoration
import diff.DiffCallback as ListItem
import diff.ListItemFactory
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import keyboard.KeyboardHelper
import medal.MedalInfo
import room.member.MedalListProvider
import room.member.RoomMemberActions
import app.view.ResourceUtils
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.lazyFactory
import app.room.adapter.RoomAttrAdapter
import app.toast2.Toaster
import unitconvert.UnitConverter

/**
 * The fragment is passed three times to MemberDetailInfoViewBinder, so the row binder calls back
 * into this class for member data, medals and actions.
 */
class GameRoomOnlineUserFragment : BaseFragment(R.layout.fragment_game_room_online_user), RoomMemberActions,
    AgencyInfoProvider, MedalListProvider {

    private val binding by viewBinding(FragmentGameRoomOnlineUserBinding::bind)

    private val adapter by lazyFactory {
        MultiTypeListAdapter<ListItem>(ListItemFactory())
    }

    private val memberViewModel by viewModels<RoomMemberViewModel> { ViewModelFactory() }

    private val anchorViewModel by lazyFactory { AnchorModule.createAnchorViewModel(this) }

    /**
     * Master copy of the last loaded member list. Search reads from it, finishSearch restores it,
     * and kicks remove from it, so the adapter is given this same list object each time the full
     * list is shown.
     */
    private val members = mutableListOf<UserInfo>()

    private val medalViewModel by lazyFactory { MedalModule.getMedalViewModel(requireActivity()) }

    override fun initViews() {
        super.initViews()
        binding.memberList.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        adapter.register(UserInfo::class.java,
            MemberDetailInfoViewBinder(this, this, this, true))
        // RoomAttrDiffCallback is registered so that showSearchEmpty can place it in the list as
        // the only row when a search finds nothing.
        adapter.register(RoomAttrDiffCallback::class.java, RoomAttrAdapter(true))
        binding.memberList.adapter = adapter
        // The 8dp spacing is converted to pixels before it reaches the decoration.
        binding.memberList.addItemDecoration(SpacingItemDecoration(UnitConverter.dpToPx(8f)))

        // Enter fires both a down and an up event, so checking for ACTION_UP runs the search once
        // per press. Returning false for every other key leaves normal typing to the EditText.
        binding.searchEditText.setOnKeyListener { v, key, event ->
            if (key == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                // 隐藏键盘
                KeyboardHelper.hideKeyboard(v)
                search()
                return@setOnKeyListener true
            }
            return@setOnKeyListener false
        }
        binding.searchEditText.addTextChangedListener(SearchTextWatcher(this))
        binding.clearButton.setOnClickListener { binding.searchEditText.setText("") }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Only Success replaces the list. Any other state leaves the previous members shown.
        memberViewModel.getRoomMembers().observe(viewLifecycleOwner) {
            when(it) {
                is Resource.Success -> {
                    members.clear()
                    members.addAll(it.data)
                    notifyMembersChanged()
                }
                else -> {

                }
            }
        }
    }

    override fun getMembersInfo(uids: Set<Long>, getSuccess: (Map<Long, UserInfo>) -> Unit) {
        super.getMembersInfo(uids, getSuccess)
    }

    override fun getMemberInfo(userId: Long, callback: (UserInfo?) -> Unit) {
        // The LiveData may emit more than once, and each emission calls the callback. Every
        // non-Success emission passes null.
        memberViewModel.getUserProfile(userId, GetProfileScene.ROOM_ONLINE_LIST).observe(viewLifecycleOwner) {
            callback(if (it is Resource.Success) it.data else null)
        }
    }

    override fun getDiamonds(uid: Long, callback: (Long) -> Unit) {
        super.getDiamonds(uid, callback)
    }

    override fun getCoins(uid: Long, callback: (Long) -> Unit) {
        super.getCoins(uid, callback)
    }

    override fun onKickOutClick(userInfo: UserInfo) {
        // The loading indicator is dismissed on the first emission of any kind, even one that is
        // neither Success nor Failure.
        showLoading()
        memberViewModel.kickOutRoomMember(userInfo.uid).observe(viewLifecycleOwner) {
            dismissLoading()
            if (it is Resource.Success) {
                // The member is matched by uid, not by object. If that member is already gone,
                // nothing is removed, but the list and the count are still refreshed.
                val kickOutUser = members.find { member -> member.uid == userInfo.uid }
                if (kickOutUser != null) {
                    members.remove(kickOutUser)
                }
                notifyMembersChanged()
            } else if (it is Resource.Failure) {
                val error = it.error
                // An anti-kick error shows its server message in a dialog that cannot be
                // cancelled. All other failures go to the generic toast.
                if (error is RoomCantKickAntiKickError) {
                    CommonDialog.CommonDialogBuilder().message(error.msg)
                        .cancelable(false)
                        .build()
                        .show(childFragmentManager)
                } else {
                    Toaster.toastIfFailed(it)
                }
            }
        }
    }

    override fun onReportClick(uid: Long) {
        super.onReportClick(uid)
        ProfileModule.reportUser(
            uid,
            ReportFrom.ROOM_DETAIL_MEMBER,
            ReportType.OTHER
        )
    }

    override fun onMemberClick(userInfo: UserInfo) {
        // The target fragment reads the uid from the "extra_uid" key. newInstance needs a public
        // no-argument constructor on RoomMemberInfoFragment.
        val bundle = Bundle()
        bundle.putLong("extra_uid", userInfo.uid)
        val fragment = RoomMemberInfoFragment::class.java.newInstance() as BaseDialogFragment
        fragment.arguments = bundle
        fragment.show(childFragmentManager)
    }

    private fun search() {
        // The text is trimmed first, so a query of only spaces counts as empty and shows a toast
        // instead of searching.
        val query = binding.searchEditText.text.toString().trim()
        if (query.isEmpty()) {
            Toaster.toastText(ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_input_empty))
        } else {
            val result = mutableListOf<UserInfo>()
            // Each member for which containsKeywordBySearch returns true is kept. For example, if
            // only B of members A, B and C matches, the list shows B alone. The count label still
            // shows the full total during a search.
            members.forEach {
                if (it.containsKeywordBySearch(query)) {
                    result.add(it)
                }
            }
            if (result.isNullOrEmpty()) {
                showSearchEmpty()
            } else {
                adapter.submitList(result)
            }
        }
    }

    /**
     * Replaces the list with the single placeholder row that RoomAttrDiffCallback is registered to
     * draw.
     */
    private fun showSearchEmpty() {
        val data = mutableListOf<ListItem>()
        data.add(RoomAttrDiffCallback)
        adapter.submitList(data)
    }

    override fun getAvatarFrame(uid: Long, callback: (Resource<out DecorItem>) -> Unit) {
        super.getAvatarFrame(uid, callback)
    }

    override fun getUserRipple(uid: Long, callback: (Resource<out DecorItem>) -> Unit) {
        super.getUserRipple(uid, callback)
    }

    override fun getMemberRole(uid: Long, callback: (MemberRoomRole) -> Unit) {
        super.getMemberRole(uid, callback)
    }

    /**
     * Answered synchronously from the view model's current role data, unlike the callback overload
     * above.
     */
    override fun getMemberRole(uid: Long): MemberRoomRole {
        return memberViewModel.getMemberRole(uid)
    }

    override fun isRoomOwner(uid: Long) = memberViewModel.isOwner(uid)

    override fun isRoomAdmin(uid: Long) = memberViewModel.isAdmin(uid)

    override fun getMsgBubbleUrl(uid: Long, callback: (String) -> Unit) {
        super.getMsgBubbleUrl(uid, callback)
    }

    override fun getMedalList(page: Int, pageSize: Int, medalIds: List<Long>, callback: (List<MedalInfo>?) -> Unit) {
        // When the fragment is not active, the callback gets null at once, so the caller is not
        // left waiting for a LiveData that is never observed.
        if (!isActive()) {
            callback(null)
            return
        }
        // If medalViewModel or queryMedals yields null, the callback is never invoked.
        medalViewModel?.queryMedals(page, pageSize, medalIds.toMutableList())?.observe(viewLifecycleOwner) {
            callback(it)
        }
    }

    override fun getBriroNixStatus(uid: Long, callback: (BriroNixStatus) -> Unit) {
        super.getBriroNixStatus(uid, callback)
    }

    override fun checkIsAnchor(checkAnchor: (Boolean) -> Unit) {
        super.checkIsAnchor(checkAnchor)
        // Only a Success result reaches checkAnchor. Other states are dropped without a call.
        anchorViewModel?.checkIsAnchor(true)?.observe(viewLifecycleOwner, {
            when (it) {
                is Resource.Success -> {
                    checkAnchor(it.data)
                }
                else -> {
                }
            }
        })
    }

    /**
     * Resets the count and submits the full list, so any search filter on screen is replaced.
     */
    private fun notifyMembersChanged() {
        updateMemberCount(members.size)
        adapter.submitList(members)
    }

    private fun updateMemberCount(count: Int) {
        binding.memberCount.text = ResourceUtils.getString(R.string.room_online_member_count, count)
    }

    /**
     * Holds the fragment so it can reach its binding and finishSearch. Only afterTextChanged does
     * any work.
     */
    class SearchTextWatcher(private val page: GameRoomOnlineUserFragment) : TextWatcher {

        // Receives the TextWatcher callbacks this watcher does not handle and ignores them.
        val proxy = Proxy.newProxyInstance(
            TextWatcher::class.java.classLoader,
            arrayOf(TextWatcher::class.java),
            NoOpInvocationHandler
        ) as TextWatcher

        /**
         * Every call made through the proxy does nothing. For void methods such as those of
         * TextWatcher, the return value of invoke is ignored.
         */
        object NoOpInvocationHandler : InvocationHandler {
            override fun invoke(proxy: Any?, method: Method?, args: Array<out Any>?) {

            }
        }

        /**
         * Forwarded to the no-op proxy, so nothing happens before the text changes.
         */
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            proxy.beforeTextChanged(s, start, count, after)
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            proxy.onTextChanged(s, start, before, count)
        }

        override fun afterTextChanged(s: Editable) {
            // Whitespace-only text counts as empty. For example, "  " restores the full list,
            // hides the clear button and switches to the hint icon.
            if (s.toString().trim().isEmpty()) {
                page.finishSearch()
                page.binding.clearButton.hide()
                page.binding.searchIcon.setImageResource(R.drawable.room_game_search_32_ic_hint)
            } else {
                page.binding.clearButton.show()
                page.binding.searchIcon.setImageResource(R.drawable.room_game_search_32_ic)
            }
        }

    }

    /**
     * Internal so that the nested SearchTextWatcher can call it. It restores the unfiltered
     * members list.
     */
    internal fun finishSearch() {
        adapter.submitList(members)
    }

    companion object {
        const val TAG = "GameRoomOnlineUserFragment"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recorded in onCreate, so a show event is tracked once per fragment creation rather than
        // on every view recreation.
        RoomInfoStatEvent.trackShow()
    }

    override fun loadData() {
        super.loadData()
        // Starts the member fetch. The result arrives through the observer registered in
        // observeViewModel.
        memberViewModel.loadRoomMembers()
    }

    override fun isFollowed(uid: Long): Boolean {
        return super.isFollowed(uid)
    }

    override fun onFollowClick(uid: Long) {
        super.onFollowClick(uid)
    }
}
