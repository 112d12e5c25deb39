/*
 * Shows one category of the user's backpack as a four-column grid and tracks which item in it is
 * selected. On each resume the fragment observes the user's package list from the backpack view
 * model. A successful result is narrowed to the tab chosen by `type`, sorted newest first and
 * submitted to the adapter; any other result shows a single empty placeholder. The first item of
 * each list is selected automatically, and every selection is stored in selectBackpackInfo, posted
 * to the activity-scoped GiftViewModel and drawn by flipping flags on the existing item objects.
 */
package com.lanlatix.alrivio.gift.backpack

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.lanlatix.frame.mvvm.view.ViewBindingDelegates
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.alrivio.gift.R
import com.lanlatix.alrivio.gift.adapter.EmptyItemViewBinder
import com.lanlatix.alrivio.gift.databinding.FragmentGiftBackpackTypeBinding
import com.lanlatix.alrivio.gift.panel.BaseGiftPageFragment
import com.lanlatix.alrivio.gift.viewmodel.GiftViewModel
import com.lanlatix.alrivio.gift.viewmodel.GiftViewModelFactory
import com.lanlatix.alrivio.store.data.StoreGoodType as BackpackGoodType
import com.lanlatix.alrivio.module.backpack.BackpackModule
import com.lanlatix.alrivio.module.backpack.PackageItemType
import com.lanlatix.alrivio.module.backpack.UserPackageInfo
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.createLazy
import gift.listener.BackpackItemSelectListener
import app.gift.EmptyGiftItemData
import app.gift.GiftBackpackItemData
import diff.ListItemFactory

class GiftBackpackTypeFragment : BaseGiftPageFragment(R.layout.fragment_gift_backpack_type), BackpackItemSelectListener {

    companion object {
        /**
         * Puts the tab number under "extra_type" in the arguments bundle; the `type` field itself
         * starts at 0 and is not set from this bundle anywhere in this class.
         */
        fun newInstanceWithType(type: Int): GiftBackpackTypeFragment {
            val fragment = GiftBackpackTypeFragment()
            fragment.arguments = Bundle().apply {
                putInt("extra_type", type)
            }
            return fragment
        }
    }

    /**
     * True when the item's type code equals any of the six VIP package types; backs the noble tab.
     */
    private fun checkNobleInfo(info: UserPackageInfo): Boolean {
        return (info.type == PackageItemType.VIP1.type
                || info.type == PackageItemType.VIP2.type
                || info.type == PackageItemType.VIP3.type
                || info.type == PackageItemType.VIP4.type
                || info.type == PackageItemType.VIP5.type
                || info.type == PackageItemType.VIP6.type)
    }

    /**
     * Most tab filters follow this pattern: keep only GOOD package items, then keep the one store
     * goods type the tab shows.
     */
    private fun filterCarGoods(list: List<UserPackageInfo>): List<UserPackageInfo> {
        return list
            .filter { it.type == PackageItemType.GOOD.type }
            .filter { it.goodsType == BackpackGoodType.CAR.type }
    }

    private fun filterChatBubbleGoods(list: List<UserPackageInfo>): List<UserPackageInfo> {
        return list
            .filter { it.type == PackageItemType.GOOD.type }
            .filter { it.goodsType == BackpackGoodType.CHAT_BUBBLE.type }
    }

    private fun filterEntryEffectsGoods(list: List<UserPackageInfo>): List<UserPackageInfo> {
        return list
            .filter { it.type == PackageItemType.GOOD.type }
            .filter { it.goodsType == BackpackGoodType.ENTRY_EFFECTS.type }
    }

    private fun filterExpGoods(list: List<UserPackageInfo>): List<UserPackageInfo> {
        return list
            .filter { it.type == PackageItemType.EXP.type }
    }

    private fun filterFrameGoods(list: List<UserPackageInfo>): List<UserPackageInfo> {
        return list
            .filter { it.type == PackageItemType.GOOD.type }
            .filter { it.goodsType == BackpackGoodType.FRAME.type }
    }

    private fun filterGiftGoods(list: List<UserPackageInfo>): List<UserPackageInfo> {
        return list
            .filter { it.type == PackageItemType.GIFT.type }
    }

    private fun filterHomeDynamicGoods(list: List<UserPackageInfo>): List<UserPackageInfo> {
        return list
            .filter { it.type == PackageItemType.GOOD.type }
            .filter { it.goodsType == BackpackGoodType.HOME_DYNAMIC.type }
    }

    /**
     * ID tab combines two package types, custom IDs and letter IDs, and does not look at
     * goodsType.
     */
    private fun filterIdGoods(list: List<UserPackageInfo>): List<UserPackageInfo> {
        return list
            .filter { it.type == PackageItemType.CUSTOM_ID.type || it.type == PackageItemType.LETTER_ID.type }
    }

    private fun filterMicAnimGoods(list: List<UserPackageInfo>): List<UserPackageInfo> {
        return list
            .filter { it.type == PackageItemType.GOOD.type }
            .filter { it.goodsType == BackpackGoodType.MIC_ANIMATION.type }
    }

    private fun filterMicVoiceGoods(list: List<UserPackageInfo>): List<UserPackageInfo> {
        return list
            .filter { it.type == PackageItemType.GOOD.type }
            .filter { it.goodsType == BackpackGoodType.MIC_VOICEPRINT.type }
    }

    private fun filterMomentBgGoods(list: List<UserPackageInfo>): List<UserPackageInfo> {
        return list
            .filter { it.type == PackageItemType.GOOD.type }
            .filter { it.goodsType == BackpackGoodType.MOMENT_BACKGROUND.type }
    }

    private fun filterNobleGoods(list: List<UserPackageInfo>): List<UserPackageInfo> {
        return list
            .filter { checkNobleInfo(it) }
    }

    private fun filterRingGoods(list: List<UserPackageInfo>): List<UserPackageInfo> {
        return list
            .filter { it.type == PackageItemType.GOOD.type }
            .filter { it.goodsType == BackpackGoodType.RING.type }
    }

    private fun filterRoomNumCardGoods(list: List<UserPackageInfo>): List<UserPackageInfo> {
        return list
            .filter { it.type == PackageItemType.GOOD.type }
            .filter { it.goodsType == BackpackGoodType.INFORMATION_CARD.type }
    }

    /**
     * Theme tab accepts both plain and custom themes, so a GOOD item with goodsType CUSTOM_THEME
     * lands here as well.
     */
    private fun filterThemeGoods(list: List<UserPackageInfo>): List<UserPackageInfo> {
        return list
            .filter { it.type == PackageItemType.GOOD.type }
            .filter {
                it.goodsType == BackpackGoodType.THEME.type || it.goodsType == BackpackGoodType.CUSTOM_THEME.type
            }
    }

    /**
     * Maps the tab number in `type` to its filter. Tab 16 keeps whatever no other tab claims,
     * using contains and therefore UserPackageInfo equality; any number outside 1..16, including
     * the default 0, returns the list unfiltered.
     */
    private fun getTabGoodsList(list: List<UserPackageInfo>): List<UserPackageInfo> {
        return when (type) {
            1 -> filterCarGoods(list)
            2 -> filterFrameGoods(list)
            3 -> filterThemeGoods(list)
            4 -> filterEntryEffectsGoods(list)
            5 -> filterChatBubbleGoods(list)
            6 -> filterHomeDynamicGoods(list)
            7 -> filterIdGoods(list)
            8 -> filterRingGoods(list)
            9 -> filterMicVoiceGoods(list)
            10 -> filterMomentBgGoods(list)
            11 -> filterRoomNumCardGoods(list)
            12 -> filterMicAnimGoods(list)
            13 -> filterNobleGoods(list)
            14 -> filterExpGoods(list)
            15 -> filterGiftGoods(list)
            // Items that belong to none of the other tabs
            16 -> list.filterNot { filterCarGoods(list).contains(it) }.filterNot { filterFrameGoods(list).contains(it)}.filterNot { filterThemeGoods(list).contains(it)}.filterNot { filterEntryEffectsGoods(list).contains(it)}.filterNot { filterChatBubbleGoods(list).contains(it)}.filterNot { filterHomeDynamicGoods(list).contains(it)}.filterNot { filterIdGoods(list).contains(it) }.filterNot { filterRingGoods(list).contains(it) }.filterNot { filterMicVoiceGoods(list).contains(it) }.filterNot { filterMomentBgGoods(list).contains(it)}.filterNot { filterRoomNumCardGoods(list).contains(it) }.filterNot { filterMicAnimGoods(list).contains(it) }.filterNot { filterNobleGoods(list).contains(it) }.filterNot { filterExpGoods(list).contains(it) }.filterNot { filterGiftGoods(list).contains(it)}
            else -> list
        }
    }

    /**
     * Turns a filtered list into adapter rows and makes the newest item the current selection.
     */
    private fun onGetBackpackInfo(list: List<UserPackageInfo>) {
        var index = 0
        // `index` is shared across the map lambda, so only the first element after sorting is
        // selected and marked with isSelected = true.
        val dataList = list.sortedWith(CreateTimeComparator()).map {
            val info = it
            // Selection is posted while the adapter still holds the previous list, so the in-place
            // flag updates in onBackpackItemSelected act on the old rows; the new rows carry their
            // own flag from the constructor below.
            if (index == 0) {
                onBackpackItemSelected(info)
            }
            GiftBackpackItemData(info, index++ == 0)
        }

        // An empty tab still gets one row, the placeholder, so the grid never renders blank.
        if (dataList.isNotEmpty()) {
            adapter.submitList(dataList)
        } else {
            adapter.submitList(listOf(EmptyGiftItemData))
        }
    }

    private val binding: FragmentGiftBackpackTypeBinding by ViewBindingDelegates.viewBinding(this, FragmentGiftBackpackTypeBinding::bind)

    private val adapter by createLazy {
        MultiTypeListAdapter(
            diffCallback = ListItemFactory()
        )
    }

    /**
     * Scoped to the activity, so every fragment of that activity using this factory shares the
     * same instance and sees the posted selection.
     */
    private val giftViewModel by viewModels<GiftViewModel>(
        ownerProducer = { requireActivity() },
        factoryProducer = { GiftViewModelFactory() }
    )

    /**
     * Last item reported through onBackpackItemSelected; stays null until the first selection.
     */
    var selectBackpackInfo: UserPackageInfo? = null

    /**
     * May be null, in which case onResume observes nothing and the grid keeps whatever it last
     * showed.
     */
    private val backpackViewModel by createLazy {
        BackpackModule.getBackpackViewModel(requireActivity())
    }

    /**
     * Tab number read by getTabGoodsList; see the mapping there.
     */
    var type: Int = 0

    override fun initViews() {
        super.initViews()
        adapter.register(
            GiftBackpackItemData::class.java,
            GiftBackpackItemViewBinder(this, lifecycleScope)
        )
        adapter.register(EmptyGiftItemData::class.java, EmptyItemViewBinder())
        binding.giftList.apply {
            // Four columns per row.
            layoutManager = GridLayoutManager(this@GiftBackpackTypeFragment.context, 4).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // The placeholder spans all four columns so it fills a full row; getOrNull
                        // returns null for an out-of-range position, which gives a span of 1.
                        return if (this@GiftBackpackTypeFragment.adapter.currentList.getOrNull(position) is EmptyGiftItemData) 4 else 1
                    }
                }
            }
            adapter = this@GiftBackpackTypeFragment.adapter
            // With no item animator, the notifyItemChanged calls from selection changes redraw
            // rows without the default change animation.
            itemAnimator = null
        }
    }

    /**
     * Called for the automatic first-item selection and by the listener handed to
     * GiftBackpackItemViewBinder.
     */
    override fun onBackpackItemSelected(userPackageInfo: UserPackageInfo) {
        selectBackpackInfo = userPackageInfo
        giftViewModel.postUserPackageInfo(userPackageInfo)
        
        val currentList = adapter.currentList
        val updateIndices = mutableListOf<Int>()
        
        // Matching is by id, not by object, so the row for the same package is marked even if its
        // UserPackageInfo instance differs. Only rows whose flag actually changes are collected.
        currentList.forEachIndexed { index, it ->
            if (it is GiftBackpackItemData) {
                if (it.userPackageInfo.id == userPackageInfo.id) {
                    it.isSelected = true
                    updateIndices.add(index)
                } else if (it.isSelected) {
                    it.isSelected = false
                    updateIndices.add(index)
                }
            }
        }
        
        // The flags were changed on the existing item objects rather than through a new submitted
        // list, so each affected row is told to rebind directly.
        updateIndices.forEach { index ->
            adapter.notifyItemChanged(index)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    override fun onResume() {
        super.onResume()
        backpackViewModel?.apply {
            // Observers from an earlier resume are removed first so that repeated resumes do not
            // stack duplicate observers on the same LiveData.
            getUserPackages().removeObservers(viewLifecycleOwner)
            getUserPackages().observe(viewLifecycleOwner) { it ->
                when (it) {
                    is Resource.Success -> {
                        it.data?.filter { info ->
                            info.type == this@GiftBackpackTypeFragment.type && info.enableSend == true
                        }
                        // Null data is treated as an empty list, which ends up as the placeholder
                        // row.
                        onGetBackpackInfo(getTabGoodsList(it.data.orEmpty()))
                    }
                    else -> {
                        // Any non-success result, loading or error, replaces the grid with the
                        // placeholder.
                        adapter.submitList(listOf(EmptyGiftItemData))
                    }
                }
            }
        }
    }

    /**
     * Sorts newest first by createTime, with a missing time treated as 0 and so placed after any
     * positive time.
     */
    class CreateTimeComparator : Comparator<UserPackageInfo> {
        override fun compare(o1: UserPackageInfo, o2: UserPackageInfo): Int {
            // Arguments are swapped to reverse the order: for times 100 and 200, compare(100, 200)
            // returns compareValues(200, 100) > 0, so the 200 item comes first.
            return compareValues(o2.createTime ?: 0L, o1.createTime ?: 0L)
        }
    }
}
