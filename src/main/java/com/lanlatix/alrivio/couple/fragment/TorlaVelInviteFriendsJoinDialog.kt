/*
 * Shows a dialog anchored to the bottom of the screen that lists the user's friends, filters them
 * locally by search text, and sends a wedding invitation proposal to a chosen friend. loadData
 * observes the friend list, caches it in friendsList and renders it. Searching and clearing
 * rebuild rows from that cache rather than fetching again. Every empty result is shown as one
 * InviteJoinErrorEmptyItem. The dialog passes itself to ProposeInviteAdapter as the
 * InviteProposeCallback, and inviteFriendJoinPropose posts the request and marks matching rows
 * invited in place on success.
 */
package com.lanlatix.alrivio.couple.fragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ScreenUtils
import keyboard.KeyboardHelper
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.alrivio.couple.R
import com.lanlatix.alrivio.couple.adapter.EmptyPlaceholderAdapter
import com.lanlatix.alrivio.couple.adapter.ProposeInviteAdapter
import com.lanlatix.alrivio.couple.adapter.TextItemAdapter
import couple.binding.DialogInviteUserBinding
import com.lanlatix.alrivio.couple.viewmodel.CoupleViewModel
import com.lanlatix.alrivio.couple.viewmodel.CoupleViewModelFactory
import com.lanlatix.alrivio.module.message.data.CPMessageSubType
import com.lanlatix.alrivio.module.follow.FollowModule
import decoration.SpacingItemDecoration2
import diff.DiffCallback
import diff.ListItemFactory
import com.lanlatix.alrivio.profile.data.UserInfo as FriendInfo
import app.profile.action.InviteProposeCallback
import app.torlavel.InviteJoinErrorEmptyItem
import app.torlavel.InviteJoinItem
import app.torlavel.InviteJoinNoMoreItem
import app.backpack.CpProposalImRequest
import com.lanlatix.frame.base.Resource
import app.toast2.toastResult

class TorlaVelInviteFriendsJoinDialog : BaseDialogFragment(R.layout.dialog_invite_user),
    InviteProposeCallback {
    /**
     * Internal so that SearchTextWatcher can reach the views from outside this class.
     */
    internal val binding by viewBinding { DialogInviteUserBinding.bind(it) }

    private val followViewModel by lazy { FollowModule.getFollowViewModel(this) }
    /**
     * Scoped to the host activity, so the same ViewModel instance is shared with anything else
     * using that activity as owner.
     */
    private val coupleViewModel by viewModels<CoupleViewModel> (
        ownerProducer = { requireActivity() },
        factoryProducer = { CoupleViewModelFactory() },
    )

    private val listAdapter: MultiTypeListAdapter<DiffCallback> by lazy {
        MultiTypeListAdapter<DiffCallback>(ListItemFactory())
    }


    /**
     * Holds the last successful friend list and is the only source for search results and for the
     * reset action.
     */
    private val friendsList = mutableListOf<FriendInfo>()
    private var isSearching = false
    var userUid = 0L

    override fun initViews() {
        super.initViews()

        // Each item class is bound to its own adapter, so rows must be registered before setItems
        // is called. This dialog is the invite callback for friend rows.
        listAdapter.register(InviteJoinItem::class.java, ProposeInviteAdapter( this))
        listAdapter.register(InviteJoinErrorEmptyItem::class.java, EmptyPlaceholderAdapter())
        listAdapter.register(InviteJoinNoMoreItem::class.java, TextItemAdapter())

        val lm = LinearLayoutManager(requireContext())
        binding.j.layoutManager = lm
        binding.j.adapter = listAdapter
        binding.j.addItemDecoration(SpacingItemDecoration2(ScreenUtils.dp(8F)))

        binding.g.setOnClickListener {
            dismiss()
        }
        binding.h.addTextChangedListener(SearchTextWatcher(this))
        // Only the IME search action runs onSearchClick, and it returns false there. Every other
        // action returns true, which reports it as handled.
        binding.h.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    onSearchClick()
                    return false
                }
                return true
            }
        })

        // Clearing the text makes SearchTextWatcher switch to its empty state, and the full list
        // is rebuilt from the cache with no new request.
        binding.b.setOnClickListener{
            binding.h.text?.clear()
            val allItems = friendsList.map { InviteJoinItem(it) }
            updateList(allItems)
        }

        binding.c.setOnClickListener{
            onSearchClick()
        }
    }

    private fun onSearchClick() {
        val input = binding.h.text.toString()


        // An empty query returns here, so the list is never filtered down by empty text.
        if (isSearching || input.isEmpty()) return
        isSearching = true

        // Match by nickname or by good id
        val matched = friendsList.filter { friend ->
            friend.name.contains(input) || friend.goodIdInfo?.goodId?.toString()
                ?.contains(input) == true
        }.map { InviteJoinItem(it) }
        updateList(matched)
        isSearching = false
        // Focus is dropped and the keyboard is closed so the results are visible.
        binding.h.clearFocus()
        KeyboardHelper.hideKeyboard(binding.h)
    }

    private fun updateList(list: List<InviteJoinItem>) {
        // A search with no match shows the placeholder row instead of a blank list.
        if (list.isEmpty()) {
            listAdapter.setItems(listOf(InviteJoinErrorEmptyItem()))
        } else {
            listAdapter.setItems(list)
        }
    }

    override fun loadData() {
        super.loadData()
        // If followViewModel is null, nothing is observed and the list stays empty. The observer
        // is tied to the view lifecycle.
        followViewModel?.getFriendList()?.observe(viewLifecycleOwner){

            isSearching = false
            if (it is Resource.Success) {
                // Clearing before adding means that a repeated emission replaces the cache instead
                // of appending to it.
                friendsList.clear()
                friendsList.addAll(it.data)
                val list = friendsList.map { friend ->
                    InviteJoinItem(friend)
                }
                updateList(list)
            } else {
                // Any Resource other than Success replaces the list with the placeholder.
                listAdapter.setItems(listOf(InviteJoinErrorEmptyItem()))
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)

        val screenHeight = ScreenUtils.screenHeight()
        // For example, a 2000 px screen gives a 1100 px high window.
        val targetHeight = (screenHeight * 0.55f).toInt()

        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, targetHeight)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val params = window.attributes
        params.gravity = Gravity.BOTTOM
        params.dimAmount = 0.7f
        window.attributes = params
    }

    override fun inviteFriendJoinPropose(uid: Long) {
        // The request pairs the chosen uid with the wedding-invitation message subtype value.
        val liveData = coupleViewModel.cpProposalIm(CpProposalImRequest(uid, CPMessageSubType.WEDDING_INVITATION.value))
        liveData.observe(viewLifecycleOwner) { result ->
            result.toastResult()
            if (result is Resource.Success) {
                val adapter = listAdapter
                val changedIndices = mutableListOf<Int>()

                // Rows are mutated in place rather than replaced with a new list, so each changed
                // index is notified explicitly to rebind. Every row with that uid is marked, and
                // placeholder rows are skipped.
                adapter.currentList.forEachIndexed { index, item ->
                    when (item) {
                        is InviteJoinItem -> if (item.userInfo.uid == uid) {
                            item.invited = true
                            changedIndices.add(index)
                        }
                    }
                }
                changedIndices.forEach {
                    adapter.notifyItemChanged(it)
                }
            }
        }
    }
}
