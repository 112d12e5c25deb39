/*
 * Lets the user set up and send a coin-rain red packet from two single-selection lists: a grid of
 * coin amounts and a horizontal row of rain skins, where the selection is kept in each item's
 * isSelected flag. loadData fills the coin grid from getRedPacketOption(2) and preselects the
 * first amount. It fills the skin row with a leading "no skin" entry followed by the fetched
 * skins. Picking a skin asks the store view model right away to use or stop using that good and
 * records skinId. The send button passes the chosen amount and skinId to sendRedPacket2, and the
 * send result is routed to handleSendResult.
 */
package com.lanlatix.alrivio.game.redpacket.fragment

import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.mvvm.view.viewBindings
import com.lanlatix.frame.oss.getOssService
import com.lanlatix.frame.util.click
import com.lanlatix.alrivio.commonui.ext.gone
import com.lanlatix.alrivio.commonui.ext.visible
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.alrivio.game.R
import app.game.binding.CoinConfigBinding as FragmentCoinRainRedPacketBinding
import com.lanlatix.alrivio.game.redpacket.dialog.RedPacketRainEffectDialog
import com.lanlatix.alrivio.game.redpacket.viewbinder.RedPacketOptionListener
import com.lanlatix.alrivio.game.redpacket.viewbinder.RedPacketOptionViewBinder
import com.lanlatix.alrivio.game.redpacket.viewbinder.RedPacketRainSkinViewBinder
import com.lanlatix.alrivio.game.redpacket.viewbinder.RedPacketSkinListener
import com.lanlatix.alrivio.game.redpacket.viewbinder.RedPacketTextViewBinder
import com.lanlatix.alrivio.module.level.LevelModule
import com.lanlatix.alrivio.module.room.RoomModule
import com.lanlatix.alrivio.module.store.StoreModule
import com.lanlatix.alrivio.store.data.StoreGoodType
import com.lanlatix.alrivio.module.store.data.UserGoodOpType
import com.lanlatix.alrivio.module.wallet.WalletModule
import com.lanlatix.alrivio.module.wallet.data.Currency
import com.lanlatix.alrivio.commonui.widget.data.CommonThemeColor
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.lazyFactory as lazyVM
import decoration.SpacingItemDecoration
import diff.DiffCallback
import diff.ListItemFactory
import app.log.Logger
import app.redpacket.CoinOption
import app.redpacket.RedPacketConfigTitle
import app.redpacket.GameSkin as SelectableOption
import app.redpacket2.RedPacketRainSkin

/**
 * 金币雨红包 fragment
 */
class CoinRainRedPacketFragment :
    BaseRedPacketFragment(R.layout.fragment_coin_rain_red_packet) {
    private val binding: FragmentCoinRainRedPacketBinding by viewBindings(FragmentCoinRainRedPacketBinding::bind)
    private val listAdapter: MultiTypeListAdapter<DiffCallback> by lazy {
        MultiTypeListAdapter<DiffCallback>(ListItemFactory())
    }
    private val skinAdapter: MultiTypeListAdapter<DiffCallback> by lazy {
        MultiTypeListAdapter<DiffCallback>(ListItemFactory())
    }
    /**
     * Nullable, so every store request below is skipped when it is null.
     */
    private val storeViewModel by lazyVM { StoreModule.getStoreViewModel(requireActivity()) }
    /**
     * Zero means no amount is chosen, and sendRedPacket refuses to send in that state; it is set
     * by loadData and by option clicks.
     */
    private var selectedCoin: Int = 0
    /**
     * Zero means no skin; this is the id sent with the packet and the one released when "no skin"
     * is picked.
     */
    private var skinId = 0L

    /**
     * For the "no skin" entry (id 0), NO_USE is sent for the previously recorded skinId, so the
     * old skin is the one switched off; otherwise USE is sent for the new skin. skinId is
     * overwritten only after the request, which is what lets the NO_USE branch still see the old
     * id. The results are only logged.
     */
    private fun selectSkin(skin: RedPacketRainSkin) {
        if (skin.skinId == 0L) {
            // 不使用皮肤
            storeViewModel?.applyUserGoodOp(
                skinId,
                UserGoodOpType.NO_USE,
                skin.goodsType
            )?.observe(viewLifecycleOwner) {
                Logger.logInfo("tag_red_packet", "CoinRainRedPacketFragment resetSkin, rlt: $it")
            }
        } else {
            // 使用皮肤
            storeViewModel?.applyUserGoodOp(
                skin.skinId,
                UserGoodOpType.USE,
                skin.goodsType
            )?.observe(viewLifecycleOwner) {
                Logger.logInfo("tag_red_packet", "CoinRainRedPacketFragment useSkin, rlt: $it")
            }
        }
        skinId = skin.skinId
    }

    private fun sendRedPacket() {
        // Returns silently while a level display is showing, while a send is in flight, or when no
        // amount is chosen; it also returns when the room owner uid is null.
        if (LevelModule.isLevelShowing() || isSending || selectedCoin == 0) return
        val ownerId = RoomModule.getOwnerUid() ?: return
        // Set before the call so repeated taps cannot send twice; the type value 2 is the same one
        // used when loading the options.
        isSending = true
        redPacketViewModel.sendRedPacket2(ownerId, 2, selectedCoin, null, skinId)
    }

    override fun initViews() {
        listAdapter.register(
            SelectableOption::class.java,
            RedPacketOptionViewBinder(object : RedPacketOptionListener {
                // Walks every row, handling only options of the clicked option's class: another
                // selected one is cleared, and one with the clicked value is selected and becomes
                // selectedCoin. Rows are changed in place and redrawn by position. Example: rows
                // [title, 10 selected, 50, 100]; clicking 50 clears index 1, selects index 2, sets
                // selectedCoin to 50, and refreshes positions 1 and 2.
                override fun onOptionClick(option: SelectableOption) {
                    val affectedPositions = mutableListOf<Int>()
                    listAdapter.currentList.forEachIndexed { index, item ->
                        if (item is SelectableOption) {
                            val isSameType = item.javaClass == option.javaClass
                            when {
                                // 如果是同类型的选项，取消其他选项
                                isSameType && item != option && item.isSelected -> {
                                    item.isSelected = false
                                    affectedPositions.add(index)
                                }
                                // 选中与点击项数值相同的同类型选项
                                item.value == option.value && isSameType -> {
                                    item.isSelected = true
                                    selectedCoin = item.value
                                    affectedPositions.add(index)
                                }
                            }
                        }
                    }
                    affectedPositions.forEach { listAdapter.notifyItemChanged(it) }
                }
            })
        )
        listAdapter.register(
            RedPacketConfigTitle::class.java,
            RedPacketTextViewBinder()
        )

        skinAdapter.register(
            RedPacketRainSkin::class.java,
            RedPacketRainSkinViewBinder(this, object : RedPacketSkinListener {
                // Same pattern keyed by skinId: the previously selected skin is cleared, and
                // selectSkin runs when the row with the clicked id is reached.
                override fun onSkinClick(skin: RedPacketRainSkin) {
                    val affectedPositions = mutableListOf<Int>()
                    skinAdapter.currentList.forEachIndexed { index, item ->
                        if (item is RedPacketRainSkin) {
                            when {
                                item != skin && item.isSelected -> {
                                    item.isSelected = false
                                    affectedPositions.add(index)
                                }

                                item.skinId == skin.skinId -> {
                                    item.isSelected = true
                                    selectSkin(skin)
                                    affectedPositions.add(index)
                                }
                            }
                        }
                    }
                    affectedPositions.forEach { skinAdapter.notifyItemChanged(it) }
                }
            })
        )

        binding.coinConfigRv.apply {
            adapter = listAdapter
            // Three columns, so coin options sit three per row.
            layoutManager = GridLayoutManager(requireActivity(), 3, GridLayoutManager.VERTICAL, false).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // Titles span all three columns to get a row of their own; coins and
                        // out-of-range positions take one cell.
                        return when (listAdapter.currentList.getOrNull(position)) {
                            is RedPacketConfigTitle -> 3
                            else -> 1
                        }
                    }
                }
            }
        }
        binding.rvSkin.apply {
            adapter = skinAdapter
            layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false)
            val spacingItemDecoration = SpacingItemDecoration(10f, 0f, 0f)
            addItemDecoration(spacingItemDecoration)
            setHasFixedSize(true)
        }
        // Opens the coin exchange dialog so the user can top up before sending.
        binding.tvRecharge.click { WalletModule.showExchangeDialog(requireActivity().supportFragmentManager, CommonThemeColor.WHITE, Currency.Coin, null)  }
        binding.ivSendBtn.click { sendRedPacket() }

        // Shows the default rain preview video in a child dialog, with the URL passed under the
        // "extra_preview_video_url" key.
        binding.tvView.click {
            val fragmentManager = childFragmentManager
            val bundle = Bundle()
            bundle.putString(
                "extra_preview_video_url",
                getOssService().getUrl("/valnoTo/lucky_bag_rain_default_preview.mp4")
            )
            // Reflective creation needs the dialog to keep a public no-argument constructor.
            val dialog = RedPacketRainEffectDialog::class.java.newInstance()
                .apply { arguments = bundle }
            dialog.show(fragmentManager)
        }
    }

    override fun loadData() {
        redPacketViewModel
            .getRedPacketRainSkinList()
            .observe(viewLifecycleOwner) { skins ->
                if (skins.isNotEmpty()) {
                    binding.defaultCoverLayout.gone()
                    binding.rvSkin.visible()

                    val list = arrayListOf<RedPacketRainSkin>()
                    // The synthetic "no skin" entry (id 0) is marked selected only when none of
                    // the fetched skins is, so a user with no active skin sees it highlighted.
                    val hasCurrentSkin = skins.any { it.isSelected }
                    list.add(RedPacketRainSkin(skinId = 0,
                        goodsType = StoreGoodType.RED_PACKET_RAIN_SKIN.type, previewUrl = "", validPeriod = 0, countDownUrl = "",
                        fallingImageUrl = "", previewVideoUrl = getOssService().getUrl("/valnoTo/lucky_bag_rain_default_preview.mp4"), isSelected = !hasCurrentSkin))
                    list.addAll(skins)
                    // Takes the first selected entry, e.g. fetched skin 7 selected gives 7, and
                    // none selected gives the synthetic 0.
                    skinId = list.firstOrNull { it.isSelected }?.skinId ?: 0L
                    skinAdapter.submitItems(list)
                } else {
                    binding.defaultCoverLayout.visible()
                    binding.rvSkin.gone()
                }
            }
        redPacketViewModel
            .getRedPacketOption(2)
            .observe(viewLifecycleOwner) { res ->
                val list = arrayListOf<DiffCallback>()
                if (res is Resource.Success) {
                    val data = res.data
                    val coins = data.coins
                    if (coins.isNotEmpty()) {
                        list.add(RedPacketConfigTitle(getString(R.string.game_gold_quantity)))
                        // The first amount is preselected and stored. Example: coins [10, 50, 100]
                        // gives a title row, then 10 selected, 50 and 100, with selectedCoin set
                        // to 10.
                        list.addAll(coins.mapIndexed { index, coin ->
                            if (index == 0) {
                                selectedCoin = coin
                                CoinOption(coin, isSelected = true)
                            } else {
                                CoinOption(coin)
                            }
                        })
                    }
                }
                listAdapter.submitItems(list)
            }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // The send result is consumed as a one-time event and handed to the shared
        // handleSendResult.
        redPacketViewModel
            .sendResult
            .observeEvent(viewLifecycleOwner) {
                handleSendResult(it)
            }
    }

    /**
     * Supplies the balance TextView that the base fragment expects.
     */
    override val coinView: TextView get() = binding.tvCoin
}
