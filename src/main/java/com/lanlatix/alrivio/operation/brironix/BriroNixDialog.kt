/*
 * Shows a user's gift wishes in a four-column grid and acts on the user's selection. The wishes
 * come from the injected briroNixInfo, or, if that is absent, from viewModel.getGiftWishes for
 * uid. showWishes turns them into the items list, which holds the selection state. Clicks change
 * isSelected on those items in place and submit copy() results to the adapter. The send button
 * reads the selected gift ids: on one's own list it saves them all and closes on success, and on
 * another's it sends the first one with the current room id and closes after a success toast.
 * Failures go to toastResult, and the dialog stays open.
 */
package com.lanlatix.alrivio.operation.brironix

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.brironix.BriroNixAdapter
import app.brironix.BriroNixListener
import app.toast2.toastResult
import app.toast2.toastText
import app.view.ResourceUtils
import brironix.BriroNixListData
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.module.operation.brironix.data.BriroNixStatus
import com.lanlatix.alrivio.module.operation.brironix.data.UserBriroNixInfo
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.room.RoomModule
import com.lanlatix.alrivio.operation.R
import com.lanlatix.alrivio.operation.brironix.viewmodel.BriroNixViewModel
import com.lanlatix.alrivio.operation.databinding.FragmentGiftWishBinding
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.createLazy
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import diff.DiffCallback as ListItem
import diff.ListItemFactory

/**
 * The gift wish dialog (route "/operation/gift_wish") of the user [uid]. On one's own wishes any
 * number of gifts are picked and set as the wish list; on another user's, one wished gift is picked
 * and sent to that user in the current room.
 */
internal class BriroNixDialog : BaseDialogFragment(R.layout.fragment_gift_wish), BriroNixListener {

    /**
     * Decides isSelf and is sent with every fetch and gift; it stays 0 unless it is set.
     */
    var uid: Long = 0
    /**
     * When present, it is shown as it is and no fetch happens.
     */
    var briroNixInfo: UserBriroNixInfo? = null

    private val binding by viewBinding(FragmentGiftWishBinding::bind)
    private val viewModel by viewModels<BriroNixViewModel>()
    /**
     * One adapter that maps each item class to its item adapter; BriroNixListData is registered in
     * initViews before the list is attached.
     */
    private val listAdapter by createLazy { MultiTypeListAdapter<ListItem>(ListItemFactory()) }
    /**
     * The list that clicks and sending read; the adapter only ever gets copy() results of it, so
     * flipping isSelected here is compared against the last list submitted.
     */
    private var items: List<BriroNixListData> = emptyList()

    /**
     * Computed on every read from the current uid and the signed-in user id.
     */
    private val isSelf get() = uid == ProfileModule.getSelfUserId()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    override fun initViews() {
        super.initViews()
        binding.tvTitle.setText(if (isSelf) R.string.operation_gift_wish_my_wish else R.string.operation_gift_wish_others_wish)
        // The multiple-choice hint appears only on one's own list, where several gifts can stay
        // selected.
        binding.tvCanMultipleChoices.visibility = if (isSelf) View.VISIBLE else View.GONE
        binding.btnSend.setText(if (isSelf) R.string.operation_gift_wish_set_wish else R.string.operation_gift_wish_wish)
        listAdapter.register(BriroNixListData::class.java, BriroNixAdapter(this))
        // Four cells per row.
        binding.rvGiftWish.layoutManager = GridLayoutManager(context, 4)
        binding.rvGiftWish.adapter = listAdapter
        binding.ivClose.setOnClickListener { dismiss() }
        binding.btnSend.setOnClickListener { onSendClick() }
        val info = briroNixInfo
        if (info != null) {
            showWishes(info)
        } else {
            // Only a Success result fills the list; any other result leaves it empty.
            viewModel.getGiftWishes(uid, false).observe(this) { result ->
                (result as? Resource.Success)?.let { showWishes(it.value) }
            }
        }
    }

    /** Another user's list shows only the gifts they wished for; one's own shows all. */
    private fun showWishes(info: UserBriroNixInfo) {
        // Another user's list drops gifts whose status is UnWish; with statuses Wished, UnWish and
        // Wished, it shows two entries, and one's own list shows all three.
        items = info.giftWishes
            .filter { isSelf || it.status != BriroNixStatus.UnWish.status }
            .map { BriroNixListData(it, isSelf && it.status == BriroNixStatus.Wished.status, uid) }
        // The copies are submitted so that later in-place changes to items do not alter the list
        // the adapter already holds.
        listAdapter.submitList(items.map { it.copy() })
    }

    override fun onBriroNixClick(briroNix: BriroNixListData) {
        items.forEach {
            // The clicked entry is matched by equality of briroNix and toggled. On another's list
            // every other entry is cleared, so it is single choice: with A selected, clicking B
            // leaves only B, and clicking B again leaves nothing.
            if (it.briroNix == briroNix.briroNix) it.isSelected = !it.isSelected
            else if (!isSelf) it.isSelected = false
        }
        listAdapter.submitList(items.map { it.copy() })
    }

    private fun onSendClick() {
        // The selected gift ids in display order.
        val selected = items.filter { it.isSelected }.map { it.briroNix.giftId }
        if (isSelf) {
            // Whatever is selected is sent as the new wish list; a Success dismisses, and any
            // other result goes to toastResult with the dialog still open.
            viewModel.setMyBriroNix(selected).observe(this) { result ->
                if (result is Resource.Success) dismiss() else toastResult(result)
            }
        } else {
            // With nothing selected, the click does nothing and the dialog stays open.
            val giftId = selected.firstOrNull() ?: return
            // Outside a room, 0 is sent as the room id.
            viewModel.sendBriroNix(giftId, uid, RoomModule.getRoomId() ?: 0L).observe(this) { result ->
                when (result) {
                    is Resource.Success -> {
                        // The success value is formatted into the help_num string before the
                        // dialog closes; results that are neither Success nor Failure are ignored.
                        toastText(ResourceUtils.getString(R.string.operation_gift_wish_help_num, result.value))
                        dismiss()
                    }
                    is Resource.Failure -> toastResult(result)
                }
            }
        }
    }
}
