/*
 * Lets the user look up a user by id and add them as a room-support partner, in a window that
 * fills the width and 70% of the screen height at the bottom. The typed id goes to
 * SearchViewModel, and its user results come back as rows, each marked as added when its uid is in
 * addedUids. Tapping add on a row reaches onAdd, which either shows a confirmation first or calls
 * addPartner at once, depending on a stored flag. addPartner asks RoomSupportViewModel to add the
 * partner; on success it records the uid and redraws the row. show must fill addedUids and the
 * dismiss callback before the dialog appears.
 */
package com.lanlatix.alrivio.search

import android.content.DialogInterface
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.EditorInfo
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.search.adapter.RoomSupportUserAdapter
import app.search.adapter.RoomSupportUserInfoItemData
import app.toast2.toastError
import app.toast2.toastResource
import com.drakeet.multitype.MultiTypeAdapter
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.commonui.ext.setVisible
import com.lanlatix.alrivio.network.data.ServerCode
import com.lanlatix.alrivio.search.datasource.local.SearchLocalService
import com.lanlatix.alrivio.search.viewmodel.RoomSupportViewModel
import com.lanlatix.alrivio.search.viewmodel.SearchViewModel
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.util.ScreenUtils
import keyboard.KeyboardHelper
import search.SearchPageBinding

/**
 * Searches users by id and adds them to the room-support partners (web page "roomSupportAddUserDialog").
 * Users in [addedUids] show as already added; a tap on add asks for confirmation unless the user chose
 * not to be asked again.
 */
class RoomSupportAddUserDialog : BaseDialogFragment(R.layout.dialog_room_support_add_user),
    RoomSupportUserAdapter.OnAddListener {

    private val binding by viewBinding(SearchPageBinding::bind)
    private val searchViewModel by viewModels<SearchViewModel>()
    private val roomSupportViewModel by viewModels<RoomSupportViewModel>()
    private val adapter = MultiTypeAdapter()
    /**
     * Seeded by show from the caller's list and grown by each successful add; read only when
     * search results are turned into rows, so a user added here also shows as added in later
     * searches.
     */
    private val addedUids = mutableSetOf<Long>()
    /**
     * Run after every dismissal, whatever caused it; null runs nothing.
     */
    private var onDismiss: (() -> Unit)? = null

    override fun initViews() {
        binding.tvTitle.setText(R.string.room_support_add_user_title)
        binding.tvHint.setText(R.string.search_enter_user_id)
        binding.ivTitleBack.setOnClickListener { dismiss() }
        // Keeps the controls in step with the text: an empty box disables search, hides the clear
        // button and shows the hint, and any text reverses all three.
        binding.etSearch.doAfterTextChanged {
            val empty = it.isNullOrEmpty()
            binding.btnSearch.isEnabled = !empty
            binding.btnClear.setVisible(!empty)
            binding.tvHint.setVisible(empty)
        }
        // Returns false even after searching, so the editor action is not reported as consumed.
        binding.etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) search()
            false
        }
        binding.btnClear.setOnClickListener { binding.etSearch.text?.clear() }
        binding.btnSearch.setOnClickListener { search() }
        // The dialog itself is the add listener handed to every row, so each tap on add arrives in
        // onAdd.
        adapter.register(RoomSupportUserInfoItemData::class.java, RoomSupportUserAdapter(this))
        binding.userList.layoutManager = LinearLayoutManager(context)
        binding.userList.adapter = adapter
    }

    override fun observeViewModel() {
        // Results without userInfo are dropped, so three results with one lacking userInfo give
        // two rows; a null list counts as empty and shows the empty view instead of the list.
        searchViewModel.userResults.observe(viewLifecycleOwner) { results ->
            val rows = results.orEmpty().mapNotNull { item ->
                item.userInfo?.let { RoomSupportUserInfoItemData(item.uid, it, item.uid in addedUids) }
            }
            adapter.items = rows
            adapter.notifyDataSetChanged()
            binding.emptyView.setVisible(rows.isEmpty())
            binding.userList.setVisible(rows.isNotEmpty())
        }
    }

    private fun search() {
        // Trimmed, so "  123 " searches "123"; a box holding only spaces sends nothing and leaves
        // the keyboard open.
        val id = binding.etSearch.text?.toString()?.trim().orEmpty()
        if (id.isEmpty()) return
        KeyboardHelper.hideKeyboard(binding.etSearch)
        // The search takes a list of ids; the single typed id is wrapped in one.
        searchViewModel.searchUser(listOf(id))
    }

    override fun onAdd(data: RoomSupportUserInfoItemData) {
        // When the flag is set, the confirmation is shown in this dialog's child fragment manager,
        // and only its positive action adds; otherwise the add goes out at once.
        if (SearchLocalService.roomSupportAddUserShowConfirm) {
            RoomSupportAddUserConfirmDialog.Builder().withUserInfo(data.userInfo)
                .withOnPositive { addPartner(data) }.show(childFragmentManager)
        } else {
            addPartner(data)
        }
    }

    private fun addPartner(data: RoomSupportUserInfoItemData) {
        // Each add observes its own LiveData, tied to the view's lifecycle so no result is handled
        // after the view is gone.
        roomSupportViewModel.addRoomSupportPartner(data.uid).observe(viewLifecycleOwner) { result ->
            when (result) {
                is Resource.Success -> {
                    // The uid is recorded and the flag is set on the row object itself; the row is
                    // then redrawn at its current position in the adapter's list, found by
                    // indexOf.
                    addedUids.add(data.uid)
                    data.isAdded = true
                    adapter.notifyItemChanged(adapter.items.indexOf(data))
                    toastResource(R.string.room_support_add_user_success)
                }
                is Resource.Failure -> when (result.error.serverCode) {
                    // CHOSEN: the server's codes for a repeated invite, the partner limit and an expired support.
                    ServerCode.INVITE_REPEAT.code -> toastResource(R.string.room_support_add_user_fail_for_invite_repeat)
                    ServerCode.OPERATION_LIMIT.code -> toastResource(R.string.room_support_add_user_fail_for_invite_limit)
                    ServerCode.GOODS_EXPIRED.code -> toastResource(R.string.room_support_add_user_fail_for_expired)
                    else -> toastError(result.error)
                }
            }
        }
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        // Full width and 70% of the screen height, truncated to whole pixels; a 1600 px screen
        // gives 1120 px.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, (ScreenUtils.getScreenHeight() * 0.7).toInt())
        window.setGravity(Gravity.BOTTOM)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismiss?.invoke()
    }

    companion object {
        /** [tag] is the tag the dialog is shown under (the web page passes "searchUsersDialog"). */
        @JvmStatic
        fun show(fm: FragmentManager, tag: String?, addUserList: List<Long>?, onDismiss: (() -> Unit)?) {
            // The uids are added to a set, so duplicates collapse and a null list leaves it empty;
            // without a tag the dialog is shown under its class name.
            RoomSupportAddUserDialog().also {
                it.addedUids.addAll(addUserList.orEmpty())
                it.onDismiss = onDismiss
            }.show(fm, tag ?: "RoomSupportAddUserDialog")
        }
    }
}
