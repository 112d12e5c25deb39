/*
 * Shows the gift red packet templates as a single-selection vertical list and sends a red packet
 * to the room owner using the selected template. Each template list from the shared view model is
 * submitted with its first entry preselected. Taps move the selection by flipping isSelected on
 * the listed items and refreshing only the rows that changed. The send button reads
 * selectedTemplate, isSending blocks further sends once a request is made, and send results are
 * passed to handleSendResult.
 */
package com.lanlatix.alrivio.game.redpacket.fragment

import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.util.click as setThrottleClick
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.alrivio.game.R
import app.game.binding.GiftGroupBinding as FragmentGiftRedPacketBinding
import com.lanlatix.alrivio.game.redpacket.viewbinder.GiftGroupListener
import com.lanlatix.alrivio.game.redpacket.viewbinder.GiftGroupViewBinder
import com.lanlatix.alrivio.module.level.LevelModule
import com.lanlatix.alrivio.module.room.RoomModule
import com.lanlatix.alrivio.module.wallet.WalletModule
import com.lanlatix.alrivio.module.wallet.data.Currency
import com.lanlatix.alrivio.commonui.widget.data.CommonThemeColor
import decoration.SpacingItemDecoration2
import diff.ListItemFactory
import diff.DiffCallback as ListItem
import app.redpacket2.RedPacketGiftTemplate
import unitconvert.UnitConverter

class GiftRedPacketFragment : BaseRedPacketFragment(R.layout.fragment_gift_red_packet) {
    /**
     * Mirrors whichever listed template has isSelected set; it is null until a non-empty list
     * arrives, and sendRedPacket does nothing while it is null.
     */
    private var selectedTemplate: RedPacketGiftTemplate? = null

    private val binding by viewBinding(FragmentGiftRedPacketBinding::bind)

    private val listAdapter: MultiTypeListAdapter<ListItem> by lazy {
        MultiTypeListAdapter(ListItemFactory())
    }

    override val coinView: TextView
        get() = binding.tvCoin

    override fun initViews() {
        listAdapter.register(RedPacketGiftTemplate::class.java, GiftGroupViewBinder(object : GiftGroupListener {
            override fun onGiftGroupClick(template: RedPacketGiftTemplate) {
                // Deselect the previously selected template and select the clicked one.
                val changedIndices = ArrayList<Int>()
                // Items are changed in place, so the list diff cannot see the change, and rows are
                // refreshed by index below. Example: with A selected, tapping B clears A at index
                // 0 and sets B at index 1, and both rows are notified. Tapping the item that is
                // already selected falls to the second branch, which marks it again and refreshes
                // it.
                listAdapter.currentList.forEachIndexed { index, item ->
                    if (item is RedPacketGiftTemplate) {
                        if (item != template && item.isSelected) {
                            item.isSelected = false
                            changedIndices.add(index)
                        } else if (item.templateId == template.templateId) {
                            selectedTemplate = template
                            item.isSelected = true
                            changedIndices.add(index)
                        }
                    }
                }
                changedIndices.forEach {
                    listAdapter.notifyItemChanged(it)
                }
            }
        }))
        binding.giftGroupRv.setAdapter(listAdapter)
        binding.giftGroupRv.setLayoutManager(LinearLayoutManager(context))
        // Adds a gap between rows, scaled from 8 by UnitConverter.
        binding.giftGroupRv.addItemDecoration(SpacingItemDecoration2(UnitConverter.scaleIntToInt(8)))
        binding.tvRecharge.setThrottleClick {
            WalletModule.showExchangeDialog(requireActivity().supportFragmentManager, CommonThemeColor.WHITE, Currency.Coin, null)
        }
        binding.ivSendBtn.setThrottleClick {
            sendRedPacket()
        }
    }

    private fun sendRedPacket() {
        // Each guard returns silently: while a level display is showing, while a send is pending,
        // with no selection, or when the room has no owner uid.
        if (LevelModule.isLevelShowing()) {
            return
        }
        if (isSending) {
            return
        }
        if (selectedTemplate == null) {
            return
        }
        val toUid = RoomModule.getOwnerUid() ?: return
        // Set before the request so that later taps are ignored while it is pending; it is not
        // cleared in this class.
        isSending = true
        redPacketViewModel.sendRedPacket2(
            toUid,
            1,
            selectedTemplate?.totalCoinValue ?: 0,
            selectedTemplate?.templateId
        )
    }

    override fun observeViewModel() {
        super.observeViewModel()

        redPacketViewModel.getRedPacketGiftTemplate().observe(viewLifecycleOwner) {
            if (it.isNotEmpty()) {
                // The flag is set on the item before submission so the binder draws it as
                // selected. Every new emission resets the selection to the first template,
                // dropping an earlier tap.
                it.first().isSelected = true
                selectedTemplate = it.first()
            }
            listAdapter.submitItems(it)
        }

        redPacketViewModel.sendResult.observeEvent(viewLifecycleOwner) {
            handleSendResult(it)
        }
    }

}
