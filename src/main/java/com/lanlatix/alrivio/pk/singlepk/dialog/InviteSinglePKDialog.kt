/*
 * Shows a bottom sheet for picking other room members or searched users and sending them a single
 * PK invite. The room list comes from the seat source with the current user removed and on-mic
 * users sorted first. A search replaces that list until the query is cleared, and then the list
 * saved in displayListData is shown again. The selected adapter's items decide which users are
 * selected: row selected flags are changed in place to match it, and its uids become the invite
 * targets.
 */
package com.lanlatix.alrivio.pk.singlepk.dialog

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.alrivio.commonui.widget.BottomDialogFragment
import com.lanlatix.alrivio.module.anchor.data.FromScene
import com.lanlatix.alrivio.module.level.LevelModule
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.profile.data.GetProfileScene
import com.lanlatix.alrivio.module.profile.data.UserAttr
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.module.room.RoomModule
import com.lanlatix.alrivio.module.room.data.RoomMemberScene
import com.lanlatix.alrivio.pk.data.SinglePKEmptyType
import pk.jalnenor.PkInviteBinding as DialogInviteSinglePkBinding
import com.lanlatix.alrivio.pk.stat.SinglePKStatEvent
import com.lanlatix.alrivio.pk.viewmodel.PKViewModelFactory
import com.lanlatix.alrivio.pk.viewmodel.SinglePKViewModel
import adapter.OnMicUserAdapter
import adapter.SinglePkEmptyAdapter
import adapter.UserSelectAdapter
import app.contract.UserProfileSource
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.fastLazy
import diff.DiffCallback
import diff.ListItemFactory
import keyboard.KeyboardHelper
import listener.OnSelectedUserClickListener
import listener.OnUserClickListener
import app.pk.model.SinglePKEmptyData as SinglePkEmptyItem
import app.pk.model.SinglePKUserData as SinglePkUserItem
import user.profile.UserProfileService
import app.view.ResourceUtils
import app.toast2.Toaster
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy

class InviteSinglePKDialog : BottomDialogFragment(com.lanlatix.alrivio.pk.R.layout.dialog_invite_single_pk), OnUserClickListener, OnSelectedUserClickListener {

    /**
     * Passed unchanged as the time argument of inviteSinglePK, so it stays 0 unless it is assigned
     * before Open PK is clicked.
     */
    var selectedPKTime = 0

    private val binding by viewBinding(DialogInviteSinglePkBinding::bind)

    /**
     * Nullable, so when no profile source exists, search shows the cancel button but never loads
     * results.
     */
    private val profileViewModel: UserProfileService? by fastLazy {
        ProfileModule.getProfileViewModel(this)
    }

    private val listAdapter by fastLazy { MultiTypeListAdapter<DiffCallback>(ListItemFactory()) }

    private val selectedListAdapter by fastLazy { MultiTypeListAdapter<DiffCallback>(ListItemFactory()) }

    // 用于邀请PK的viewModel
    private val singlePKViewModel: SinglePKViewModel by viewModels { PKViewModelFactory() }

    /**
     * Nullable, so when it is null the room list never loads and getMemberInfo never calls its
     * callback.
     */
    private val rooMemberViewModel: UserProfileSource? by fastLazy {
        RoomModule.getSeatViewModel(this)
    }

    private var members = emptyList<UserInfo>()

    /**
     * Keeps the last room list so finishSearch can put it back after search results have replaced
     * the adapter contents.
     */
    private var displayListData = mutableListOf<DiffCallback>()

    override fun initViews() {
        super.initViews()
        // The main list can hold user rows or an empty placeholder row, but the selected strip
        // only holds user rows.
        listAdapter.register(SinglePkUserItem::class.java, OnMicUserAdapter(this))
        listAdapter.register(SinglePkEmptyItem::class.java, SinglePkEmptyAdapter())
        selectedListAdapter.register(SinglePkUserItem::class.java, UserSelectAdapter(this))
        binding.inviterRv.adapter = listAdapter
        binding.inviterRv.layoutManager = LinearLayoutManager(binding.inviterRv.context, LinearLayoutManager.VERTICAL, false)

        // 初始化已选择的用户列表
        binding.selectedInviterRv.adapter = selectedListAdapter
        binding.selectedInviterRv.layoutManager = LinearLayoutManager(binding.selectedInviterRv.context, LinearLayoutManager.HORIZONTAL, false)

        // Reacting only on ACTION_UP runs one search per Enter press instead of one for the
        // key-down and one for the key-up.
        binding.searchEditText.setOnKeyListener { v, keyCode, event ->
            if(keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                KeyboardHelper.hideKeyboard(v)
                search()
                return@setOnKeyListener true
            }
            return@setOnKeyListener false
        }

        binding.searchEditText.addTextChangedListener(SearchTextWatcher(this))
        // Clearing the text lets the watcher hide this button and restore the room list, so no
        // restore step is needed here.
        binding.clearBtn.setOnClickListener {
            binding.searchEditText.setText("")
        }
        binding.searchCancel.setOnClickListener {
            binding.searchEditText.setText("")
        }

        binding.openPkBtn.setOnClickListener {
            // 添加pk邀请按钮统计事件
            SinglePKStatEvent.sendButtonClick(SinglePKStatEvent.Btn.OpenPK)
            // The click is still counted before this check, but nothing is sent while the level
            // view is showing.
            if (LevelModule.isLevelShowing()) return@setOnClickListener
            // A LinkedHashSet keeps the strip's order (newest pick first) and drops any repeated
            // uid.
            val inviterUids = LinkedHashSet<Long>()
            selectedListAdapter.items.forEach { item ->
                if (item is SinglePkUserItem) {
                    inviterUids.add(item.memberInfo.uid)
                }
            }
            // Each click starts a new observation: Success closes the dialog, Failure shows a
            // toast, and any other state is ignored.
            singlePKViewModel.inviteSinglePK(selectedPKTime, inviterUids).observe(viewLifecycleOwner) {
                if (it is Resource.Success<*>) {
                    dismiss()
                } else if (it is Resource.Failure) {
                    Toaster.toastIfFailed(it)
                }
            }
        }
        // Goes back to the create-PK dialog. If the current activity is not a FragmentActivity,
        // nothing happens and this dialog stays open.
        binding.backBtn.setOnClickListener {
            val currentActivity = AppUtil.currentActivity()
            if (currentActivity is FragmentActivity) {
                val manager = currentActivity.supportFragmentManager
                val dialog = Router.createFragment("/pk/create_single_pk") as BaseDialogFragment?
                dialog?.show(manager)
                dismiss()
            }
        }

        binding.root.setOnClickListener {
            KeyboardHelper.hideKeyboard(it)
        }
    }

    override fun loadData() {
        super.loadData()
        // Tells the seat source which member scene to list before its user list is observed.
        rooMemberViewModel?.setUserStatus(RoomMemberScene.INVITE.value)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        rooMemberViewModel?.getUserList()?.observe(viewLifecycleOwner) {
            if (it is Resource.Success<*>) {
                // Removes the current user. The cast assumes the Success data is a list of
                // UserInfo.
                val otherMembers = (it.data as List<UserInfo>).filter { user -> user.uid != ProfileModule.getSelfUserId() }.also { list ->
                    members = list
                }
                // When no other members exist the adapter is emptied, and displayListData keeps
                // its earlier value.
                if (otherMembers.isEmpty()) {
                    listAdapter.submitList(emptyList())
                    return@observe
                }
                val micUserIds = RoomModule.getMicUserIds()
                val dataList = mutableListOf<DiffCallback>()
                // sortedWith is stable, so members keep their original order within the on-mic and
                // off-mic groups.
                val micUserDataList = otherMembers.sortedWith(MemberComparator(micUserIds)).also {
                    binding.inRoomCl.show()
                }.map { userInfo -> SinglePkUserItem(userInfo, false, micUserIds.contains(userInfo.uid)) }
                dataList.addAll(micUserDataList)
                displayListData = dataList
                listAdapter.submitList(dataList)
            }
        }
    }

    /**
     * Each TextWatcher call that is not overridden goes to a proxy whose handler returns Unit, so
     * only afterTextChanged does any work.
     */
    private class SearchTextWatcher(private val dialog: InviteSinglePKDialog): TextWatcher by (Proxy.newProxyInstance(
        TextWatcher::class.java.classLoader,
        arrayOf(TextWatcher::class.java),
        NoOpInvocationHandler
    ) as TextWatcher) {
        object NoOpInvocationHandler : InvocationHandler {
            override fun invoke(proxy: Any?, method: Method?, args: Array<Any?>?) = Unit
        }

        override fun afterTextChanged(s: Editable) {
            // Text that is only whitespace counts as empty: the clear button is hidden and the
            // room list comes back.
            if(s.toString().trim().isEmpty()) {
                dialog.binding.clearBtn.hide()
                dialog.finishSearch()
            }else {
                dialog.binding.clearBtn.show()
            }
        }
    }

    /**
     * Splits on semicolons, so "a;b" gives ["a","b"]. Empty pieces are kept, so "a;" gives
     * ["a",""].
     */
    private fun getSidList(account: String) = account.split(";")

    /**
     * Picks made during a search change the strip but not the saved room rows, so their flags are
     * set again from the strip before the rows are shown.
     */
    private fun finishSearch() {
        binding.searchCancel.visibility = View.GONE
        binding.inRoomCl.show()
        // mapNotNull skips anything that is not a user row.
        val checkedUserIds = selectedListAdapter.items.mapNotNull { (it as? SinglePkUserItem)?.memberInfo?.uid }.toSet()
        displayListData.forEach { item ->
            if (item is SinglePkUserItem) {
                item.selected = item.memberInfo.uid in checkedUserIds
            }
        }
        listAdapter.submitList(displayListData)
    }

    private fun search() {
        val account = binding.searchEditText.text.toString().trim()
        // An empty or whitespace-only query shows a toast and makes no request.
        if(account.isEmpty()) {
            Toaster.toastText(ResourceUtils.getString(R.string.common_input_empty))
            return
        }

        val list = ArrayList<DiffCallback>()
        val sidList = getSidList(account)
        binding.searchCancel.visibility = View.VISIBLE
        profileViewModel?.getUsersInfoByAccountList(sidList, setOf(UserAttr.Basic), FromScene.SCENE_USER_PK.scene)?.observe(viewLifecycleOwner) {
            if (it is Resource.Success<*>) {
                val findList = (it.data as List<UserInfo>).filter { userInfo -> userInfo.uid != ProfileModule.getSelfUserId() }
                if (findList.isEmpty()) {
                    showSearchEmpty()
                    return@observe
                }
                // Non-user entries map to 0L, which only matches a user whose uid is 0.
                val checkedUserIds = selectedListAdapter.items.map {
                    if (it is SinglePkUserItem) it.memberInfo.uid else 0L
                }
                findList.forEach { userInfo ->
                    val check = userInfo.uid in checkedUserIds
                    // isAllInMic is given a set with this one uid, so it reports whether this user
                    // is on mic.
                    list.add(SinglePkUserItem(userInfo, check, RoomModule.isAllInMic(setOf(userInfo.uid))))
                }

                // Hides the in-room section while search results are shown. finishSearch shows it
                // again.
                binding.inRoomCl.hide()
                listAdapter.submitList(list)
                return@observe
            }
            // A failed lookup shows the same empty state as a search that found nobody, and
            // loading states change nothing.
            if (it is Resource.Failure) {
                showSearchEmpty()
            }
        }
    }

    private fun showSearchEmpty() {
        val dataList = ArrayList<DiffCallback>()
        binding.inRoomCl.hide()
        // The result is a single placeholder row of the search-empty type.
        dataList.add(SinglePkEmptyItem(SinglePKEmptyType.SearchEmpty))
        listAdapter.submitList(dataList)
    }

    private fun updateSelectOverBtn() {
        // The invite button is enabled only while the strip has at least one user.
        binding.openPkBtn.isEnabled = selectedListAdapter.getDataCount() > 0
    }

    fun getMemberInfo(uid: Long, callback: (UserInfo?) -> Unit) {
        rooMemberViewModel?.getUserProfile(uid, GetProfileScene.ROOM_INVITE_SINGLE_PK)?.observe(viewLifecycleOwner) {
            // The callback runs once for each emission, and any emission other than Success passes
            // null.
            callback(if (it is Resource.Success<*>) it.data as UserInfo? else null)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Router injection runs after the base onCreate, before the views are built.
        Router.inject(this)
    }

    override fun onUserClick(data: SinglePkUserItem) {
        // 当前已选用户列表中是否包含点击的用户
        val exist = selectedListAdapter.items.find { it is SinglePkUserItem && it.memberInfo.uid == data.memberInfo.uid } as? SinglePkUserItem
        // data.selected is the state before this click: a selected user is removed from the strip,
        // and an unselected one is inserted at its front.
        if (data.selected) {
            if (exist != null) {
                // 本来就在已选列表中，执行移除操作
                selectedListAdapter.remove(exist)
            }
        } else {
            // 添加到已选队列中最前边
            selectedListAdapter.add(0, data)
        }
        // Flips the flag of every row with this uid, which usually includes data itself. For
        // example, an unselected row at index 3 becomes selected, and index 3 is redrawn.
        val updateIds = listAdapter.items.mapIndexed { index, obj ->
            if (obj is SinglePkUserItem && obj.memberInfo.uid == data.memberInfo.uid) {
                obj.selected = !obj.selected
                index
            } else {
                null
            }
        }.filterNotNull()
        updateIds.forEach {
            listAdapter.notifyItemChanged(it)
        }
        updateSelectOverBtn()
        // Scrolls the strip to the start so that a user just inserted at position 0 can be seen.
        if (selectedListAdapter.getDataCount() > 0) {
            binding.selectedInviterRv.scrollToPosition(0)
        }
    }

    override fun onSelectedUserClick(data: SinglePkUserItem) {
        // Removes the exact strip item and then clears the flag on matching rows instead of
        // flipping it, so those rows end up unselected.
        selectedListAdapter.remove(data)
        val updateIds = listAdapter.items.mapIndexed { index, obj ->
            if (obj is SinglePkUserItem && obj.memberInfo.uid == data.memberInfo.uid) {
                obj.selected = false
                index
            } else {
                null
            }
        }.filterNotNull()
        updateIds.forEach {
            listAdapter.notifyItemChanged(it)
        }
        updateSelectOverBtn()
    }

    // Users on mic are sorted first
    private class MemberComparator(private val set: Set<Long>): Comparator<UserInfo> {
        /**
         * Compares the arguments' on-mic flags in reverse order: if o1 is on mic and o2 is not,
         * compareValues(0, 1) is negative, so o1 comes first. Two users in the same group compare
         * as 0.
         */
        override fun compare(o1: UserInfo, o2: UserInfo): Int =
            compareValues(if (set.contains(o2.uid)) 1 else 0, if (set.contains(o1.uid)) 1 else 0)
    }
}
