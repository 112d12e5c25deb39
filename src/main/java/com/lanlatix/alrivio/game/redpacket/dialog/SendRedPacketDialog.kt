/*
 * Builds a bottom-sheet dialog with three tabs, gift, coin rain and coin, each showing its own
 * page fragment. The tab strip and the pager are linked by TabLayoutMediator, and both start on
 * the tab stored in RedPacketLocalService.lastRedPacketTab. Selecting a tab restyles it, saves its
 * index back to that store, and swaps the strip background through a page callback. That callback
 * also clears the stored "show first" flags that drive each tab's "new" badge. The wallet balance
 * loads when the dialog opens, and the dialog closes on any send result from the activity-scoped
 * RedPacketViewModel.
 */
package com.lanlatix.alrivio.game.redpacket.dialog

import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2
import com.lanlatix.frame.base.fastLazy
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.frame.util.click
import com.lanlatix.alrivio.commonui.BaseFragment
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.setVisibleIf
import com.lanlatix.alrivio.commonui.recycleview.adapter.BaseFragmentPagerAdapter
import com.lanlatix.alrivio.commonui.widget.BottomDialogFragment
import com.lanlatix.alrivio.game.R
import app.game.binding.RedPacketPageBinding as DialogSendRedPacketBinding
import com.lanlatix.alrivio.game.databinding.ItemRedPacketTypeBinding
import com.lanlatix.alrivio.game.datasource.local.RedPacketLocalService
import com.lanlatix.alrivio.game.redpacket.fragment.CoinRainRedPacketFragment
import com.lanlatix.alrivio.game.redpacket.fragment.CoinRedPacketFragment
import com.lanlatix.alrivio.game.redpacket.fragment.GiftRedPacketFragment
import com.lanlatix.alrivio.game.redpacket.viewmodel.RedPacketViewModel
import com.lanlatix.alrivio.game.viewmodel.GameViewModelFactory
import com.lanlatix.alrivio.module.room.RoomModule
import com.lanlatix.alrivio.module.wallet.WalletModule
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.view.ResourceUtils
import unitconvert.UnitConverter
import wallet.BalanceProvider

class SendRedPacketDialog: BottomDialogFragment(R.layout.dialog_send_red_packet) {

    override val fgTag: String = "SendRedPacketDialog"

    override val height: Int = UnitConverter.scaleIntToInt(530)

    internal val binding: DialogSendRedPacketBinding by viewBinding(DialogSendRedPacketBinding::bind)

    /**
     * Resolved once, from the owner uid; a null uid becomes 0, which is then passed to the history
     * screen as the room id.
     */
    private val roomId: Long by fastLazy { RoomModule.getOwnerUid() ?: 0 }
    private val redPacketPageAdapter: RedPacketPageAdapter by fastLazy { RedPacketPageAdapter() }
    /**
     * Nullable; when no wallet view model is returned, loadData does nothing.
     */
    private val walletViewModel: BalanceProvider? by fastLazy { WalletModule.getWalletViewModel(requireActivity()) }

    /**
     * Scoped to the activity, so the page fragments can share this instance and the send result
     * they trigger reaches this dialog.
     */
    private val redPacketViewModel: RedPacketViewModel by activityViewModels {
        GameViewModelFactory()
    }
    /**
     * The custom view is inflated only the first time and rebound on every call. A null name keeps
     * the current title, which is why the select listeners can omit it. When index is null, the
     * tab's own position picks the badge rule. A selected tab is larger and always hides its
     * badge. An unselected tab shows the badge only while the matching flag is still set.
     */
    private fun updateTabView(tab: TabLayout.Tab?, select: Boolean, name: String? = null, index: Int? = null) {
        if (tab?.customView == null) {
            tab?.setCustomView(R.layout.item_red_packet_type)
        }
        tab?.customView?.let {
            val itemBinder = ItemRedPacketTypeBinding.bind(it)
            name?.let {
                itemBinder.tvTitle.text = it
            }
            if (select) {
                itemBinder.tvTitle.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FF651300))
                itemBinder.tvTitle.textSize = 17f
                itemBinder.ivNew.hide()
            } else {
                itemBinder.tvTitle.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_B28B2F2F))
                itemBinder.tvTitle.textSize = 15f
                // An explicit index is needed from the mediator, because it configures each tab
                // before adding it to the layout, so tab.position is not yet valid then.
                when (index ?: tab.position) {
                    TAB_INDEX_GIFT -> itemBinder.ivNew.setVisibleIf(RedPacketLocalService.showGiftTabFirst)
                    TAB_INDEX_COIN_RAIN -> itemBinder.ivNew.setVisibleIf(RedPacketLocalService.showCoinRainTabFirst)
                    TAB_INDEX_COIN -> itemBinder.ivNew.hide()
                }
            }
        }
    }

    override fun initViews() {
        super.initViews()
        val isTablet= ScreenUtils.isTablet()
        with(binding) {
            tvRecord.click {
                activity?.run {
                    Router.navigate(this, "/game/red_packet_history").withExtra("extra_room_id", roomId).start()
                }
            }
            ivHelp.click {
                // Created through reflection with no arguments, and shown on the child fragment
                // manager so it belongs to this dialog.
                val dialog = RedPacketRuleDialog::class.java.newInstance() as BaseDialogFragment
                dialog.arguments = null
                dialog.show(childFragmentManager)
            }

            redPacketViewPage.adapter = redPacketPageAdapter
            // Initial styling marks only the stored last tab as selected. Titles come from the
            // adapter, and the real position is passed so badges resolve correctly.
            TabLayoutMediator(commonTabLayout, redPacketViewPage) { tab, position ->
                updateTabView(tab, position == RedPacketLocalService.lastRedPacketTab, redPacketPageAdapter.getPageTitle(position), position)
            }.attach()

            commonTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabReselected(p0: TabLayout.Tab?) = Unit

                override fun onTabSelected(tab: TabLayout.Tab?) {
                    updateTabView(tab, true)
                    // Persists the choice for the next opening; if the tab is null, the coin tab
                    // index is stored.
                    RedPacketLocalService.lastRedPacketTab = tab?.position ?: TAB_INDEX_COIN
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    updateTabView(tab, false)
                }

            })
            // Swiping is disabled, so pages change only by tapping tabs, which keeps the tab
            // listener and page callback in step.
            redPacketViewPage.isUserInputEnabled = false
            redPacketViewPage.registerOnPageChangeCallback(TabBackgroundCallback(isTablet, this@SendRedPacketDialog))
            // Runs after the listener and callback are registered, jumping without animation so
            // the restored page is styled like a user selection.
            redPacketViewPage.setCurrentItem(RedPacketLocalService.lastRedPacketTab, false)
        }
    }

    override fun loadData() {
        walletViewModel?.load()
    }

    override fun observeViewModel() {
        // Any send result emitted while it is open closes the dialog, whatever its content.
        redPacketViewModel.sendResult.observeEvent(viewLifecycleOwner) {
            dismiss()
        }
    }

    /**
     * Its page count and positions must stay in line with the TAB_INDEX constants, which
     * updateTabView, the callback and the stored tab index all rely on.
     */
    inner class RedPacketPageAdapter : BaseFragmentPagerAdapter(this@SendRedPacketDialog) {

        override fun getPageTitle(position: Int): String {
            // Any position outside the three constants falls back to the coin title.
            return when (position) {
                TAB_INDEX_GIFT -> ResourceUtils.getString(
                    com.lanlatix.alrivio.R.string.commonui_gift
                )
                TAB_INDEX_COIN_RAIN -> ResourceUtils.getString(R.string.game_coins_rain)
                TAB_INDEX_COIN -> ResourceUtils.getString(R.string.game_coins)
                else -> ResourceUtils.getString(R.string.game_coins)
            }
        }

        override fun createFragment(position: Int): BaseFragment {
            // Unknown positions get a coin page, matching the title fallback.
            return when (position) {
                TAB_INDEX_GIFT -> GiftRedPacketFragment()
                TAB_INDEX_COIN_RAIN -> CoinRainRedPacketFragment()
                TAB_INDEX_COIN -> CoinRedPacketFragment()
                else -> CoinRedPacketFragment()
            }
        }

        override fun getItemCount(): Int {
            return 3
        }
    }

    // Swaps the tab strip background to match the selected page; gift and coin backgrounds are mirrored by the flag.
    class TabBackgroundCallback(
        private val isTablet: Boolean,
        private val dialog: SendRedPacketDialog

    ) : ViewPager2.OnPageChangeCallback() {
        /**
         * Selecting coin rain clears its badge flag on every device. The gift flag is cleared on
         * the gift page on phones, but on the coin page on tablets.
         */
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            when (position) {
                TAB_INDEX_GIFT -> {
                    if (isTablet) {
                        dialog.binding.commonTabLayout.background = ResourceUtils.getDrawable(
                            R.drawable.tablayout_coin_bg
                        )
                    } else {
                        RedPacketLocalService.showGiftTabFirst = false
                        dialog.binding.commonTabLayout.background = ResourceUtils.getDrawable(
                            R.drawable.tablayout_gift_bg
                        )
                    }
                }
                TAB_INDEX_COIN_RAIN -> {
                    RedPacketLocalService.showCoinRainTabFirst = false
                    dialog.binding.commonTabLayout.background = ResourceUtils.getDrawable(
                        R.drawable.tablayout_coin_rain_bg
                    )
                }
                TAB_INDEX_COIN ->  {
                    if (isTablet) {
                        RedPacketLocalService.showGiftTabFirst = false
                        dialog.binding.commonTabLayout.background = ResourceUtils.getDrawable(
                            R.drawable.tablayout_gift_bg
                        )
                    } else {
                        dialog.binding.commonTabLayout.background = ResourceUtils.getDrawable(
                            R.drawable.tablayout_coin_bg
                        )
                    }

                }
                else -> dialog.binding.commonTabLayout.background = null
            }

        }
    }

    companion object {
        /**
         * Values match both the tab order and the pager page order, and are the values saved as
         * lastRedPacketTab.
         */
        const val TAB_INDEX_GIFT = 0
        const val TAB_INDEX_COIN_RAIN = 1
        const val TAB_INDEX_COIN = 2
    }
}
