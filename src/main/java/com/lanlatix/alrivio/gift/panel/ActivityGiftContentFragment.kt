/*
 * Shows one activity tab's gifts and banners in a grid and keeps each gift's selection and combo
 * state on its own list item. initViews sets up the grid, loadData asks the content view model to
 * build items from tabItemData, and observeViewModel shows that list and restores the preselected
 * gift. It also reacts to send results and lucky-gift lottery notices from the shared
 * GiftViewModel. Combo state (combo, comboFlag, comboStartTime, count) is changed in place on
 * GiftListItemData objects and redrawn by index, while a GiftSendSession tracks the running combo
 * sequence.
 */
package com.lanlatix.alrivio.gift.panel

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.alrivio.gift.R
import com.lanlatix.alrivio.gift.adapter.BannerItemViewBinder
import com.lanlatix.alrivio.gift.adapter.NormalGiftItemViewBinder
import com.lanlatix.alrivio.gift.viewmodel.ActivityGiftContentViewModel
import com.lanlatix.alrivio.gift.viewmodel.ActivityTabItemData
import com.lanlatix.alrivio.gift.viewmodel.GiftViewModel
import com.lanlatix.alrivio.gift.viewmodel.GiftViewModelFactory
import com.lanlatix.alrivio.module.gift.data.GiftComboData
import com.lanlatix.alrivio.module.gift.data.GiftInfo
import com.lanlatix.alrivio.module.gift.data.GiftPageType
import com.lanlatix.alrivio.module.gift.data.GiftTodayCoinConsumeLimitedError
import com.lanlatix.alrivio.module.gift.data.LuckyGiftLotteryNotify
import com.lanlatix.alrivio.module.gift.view.ComboListener
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.wallet.data.CurrencyNotSufficientError
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.fastLazy
import databinding.LayoutActivityGiftPageBinding
import diff.DiffCallback
import diff.ListItemFactory
import app.gift.ActivityBannerItemData
import app.gift.GiftListItemData
import gift.listener.GiftSelectListener
import gift.send.GiftSendSession
import app.toast2.Toaster

class ActivityGiftContentFragment : BaseGiftPageFragment(R.layout.layout_activity_gift_page),
    GiftSelectListener, ComboListener {

    companion object {
        private const val SPAN_GIFT = 1
        private const val SPAN_ACTIVITY_BANNER = 3

        /**
         * With four columns, a row holds four gifts, or one banner (3 spans) and one gift.
         */
        private const val SPAN_COUNT = 4

        fun newInstance(tabItemData: ActivityTabItemData?): ActivityGiftContentFragment {
            val fragment = ActivityGiftContentFragment()
            fragment.tabItemData = tabItemData
            return fragment
        }
    }

    private var tabItemData: ActivityTabItemData? = null

    /**
     * This page type is sent to the shared view model on every resume.
     */
    private val giftPageType: GiftPageType = GiftPageType.ACTIVITY

    private val binding by viewBinding(LayoutActivityGiftPageBinding::bind)

    /**
     * Scoped to the host activity, so this page shares selection, send results and lottery events
     * with the other gift pages.
     */
    private val giftViewModel by viewModels<GiftViewModel>(
        ownerProducer = { requireActivity() },
        factoryProducer = { GiftViewModelFactory() }
    )

    private val giftContentViewModel by viewModels<ActivityGiftContentViewModel>()

    private val adapter by fastLazy {
        MultiTypeListAdapter<DiffCallback>(ListItemFactory())
    }

    /**
     * Holds the running combo: showCombo begins it at comboIndex 1, onCombo advances it, and
     * onComboHide resets it.
     */
    private val comboCreator by fastLazy { GiftSendSession() }

    override fun initViews() {
        adapter.register(ActivityBannerItemData::class.java, BannerItemViewBinder())
        adapter.register(GiftListItemData::class.java, NormalGiftItemViewBinder(this, this))
        binding.secondaryList.layoutManager = GridLayoutManager(context, SPAN_COUNT).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // getOrNull gives a single span for positions outside the current items
                    // instead of throwing.
                    return when (adapter.items.getOrNull(position)) {
                        is ActivityBannerItemData -> SPAN_ACTIVITY_BANNER
                        else -> SPAN_GIFT
                    }
                }
            }
        }
        binding.secondaryList.adapter = adapter
        // Without an item animator, the frequent notifyItemChanged calls for selection and combo
        // redraw rows with no change animation.
        binding.secondaryList.itemAnimator = null
    }

    override fun loadData() {
        giftContentViewModel.getContentFromTabItem(tabItemData)
    }

    override fun observeViewModel() {
        giftContentViewModel.contentLiveData.observe(viewLifecycleOwner) {
            adapter.submitItems(it)
            // Picks the first item already flagged as selected, so a list with gifts 2 and 4 both
            // flagged selects only index 2.
            val defaultSelectionIndex = it.indexOfFirst { it is GiftListItemData && it.isSelected }
            if (defaultSelectionIndex != -1) {
                onGiftSelected((it[defaultSelectionIndex] as GiftListItemData).giftInfo, defaultSelectionIndex)
            }
            // Posted so the scroll runs after the new items are laid out; it is skipped if the
            // view is gone by then.
            binding.secondaryList.post {
                if (!isViewCreated()) {
                    return@post
                }
                binding.secondaryList.smoothScrollToPosition(0)
            }
        }
        giftViewModel.sendResult.observeEvent(viewLifecycleOwner) {
            when (it) {
                is Resource.Success -> {
                    // Only gifts that can combo start the combo display; other successful sends
                    // change nothing here.
                    if (it.value.giftInfo?.canCombo() == true) {
                        showCombo(it.value)
                    }
                }
                is Resource.Failure -> {
                    Toaster.toastIfFailed(it)
                    // Insufficient currency or the daily coin limit ends any combo; other failures
                    // only show a toast.
                    if (it.error is CurrencyNotSufficientError || it.error is GiftTodayCoinConsumeLimitedError) {
                        hideCombo()
                    }
                }
            }
        }
        giftViewModel.lotteryNotify.observeEvent(viewLifecycleOwner) {
            handleLuckyGiftRewardNotify(it)
        }
    }

    override fun onGiftSelected(giftInfo: GiftInfo, position: Int) {
        // The selection is also copied to the parent page when it is an ActivityGiftPageFragment.
        selectGift = giftInfo
        (parentFragment as? ActivityGiftPageFragment)?.selectGift = selectGift
        // Collects the indexes whose flag changed: the tapped gift and any earlier selection.
        // Selecting index 5 while 2 was selected redraws 2 and 5.
        adapter.items.mapIndexedNotNull { index, data ->
            (data as? GiftListItemData)?.let {
                if (it.giftInfo.id == giftInfo.id) {
                    it.isSelected = true
                    index
                } else if (it.isSelected) {
                    it.isSelected = false
                    index
                } else null
            }
        }.forEach { adapter.notifyItemChanged(it) }
    }

    override fun onCombo() {
        comboCreator.nextComboSequence()
        // A null parameter from the session means nothing is sent for this step.
        val sendParam = comboCreator.finalizeParam() ?: return
        giftViewModel.onGiftNotify(sendParam)
    }

    override fun onComboShow() {
    }

    override fun onComboHide() {
        // The session is cleared before the item combo fields are reset.
        comboCreator.reset()
        hideCombo()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    override fun onResume() {
        super.onResume()
        // On each resume the page type and selection are sent again so the shared view model
        // matches this tab. With no selection, selectGift gets null.
        giftViewModel.postGiftPageType(giftPageType)
        selectGift?.let {
            giftViewModel.postGiftSelection(it, selectGiftPosition)
        } ?: let {
            giftViewModel.selectGift(giftPageType, null)
        }
        // 刷新combo中的礼物项
        adapter.items.mapIndexedNotNull { index, data ->
            (data as? GiftListItemData)?.let {
                if (it.combo > 0) index else null
            }
        }.forEach { adapter.notifyItemChanged(it) }
    }

    private fun showCombo(sendParam: GiftComboData) {
        // comboIndex 1 marks the first send of a run, so the session starts only then and later
        // results reuse it.
        if (sendParam.comboIndex == 1) {
            comboCreator.beginSend(sendParam)
        }
        giftViewModel.postSendGiftParam(sendParam)
        adapter.items.mapIndexedNotNull { index, data ->
            (data as? GiftListItemData)?.let {
                if (it.giftInfo.id == sendParam.giftInfo?.id) {
                    // For example, comboIndex 3 with count 10 shows a combo of 30. Any other item
                    // still in a combo is cleared below, so only one gift shows a combo at a time.
                    it.combo = sendParam.comboIndex * sendParam.count
                    it.comboFlag = sendParam.comboId
                    it.comboStartTime = System.currentTimeMillis()
                    it.count = 0
                    index
                } else {
                    if (it.combo > 0) {
                        it.combo = 0
                        it.comboFlag = null
                        it.comboStartTime = 0L
                        it.count = 0
                        index
                    } else null
                }
            }
        }.forEach { adapter.notifyItemChanged(it) }
    }

    private fun hideCombo() {
        adapter.items.mapIndexedNotNull { index, data ->
            (data as? GiftListItemData)?.let {
                if (it.combo > 0) {
                    it.combo = 0
                    it.comboFlag = null
                    it.comboStartTime = 0L
                    it.count = 0
                    index
                } else null
            }
        }.forEach { adapter.notifyItemChanged(it) }
    }

    private fun handleLuckyGiftRewardNotify(notify: LuckyGiftLotteryNotify) {
        val selfUid = ProfileModule.selfUserId
        // Lottery notices for other users are ignored.
        if (notify.userInfo.uid != selfUid) {
            return
        }
        adapter.items.mapIndexedNotNull { index, data ->
            (data as? GiftListItemData)?.let {
                // Only the notified gift, and only while it is in a combo, takes the lottery ratio
                // as its count. The next showCombo or hideCombo sets it back to 0.
                if (it.giftInfo.id == notify.giftInfo.id && it.combo > 0) {
                    it.count = notify.lotteryRatio
                    index
                } else null
            }
        }.forEach { adapter.notifyItemChanged(it) }
    }
}
