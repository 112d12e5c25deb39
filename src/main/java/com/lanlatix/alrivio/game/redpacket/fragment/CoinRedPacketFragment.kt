/*
 * Lets the user pick a coin amount and a number of people for a red packet, pick a cover, and send
 * it. loadData builds a three-column grid of title rows and option cells, preselecting the first
 * coin and people option and storing their values in selectedCoin and grabNum. Option clicks
 * change those fields and the selection flags, and sendRedPacket reads the fields. showWealth and
 * the result launcher registered in initViews switch between the default and custom cover layouts.
 * The launcher is unregistered in onDestroyView.
 */
package com.lanlatix.alrivio.game.redpacket.fragment

import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.util.click as clickWithDelay
import com.lanlatix.alrivio.commonui.ext.gone
import com.lanlatix.alrivio.commonui.ext.visible
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.alrivio.game.R
import app.game.binding.CoinCoverBinding as FragmentCoinRedPacketBinding
import com.lanlatix.alrivio.game.redpacket.RedPacketSelectContract
import com.lanlatix.alrivio.game.redpacket.data.RedPacketCoverItemData
import com.lanlatix.alrivio.game.redpacket.viewbinder.RedPacketOptionListener
import com.lanlatix.alrivio.game.redpacket.viewbinder.RedPacketOptionViewBinder
import com.lanlatix.alrivio.game.redpacket.viewbinder.RedPacketTextViewBinder
import com.lanlatix.alrivio.module.level.LevelModule
import com.lanlatix.alrivio.module.room.RoomModule
import com.lanlatix.alrivio.module.wallet.WalletModule
import com.lanlatix.alrivio.module.wallet.data.Currency
import com.lanlatix.alrivio.commonui.widget.data.CommonThemeColor
import com.lanlatix.alrivio.module.wealthlevel.WealthLevelModule

import app.redpacket.CoinOption
import app.redpacket.PeopleOption
import app.redpacket.RedPacketConfigTitle
import app.redpacket.GameSkin as SelectableOption

import diff.DiffCallback as ListItem
import diff.ListItemFactory

import com.lanlatix.frame.base.Resource

import app.view.ResourceUtils

class CoinRedPacketFragment : BaseRedPacketFragment(R.layout.fragment_coin_red_packet) {

    private val binding by viewBinding(FragmentCoinRedPacketBinding::bind)
    private val listAdapter by lazy { MultiTypeListAdapter<ListItem>(ListItemFactory()) }

    /**
     * Zero means no value chosen for selectedCoin and grabNum, and sendRedPacket refuses to send
     * while either is zero; loadData's first item or an option click sets them.
     */
    private var selectedCoin = 0
    private var grabNum = 0
    private var launcher: ActivityResultLauncher<Unit>? = null

    override val coinView: TextView
        get() = binding.tvCoin

    override fun initViews() {
        listAdapter.register(
            SelectableOption::class.java,
            RedPacketOptionViewBinder(object : RedPacketOptionListener {
                override fun onOptionClick(option: SelectableOption) {
                    // Select the clicked option and deselect the other options of the same kind
                    val changed = listAdapter.currentList.mapIndexedNotNull { index, item ->
                        if (item !is SelectableOption) {
                            null
                        } else {
                            // Comparing runtime classes keeps the coin group and the people group
                            // independent, so a click in one group never clears a selection in the
                            // other.
                            val sameType = option.javaClass == item.javaClass
                            if (sameType && item != option && item.isSelected) {
                                item.isSelected = false
                                index
                            } else if (item.value == option.value && sameType) {
                                item.isSelected = true
                                if (option is CoinOption) {
                                    selectedCoin = option.value.toInt()
                                } else if (option is PeopleOption) {
                                    grabNum = option.value.toInt()
                                }
                                index
                            } else {
                                null
                            }
                        }
                    }
                    changed.forEach {
                        listAdapter.notifyItemChanged(it)
                    }
                }
            })
        )
        listAdapter.register(RedPacketConfigTitle::class.java, RedPacketTextViewBinder())
        binding.coinConfigRv.apply {
            adapter = listAdapter
            // The grid has three spans per row; the lookup below decides how many each cell uses.
            layoutManager = GridLayoutManager(requireContext(), 3, RecyclerView.VERTICAL, false).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // Title rows take the whole row of three and options take one cell;
                        // getOrNull returns null for a position past the list, which gives span 1.
                        return if (listAdapter.currentList.getOrNull(position) is RedPacketConfigTitle) {
                            3
                        } else {
                            1
                        }
                    }
                }
            }
        }

        binding.tvRecharge.clickWithDelay {
            WalletModule.showExchangeDialog(requireActivity().supportFragmentManager, CommonThemeColor.WHITE, Currency.Coin, null)
        }

        binding.ivSendBtn.clickWithDelay {
            sendRedPacket()
        }

        // Registering directly on the activity's registry under a fixed key is not tied to a
        // lifecycle, which is why onDestroyView unregisters it.
        launcher =
            requireActivity().activityResultRegistry.register(
                "RedPacketSelect",
                RedPacketSelectContract()
            ) {
                // A custom cover shows its name and image, a default cover shows the default
                // layout, and any other result leaves both layouts unchanged.
                if (it.redPacketCoverItemData is RedPacketCoverItemData.CustomRedPacketCoverItemData) {
                    binding.defaultCoverLayout.gone()
                    binding.customCoverLayout.visible()
                    binding.tvCoverName.text = it.redPacketCoverItemData.goodsName
                    binding.ivCoverView.setUrl(it.redPacketCoverItemData.coverUrl)
                } else if (it.redPacketCoverItemData is RedPacketCoverItemData.DefaultRedPacketCoverItemData) {
                    binding.defaultCoverLayout.visible()
                    binding.customCoverLayout.gone()
                }
            }
    }

    override fun loadData() {
        // Each emission rebuilds the whole list; a result that is not Success submits an empty
        // list, clearing the grid.
        redPacketViewModel.getRedPacketOption(3).observe(viewLifecycleOwner) { result ->
            val items = mutableListOf<ListItem>()
            if (result is Resource.Success) {
                if (result.value.coins.isNotEmpty()) {
                    items.add(RedPacketConfigTitle(ResourceUtils.getString(R.string.game_coins)))
                    items.addAll(result.value.coins.mapIndexed { index, value ->
                        if (index == 0) {
                            // Preselecting the first value means a packet can be sent without any
                            // click; option clicks later overwrite this.
                            selectedCoin = value
                            CoinOption(value, isSelected = true)
                        } else {
                            CoinOption(value)
                        }
                    })
                }
                // Unlike coins, nums may be null, so it is checked with isNullOrEmpty and the
                // mapping falls back to an empty list.
                if (!result.value.nums.isNullOrEmpty()) {
                    items.add(RedPacketConfigTitle(ResourceUtils.getString(R.string.game_number_of_people)))
                    items.addAll(result.value.nums?.mapIndexed { index, value ->
                        if (index == 0) {
                            grabNum = value
                            PeopleOption(value, isSelected = true)
                        } else {
                            PeopleOption(value)
                        }
                    } ?: emptyList())
                }
            }
            listAdapter.submitList(items)
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        showWealth()
        redPacketViewModel.sendResult.observeEvent(viewLifecycleOwner) {
            handleSendResult(it)
        }
    }

    private fun showWealth() {
        // When the wealth module is not ready, both cover layouts are hidden and no cover click
        // handlers are attached, so the picker cannot be opened.
        if (!WealthLevelModule.isReady()) {
            binding.customCoverLayout.gone()
            binding.defaultCoverLayout.gone()
            return
        }
        redPacketViewModel.getUserCurrentRedCoverList().observe(viewLifecycleOwner) {
            // A null value hides the custom layout and shows the default one.
            if (it == null) {
                binding.defaultCoverLayout.visible()
                binding.customCoverLayout.gone()
            } else {
                binding.defaultCoverLayout.gone()
                binding.customCoverLayout.visible()
                binding.tvCoverName.text = it.goodsName
                binding.ivCoverView.setUrl(it.coverUrl)
            }
        }
        binding.customCoverLayout.clickWithDelay {
            // The safe call skips launching when no launcher has been registered.
            launcher?.launch(Unit)
        }
        binding.defaultCoverLayout.clickWithDelay {
            launcher?.launch(Unit)
        }
    }

    private fun sendRedPacket() {
        // Sending needs both values chosen, no level display showing, and no send already in
        // flight.
        if (selectedCoin == 0 || grabNum == 0 || LevelModule.isLevelShowing() || isSending) {
            return
        }
        // Without a room owner id, nothing is sent and isSending stays unchanged.
        val ownerId = RoomModule.getOwnerUid() ?: return
        // Setting isSending before the request blocks repeated taps from starting a second send.
        isSending = true
        redPacketViewModel.sendRedPacket(ownerId, selectedCoin, grabNum)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the launcher registered under the fixed key, so the fragment's result callback
        // is no longer held by the activity's registry.
        launcher?.unregister()
    }
}
