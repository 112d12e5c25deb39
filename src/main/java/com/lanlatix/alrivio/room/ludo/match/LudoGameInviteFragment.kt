/*
 * Shows the room's members, minus the current user, in a bottom dialog where several can be picked
 * for a Ludo game and then sent as seats for micIndex. loadData asks memberViewModel for the
 * members, and observeViewModel wraps each one in a LudoInviteMemberData, stores the list in
 * members and shows it. Search shows a subset of those same objects, so a selection made in a
 * filtered view stays in members. Clearing the text brings back the full list. Finishing sends the
 * selected uids, but only when an owner uid exists and micIndex has been set.
 */
package com.lanlatix.alrivio.room.ludo.match

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.alrivio.commonui.widget.BottomDialogFragment
import com.lanlatix.alrivio.module.ludo.ludo.LudoModule
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.module.room.RoomModule
import com.lanlatix.alrivio.module.room.sdk.data.MicIndex
import com.lanlatix.alrivio.room.R
import app.room.binding.MemberListBinding as FragmentLudoGameInviteBinding
import com.lanlatix.alrivio.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.alrivio.room.viewmodel.ViewModelFactory
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.lazyValue
import decoration.SpacingItemDecoration2
import diff.DiffCallback
import diff.ListItemFactory
import app.room.LudoInviteMemberData
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import keyboard.KeyboardHelper
import app.view.ResourceUtils
import app.toast2.Toaster
import unitconvert.UnitConverter

class LudoGameInviteFragment : BottomDialogFragment(R.layout.fragment_ludo_game_invite), LudoInviteMemberItemViewBinder.ItemClickListener {
    private val binding: FragmentLudoGameInviteBinding by viewBinding(FragmentLudoGameInviteBinding::bind)
    private val adapter by lazyValue {
        MultiTypeListAdapter<DiffCallback>(ListItemFactory())
    }

    private val memberViewModel: RoomMemberViewModel by viewModels { ViewModelFactory() }
    private val ludoViewModel by lazyValue { LudoModule.createViewModel(requireActivity()) }

    /**
     * The full, unfiltered list. Filtered views and the finish button read selection state from
     * these objects.
     */
    private var members = emptyList<LudoInviteMemberData>()

    var micIndex: MicIndex? = null

    /**
     * Called when the search text becomes blank. It hides any empty view and shows every member
     * again.
     */
    private fun finishSearch() {
        showSearchEmptyView(false)
        adapter.updateItems(members)
    }

    /**
     * Runs only on ENTER, not on each keystroke. A blank key shows a toast and leaves the list as
     * it is. For example, a key matching nobody shows the search empty view with no rows.
     */
    private fun search() {
        val key = binding.searchEditText.text.toString().trim()
        if (key.isEmpty()) {
            Toaster.toastText(ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_input_empty))
            return
        }
        val matchData = members.filter { it.member.containsKeywordBySearch(key) }
        if (matchData.isEmpty()) {
            showSearchEmptyView(true)
        } else {
            showSearchEmptyView(false)
            adapter.updateItems(matchData)
        }
    }

    /**
     * When showing, it also clears the adapter so no old rows stay under the empty view. Hiding
     * leaves the rows alone, so the caller must supply them.
     */
    private fun showSearchEmptyView(show: Boolean) {
        if (show) {
            binding.emptyView.binding.tvEmptyErrorSubTitle.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FF984A00))
            binding.emptyView.show(
                iconRes = com.lanlatix.alrivio.R.drawable.commonui_search_empty_ic,
                subTitleRes = com.lanlatix.alrivio.R.string.commonui_search_empty
            )
            adapter.updateItems(emptyList())
        } else {
            binding.emptyView.hide()
        }
    }

    private fun updateFinishBtnStatus() {
        // Checks the full list, so a member selected before filtering still enables the button
        // while hidden from view.
        binding.finishBtn.isEnabled = members.any { it.selected }
    }

    override fun initViews() {
        super.initViews()
        binding.backBtn.setOnClickListener {
            dismiss()
        }

        binding.finishBtn.isEnabled = false
        binding.memberList.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.memberList.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        adapter.register(
            LudoInviteMemberData::class.java,
            LudoInviteMemberItemViewBinder(this)
        )
        binding.memberList.adapter = adapter
        binding.memberList.addItemDecoration(SpacingItemDecoration2(UnitConverter.floatToInt(8f)))
        // Only the key-up of ENTER acts, so one press runs one search. Returning true consumes the
        // event.
        binding.searchEditText.setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                KeyboardHelper.hideKeyboard(v)
                search()
                true
            } else false
        }
        binding.searchEditText.addTextChangedListener(SearchTextWatcher(this))
        binding.clearBtn.setOnClickListener {
            // Setting empty text goes through SearchTextWatcher, which restores the full list and
            // hides this button.
            binding.searchEditText.setText("")
        }

        binding.finishBtn.setOnClickListener {
            // A set drops any repeated uid before the list is sent.
            val sit = members.filter { it.selected }.map { it.member.uid }.toSet()
            // With no owner uid the click does nothing and the dialog stays open.
            if (RoomModule.getOwnerUid() != null) {
                // If micIndex is null no request is sent, but the dialog is still dismissed.
                micIndex?.run {
                    // Observing on the activity lets a failure toast appear after this dialog is
                    // dismissed.
                    ludoViewModel?.sendSeats(index, sit.toList())?.observe(requireActivity()) { res ->
                        Toaster.toastIfFailed(res)
                    }
                }
                dismiss()
            }
        }
    }

    override fun loadData() {
        super.loadData()
        memberViewModel.loadRoomMembers()
    }

    override fun observeViewModel() {
        memberViewModel.getRoomMembers().observe(viewLifecycleOwner) {
            if (it is Resource.Success) {
                val data = it.data
                val selfMember = data.find { u -> u.uid == ProfileModule.getSelfUserId() }
                // The current user is removed from the received list itself
                (data as MutableCollection<UserInfo?>).remove(selfMember)
                // Each success builds new wrappers, so selections made before a reload are lost.
                members = data.map { item ->
                    LudoInviteMemberData(item)
                }
                adapter.updateItems(members)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    /**
     * Matches by uid across the displayed rows, not by identity. Flipping the flag on the shared
     * object also updates members, and each matching position is redrawn on its own.
     */
    override fun onItemClick(data: LudoInviteMemberData) {
        val changedPositions = ArrayList<Int>()
        adapter.getDataList().forEachIndexed { index, item ->
            if (item is LudoInviteMemberData && item.member.uid == data.member.uid){
                item.selected = !item.selected
                changedPositions.add(index)
            }
        }
        changedPositions.forEach { adapter.notifyItemChanged(it) }
        updateFinishBtnStatus()
    }

    // Answers every proxied call with Unit and does nothing else
    private object NoOpInvocationHandler : InvocationHandler {
        override fun invoke(proxy: Any?, method: Method?, args: Array<out Any?>?): Any = Unit
    }

    // Only afterTextChanged is handled; the other callbacks go to a no-op proxy
    private class SearchTextWatcher(
        private val fragment: LudoGameInviteFragment
    ) : TextWatcher by (Proxy.newProxyInstance(
        TextWatcher::class.java.classLoader,
        arrayOf(TextWatcher::class.java),
        NoOpInvocationHandler
    ) as TextWatcher) {
        /**
         * Blank text restores the full list and shows the hint icon. Non-blank text only shows the
         * clear button, since filtering waits for ENTER.
         */
        override fun afterTextChanged(s: Editable) {
            if (s.toString().trim().isEmpty()) {
                fragment.finishSearch()
                fragment.binding.clearBtn.hide()
                fragment.binding.searchIcon.setImageResource(R.drawable.room_game_search_32_ic_hint)
            } else {
                fragment.binding.clearBtn.show()
                fragment.binding.searchIcon.setImageResource(R.drawable.room_game_search_32_ic)
            }
        }
    }
}
