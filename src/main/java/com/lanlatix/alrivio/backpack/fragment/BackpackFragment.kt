/*
 * Shows the user's backpack items in a two-column grid, narrowed to one tab category, and sends
 * taps on an item to dialogs or view-model calls. Data flows from
 * backpackViewModel.getUserPackages() into observeViewModel. There getTabGoodsList filters the
 * items by `type`, the result is split around a divider, and it is submitted to the multi-type
 * adapter set up in initViews. Pull-to-refresh and the view model's refresh trigger both reload
 * through getMyBackpack. Using a couple ring is a chain of steps: useRing stores packageInfo and
 * count on the activity-scoped view model and asks storeViewModel for ring goods. The store goods
 * observer then finds the matching good and either sends a proposal or shows one.
 */
package com.lanlatix.alrivio.backpack.fragment

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.NetworkUtil
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.backpack.R
import com.lanlatix.alrivio.backpack.adapter.BackpackItemViewBinder
import com.lanlatix.alrivio.backpack.adapter.BlankItemAdapter
import com.lanlatix.alrivio.backpack.adapter.ErrorEmptyAdapter
import com.lanlatix.alrivio.backpack.data.BackpackListErrorEmptyType
import backpack.view.FragmentBackpackBinding
import com.lanlatix.alrivio.backpack.viewmodel.BackpackViewModel
import com.lanlatix.alrivio.commonui.BaseFragment
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.alrivio.store.data.StoreGoodType as BackpackGoodType
import com.lanlatix.alrivio.module.backpack.PackageItemOpType
import com.lanlatix.alrivio.module.backpack.PackageItemType
import com.lanlatix.alrivio.module.backpack.UserPackageInfo
import com.lanlatix.alrivio.module.couple.CoupleModule
import com.lanlatix.alrivio.module.couple.data.InviteProposalScene
import com.lanlatix.alrivio.module.couple.data.TorlaVelType
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.store.StoreModule
import com.lanlatix.alrivio.module.store.data.GoodIntimacyType
import com.lanlatix.alrivio.module.store.data.RingInfo
import com.lanlatix.alrivio.store.data.StoreGoodType
import com.lanlatix.alrivio.module.store.data.StoreGoodsInfo
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.lazyFactory
import decoration.SpacingItemDecoration as GridSpacingItemDecoration
import diff.DiffCallback
import diff.ListItemFactory as ListItemDiffCallback
import backpackdata.BackpackItem
import model.DividerItem
import model.EmptyStateItem
import listener.BackpackView
import app.view.ResourceUtils
import app.toast2.Toaster
import uid.UidValidator.isValidUid

class BackpackFragment : BaseFragment(R.layout.fragment_backpack), BackpackView {

    private val binding: FragmentBackpackBinding by viewBinding {
        FragmentBackpackBinding.bind(it)
    }

    /**
     * Scoped to the host activity, so the packageInfo and count written here are shared with every
     * fragment of that activity that uses BackpackViewModel.
     */
    internal val backpackViewModel: BackpackViewModel by activityViewModels()
    /**
     * May be null: useRing returns at once when it is, and the store calls below go through safe
     * calls.
     */
    private val coupleViewModel by lazyFactory {
        CoupleModule.getRingViewModel(this)
    }

    private val storeViewModel by lazyFactory {
        StoreModule.getStoreViewModel(this)
    }

    /**
     * Holds mixed row types (BackpackItem, DividerItem, EmptyStateItem), each bound by the binder
     * registered for its class in initViews.
     */
    private val listAdapter: MultiTypeListAdapter<DiffCallback> by lazyFactory {
        MultiTypeListAdapter(ListItemDiffCallback())
    }

    /**
     * Tab index read by getTabGoodsList; the values follow the list in the newInstance comment,
     * and 0 or any unknown value shows the whole list.
     */
    var type: Int = 0

    companion object {
        private const val EXTRA_USING_TAB_TYPE = "extra_using_tab_type"

        // 区分标签，type 0,全部 1,座驾 2,头像 3,主题 4,进场特效 5,聊天气泡 6,主页动态 7,ID 8,戒指 9,麦上语音动态 10,动态背景 11,
        // 房间内信息卡片 12,麦位动态 13,贵族 14,经验 15,礼物 16,其他
        fun newInstance(usingTypeTab: Int): BackpackFragment {
            // Stores the tab under EXTRA_USING_TAB_TYPE in the fragment arguments; the shown code
            // never assigns that value to `type` itself.
            val fragment = BackpackFragment()
            val bundle = Bundle()
            bundle.putInt(EXTRA_USING_TAB_TYPE, usingTypeTab)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * True only for the six VIP item types; filterNobleGoods and the "other" tab both use this
     * check.
     */
    private fun checkNobleInfo(info: UserPackageInfo): Boolean {
        return info.type == PackageItemType.VIP1.type ||
                info.type == PackageItemType.VIP2.type ||
                info.type == PackageItemType.VIP3.type ||
                info.type == PackageItemType.VIP4.type ||
                info.type == PackageItemType.VIP5.type ||
                info.type == PackageItemType.VIP6.type
    }

    /**
     * Two passes: keep GOOD items, then keep those whose goodsType is CAR. An item of another type
     * never matches, even if its goodsType equals CAR.
     */
    private fun filterCarGoods(list: List<UserPackageInfo>): List<UserPackageInfo> {
        val result = mutableListOf<UserPackageInfo>()
        list.filterTo(result) {
            it.type == PackageItemType.GOOD.type
        }
        val newResult = result.filterTo(mutableListOf()) {
            it.goodsType == BackpackGoodType.CAR.type
        }
        return newResult
    }

    /**
     * Same two-step GOOD-then-goodsType rule as the other goods filters, here for chat bubbles.
     */
    private fun filterChatBubbleGoods(list: List<UserPackageInfo>): List<UserPackageInfo> {
        val newList = list.filterTo(mutableListOf()) {
            it.type == PackageItemType.GOOD.type
        }.filterTo(mutableListOf()) {
            it.goodsType == BackpackGoodType.CHAT_BUBBLE.type
        }
        return newList
    }

    private fun filterEntryEffectsGoods(list: List<UserPackageInfo>): List<UserPackageInfo> {
        val result = mutableListOf<UserPackageInfo>()
        list.filterTo(result) {
            it.type == PackageItemType.GOOD.type
        }
        val newResult = result.filterTo(mutableListOf()) {
            it.goodsType == BackpackGoodType.ENTRY_EFFECTS.type
        }
        return newResult
    }

    /**
     * Matches on the item type alone; goodsType is not consulted for experience items.
     */
    private fun filterExpGoods(list: List<UserPackageInfo>): List<UserPackageInfo> {
        val result = mutableListOf<UserPackageInfo>()
        list.filterTo(result) {
            it.type == PackageItemType.EXP.type
        }
        return result
    }

    private fun filterFrameGoods(list: List<UserPackageInfo>): List<UserPackageInfo> {
        val result = mutableListOf<UserPackageInfo>()
        list.filterTo(result) {
            it.type == PackageItemType.GOOD.type
        }
        val newResult = result.filterTo(mutableListOf()) {
            it.goodsType == BackpackGoodType.FRAME.type
        }
        return newResult
    }

    /**
     * Gift items are matched by item type, not by goodsType.
     */
    private fun filterGiftGoods(list: List<UserPackageInfo>): List<UserPackageInfo> {
        val giftList = mutableListOf<UserPackageInfo>()
        list.filterTo(giftList) {
            it.type == PackageItemType.GIFT.type
        }
        return giftList
    }

    private fun filterHomeDynamicGoods(list: List<UserPackageInfo>): List<UserPackageInfo> {
        val result = mutableListOf<UserPackageInfo>()
        list.filterTo(result) {
            it.type == PackageItemType.GOOD.type
        }
        val newResult = result.filterTo(mutableListOf()) {
            it.goodsType == BackpackGoodType.HOME_DYNAMIC.type
        }
        return newResult
    }

    /**
     * Both ID kinds share one tab: custom IDs and letter IDs.
     */
    private fun filterIdGoods(list: List<UserPackageInfo>): List<UserPackageInfo> {
        val result = mutableListOf<UserPackageInfo>()
        list.filterTo(result) {
            it.type == PackageItemType.CUSTOM_ID.type || it.type == PackageItemType.LETTER_ID.type
        }
        return result
    }

    private fun filterMicAnimGoods(list: List<UserPackageInfo>): List<UserPackageInfo> {
        val result = mutableListOf<UserPackageInfo>()
        list.filterTo(result) {
            it.type == PackageItemType.GOOD.type
        }
        val newResult = result.filterTo(mutableListOf()) {
            it.goodsType == BackpackGoodType.MIC_ANIMATION.type
        }
        return newResult
    }

    private fun filterMicVoiceGoods(list: List<UserPackageInfo>): List<UserPackageInfo> {
        val result = mutableListOf<UserPackageInfo>()
        list.filterTo(result) {
            it.type == PackageItemType.GOOD.type
        }
        val newResult = result.filterTo(mutableListOf()) {
            it.goodsType == BackpackGoodType.MIC_VOICEPRINT.type
        }
        return newResult
    }

    private fun filterMomentBgGoods(list: List<UserPackageInfo>): List<UserPackageInfo> {
        val result = mutableListOf<UserPackageInfo>()
        list.filterTo(result) {
            it.type == PackageItemType.GOOD.type
        }
        val newResult = result.filterTo(mutableListOf()) {
            it.goodsType == BackpackGoodType.MOMENT_BACKGROUND.type
        }
        return newResult
    }

    /**
     * Collects every item whose type is one of the VIP levels.
     */
    private fun filterNobleGoods(list: List<UserPackageInfo>): List<UserPackageInfo> {
        val result = mutableListOf<UserPackageInfo>()
        list.filterTo(result) {
            checkNobleInfo(it)
        }
        return result
    }

    private fun filterRingGoods(list: List<UserPackageInfo>): List<UserPackageInfo> {
        val result = mutableListOf<UserPackageInfo>()
        list.filterTo(result) {
            it.type == PackageItemType.GOOD.type
        }
        val newResult = result.filterTo(mutableListOf()) {
            it.goodsType == BackpackGoodType.RING.type
        }
        return newResult
    }

    private fun filterRoomNumCardGoods(list: List<UserPackageInfo>): List<UserPackageInfo> {
        val result = mutableListOf<UserPackageInfo>()
        list.filterTo(result) {
            it.type == PackageItemType.GOOD.type
        }
        val newResult = result.filterTo(mutableListOf()) {
            it.goodsType == BackpackGoodType.INFORMATION_CARD.type
        }
        return newResult
    }

    /**
     * This tab accepts two goods types, THEME and CUSTOM_THEME, both under the GOOD item type.
     */
    private fun filterThemeGoods(list: List<UserPackageInfo>): List<UserPackageInfo> {
        val result = mutableListOf<UserPackageInfo>()
        list.filterTo(result) {
            it.type == PackageItemType.GOOD.type
        }
        val newResult = result.filterTo(mutableListOf()) {
            it.goodsType == BackpackGoodType.THEME.type || it.goodsType == BackpackGoodType.CUSTOM_THEME.type
        }
        return newResult
    }

    /**
     * Picks the filter for the current tab. For example, with type 3 and items [GOOD/THEME,
     * GOOD/CAR, GIFT], the result is [GOOD/THEME]. Each filter returns a new list and leaves the
     * input unchanged.
     */
    private fun getTabGoodsList(list: List<UserPackageInfo>): List<UserPackageInfo> {
        return when (type) {
            0 -> list
            1 -> {
                filterCarGoods(list)
            }
            2 -> {
                filterFrameGoods(list)
            }
            3 -> {
                filterThemeGoods(list)
            }
            4 -> {
                filterEntryEffectsGoods(list)
            }
            5 -> {
                filterChatBubbleGoods(list)
            }
            6 -> {
                filterHomeDynamicGoods(list)
            }
            7 -> {
                filterIdGoods(list)
            }
            8 -> {
                filterRingGoods(list)
            }
            9 -> {
                filterMicVoiceGoods(list)
            }
            10 -> {
                filterMomentBgGoods(list)
            }
            11 -> {
                filterRoomNumCardGoods(list)
            }
            12 -> {
                filterMicAnimGoods(list)
            }
            13 -> {
                filterNobleGoods(list)
            }
            14 -> {
                filterExpGoods(list)
            }
            15 -> {
                filterGiftGoods(list)
            }
            16 -> {
                // The "other" tab keeps only items that none of the fifteen category filters
                // selects, with membership decided by UserPackageInfo equality through contains.
                // Example: a GOOD item whose goodsType matches no listed goods type lands here. So
                // does an item whose type is not GOOD, EXP, GIFT, an ID type or a VIP level.
                list.filterTo(arrayListOf()) {
                    !filterCarGoods(list).contains(element = it) && !filterFrameGoods(list).contains(element = it) &&
                            !filterThemeGoods(list).contains(element = it) && !filterEntryEffectsGoods(list).contains(element = it) &&
                            !filterChatBubbleGoods(list).contains(element = it) && !filterHomeDynamicGoods(list).contains(element = it) &&
                            !filterIdGoods(list).contains(element = it) && !filterRingGoods(list).contains(element = it) &&
                            !filterMicVoiceGoods(list).contains(element = it) && !filterMomentBgGoods(list).contains(element = it) &&
                            !filterRoomNumCardGoods(list).contains(element = it) && !filterMicAnimGoods(list).contains(element = it) &&
                            !filterNobleGoods(list).contains(element = it) && !filterExpGoods(list).contains(element = it) && !filterGiftGoods(list).contains(element = it)
                }
            }
            else -> {
                list
            }
        }
    }

    /**
     * Opens the love house page for the current user. A null hasCouple shows no toast and is used
     * after a ring was used successfully. false shows the "be a couple first" text, and true shows
     * the "level not reached" text.
     */
    private fun gotoTorlaVel(hasCouple: Boolean? = null) {
        // Nothing happens, not even the toast, when the context is no longer usable.
        if (NetworkUtil.isContextInvalid(context)) {
            return
        }
        if (hasCouple != null) {
            Toaster.toastText(
                if (hasCouple) {
                    ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_cp_level_not_reach)
                } else {
                    ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_be_couple_first)
                }
            )
        }
        // The toast has already been shown when the activity turns out to be null, so the message
        // can appear without the navigation.
        val activity = activity ?: return
        Router.build(activity, "/love_house").putExtra("extra_cp_uid", ProfileModule.getSelfUserId()).go()
    }

    private fun showBackpackListEmptyView() {
        // Replaces the whole list with one item; because it is not a BackpackItem, the span lookup
        // gives it the full row width.
        listAdapter.submitList(listOf(EmptyStateItem(BackpackListErrorEmptyType.Empty)))
    }

    private fun showBackpackNetErrorView() {
        listAdapter.submitList(listOf(EmptyStateItem(BackpackListErrorEmptyType.NetError)))
    }

    /**
     * Sends a proposal in the NORMAL scene with a ring built from the store good. Only when that
     * fails does it use the backpack item stored by useRing, and it opens the love house once that
     * use succeeds. If packageInfo was cleared, nothing more happens.
     */
    private fun showHostCpPartyDialog(goodsInfo: StoreGoodsInfo) {
        CoupleModule.sendProposal(InviteProposalScene.NORMAL, true, RingInfo.fromGoods(goodsInfo)) { isSuccess ->
            if (!isSuccess) {
                val packageInfo = backpackViewModel.packageInfo ?: return@sendProposal
                backpackViewModel.usePackageGood(packageInfo).observe(this) {
                    Toaster.toastResult(it)
                    if (it is Resource.Success) {
                        gotoTorlaVel()
                    }
                }
            }
        }
    }

    /**
     * Entry point for using a couple ring. Without a valid couple id, it opens the love house with
     * the "be a couple first" message. Otherwise it fetches the couple relation for the current
     * user and decides from its status and level.
     */
    internal fun useRing(packageInfo: UserPackageInfo) {
        val viewModel = coupleViewModel ?: return
        val isCouple = isValidUid(CoupleModule.getCoupleId())
        if (!isCouple) {
            gotoTorlaVel(false)
            return
        }

        val uid = ProfileModule.getSelfUserId()
        viewModel.getCpByUid(uid).observe(viewLifecycleOwner) { result ->
            when (result) {
                is Resource.Failure -> {
                    Toaster.toastResult(result)
                }
                is Resource.Success -> {
                    val info = result.data
                    when {
                        // When TorlaVelType.fromValue accepts the status, or (below) when level is
                        // above 0, the item and the status are saved and ring goods are requested.
                        // The store goods observer continues from there. count receives the
                        // status, not a quantity.
                        TorlaVelType.fromValue(info.status) -> {
                            backpackViewModel.packageInfo = packageInfo
                            backpackViewModel.count = info.status
                            storeViewModel?.getRingGoodsList()
                        }
                        // This check runs only when fromValue rejected the status, so a proposed
                        // relation leads to a toast and stops.
                        info.status == TorlaVelType.Proposed.status -> {
                            Toaster.toastText(ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_cp_proposal_cant_buy_ring))
                        }
                        info.level > 0 -> {
                            backpackViewModel.packageInfo = packageInfo
                            backpackViewModel.count = info.status
                            storeViewModel?.getRingGoodsList()
                        }
                        else -> {
                            // No accepted status, no proposal and level 0 or below: send the user
                            // to the love house with the "level not reached" message.
                            gotoTorlaVel(true)
                        }
                    }
                }
            }
        }
    }

    override fun initViews() {
        super.initViews()
        // Two spans per row: backpack items take one span each, and every other row type takes
        // both.
        val layoutManager = GridLayoutManager(context, 2, RecyclerView.VERTICAL, false)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // getOrNull returns null for a position outside the current list, which falls to
                // the full-width branch instead of throwing.
                return when (listAdapter.currentList.getOrNull(position)) {
                    is BackpackItem -> 1
                    else -> 2
                }
            }
        }
        listAdapter.register(
            BackpackItem::class.java,
            BackpackItemViewBinder(this, childFragmentManager, lifecycleScope)
        )
        listAdapter.register(DividerItem::class.java, BlankItemAdapter())
        listAdapter.register(EmptyStateItem::class.java, ErrorEmptyAdapter())

        with(binding.recyclerView) {
            adapter = listAdapter
            this.layoutManager = layoutManager
            // Item change animations are turned off for this list.
            itemAnimator = null
            // Spacing of 8 dp horizontally and vertically across 2 columns.
            addItemDecoration(GridSpacingItemDecoration(2, ScreenUtils.dpToPx(8f), ScreenUtils.dpToPx(8f), true))
        }

        binding.refreshLayout.setOnRefreshListener {
            // A refresh reloads the whole backpack; the new data arrives through the
            // getUserPackages observer, which ends the refresh animation.
            backpackViewModel.getMyBackpack()
        }
        // Load-more is disabled; each load returns the full backpack.
        binding.refreshLayout.setEnableLoadMore(false)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        backpackViewModel.getUserPackages().observe(viewLifecycleOwner) {
            // Ends the refresh indicator on every emission, whether it is a success or not.
            binding.refreshLayout.finishRefresh()
            if (it is Resource.Success) {
                // Null data is treated as an empty list, which shows the empty state.
                val list = getTabGoodsList(it.data.orEmpty())
                if (list.isEmpty()) {
                    showBackpackListEmptyView()
                    return@observe
                }
                // Clears the adapter before the rebuilt list is submitted, so the new rows are not
                // compared against the previous contents.
                listAdapter.submitList(emptyList())
                // 不可赠送的自定义ID排在分隔项之后
                val (customIds, normals) = list.partition { info ->
                    if (info.isCustomId()) info.enableSend == true else true
                }
                var newList: List<DiffCallback> = customIds.map { info: UserPackageInfo ->
                    BackpackItem(info)
                }
                // The divider is added only when the second group has items, so a list with no
                // such custom IDs shows no divider.
                if (normals.isNotEmpty()) {
                    newList = newList + DividerItem() + normals.map { info: UserPackageInfo ->
                        BackpackItem(info)
                    }
                }
                listAdapter.submitList(newList)
            } else {
                // Every non-Success emission replaces the list with the network error item;
                // Toaster.toastIfFailed handles the message.
                it?.let(Toaster::toastIfFailed)
                showBackpackNetErrorView()
            }
        }

        backpackViewModel.getRefreshTrigger().observe(viewLifecycleOwner) {
            // Reloads first, then resets the view model cache, each time the trigger emits.
            backpackViewModel.getMyBackpack()
            backpackViewModel.resetCache()
        }

        // The third element of each emitted triple is the goods resource. A failure is shown as a
        // toast. On success, the good whose id equals the stored item's linkId is looked up; if
        // there is no match or no stored item, nothing happens.
        storeViewModel?.getStoreGoodsLiveData()?.observe(viewLifecycleOwner) {
            if (it.third is Resource.Failure) {
                Toaster.toastResult(it.third)
            } else if (it.third is Resource.Success) {
                val success = if (it.third is Resource.Success<List<StoreGoodsInfo>>) it.third as Resource.Success<List<StoreGoodsInfo>> else null
                val info = success?.data?.find { goods ->
                    goods.id == backpackViewModel.packageInfo?.linkId?.toLong()
                } ?: return@observe
                // count holds the relation status saved in useRing. An accepted status goes
                // through showHostCpPartyDialog, and anything else shows the proposal in the
                // GIFT_PANEL scene.
                if (TorlaVelType.fromValue(backpackViewModel.count)) {
                    showHostCpPartyDialog(info)
                } else {
                    with(RingInfo.fromGoods(info)) {
                        CoupleModule.showProposal(this, InviteProposalScene.GIFT_PANEL)
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Router injection runs in onCreate, before the view-related setup in initViews and
        // observeViewModel.
        Router.inject(this)
    }

    /**
     * Custom IDs open the custom ID operation dialog with the Send operation; all other items open
     * the send-goods dialog. Both are shown on childFragmentManager. If Router finds no fragment,
     * nothing is shown.
     */
    override fun onSendClick(packageInfo: UserPackageInfo) {
        when (PackageItemType.fromValue(packageInfo.type)) {
            PackageItemType.CUSTOM_ID -> {
                (Router.findFragment("/custom_id_op_dialog") as BaseDialogFragment?)?.apply {
                    arguments = Bundle().apply {
                        putParcelable("extra_package_info", packageInfo)
                        putInt("extra_op_type", PackageItemOpType.Send.type)
                    }
                }?.show(childFragmentManager)
            }
            else -> {
                (Router.findFragment("/send_package_good") as BaseDialogFragment?)?.apply {
                    arguments = Bundle().apply {
                        putParcelable("extra_package_info", packageInfo)
                    }
                }?.show(childFragmentManager)
            }
        }
    }

    override fun onUseClick(packageInfo: UserPackageInfo) {
        // Custom IDs and letter IDs open their own dialogs on parentFragmentManager, unlike the
        // send dialogs above. Every other item type first asks for confirmation.
        when (PackageItemType.fromValue(packageInfo.type)) {
            PackageItemType.CUSTOM_ID -> {
                (Router.findFragment("/custom_id_op_dialog") as BaseDialogFragment?)?.apply {
                    arguments = Bundle().apply {
                        putParcelable("extra_package_info", packageInfo)
                        putInt("extra_op_type", PackageItemOpType.Use.type)
                    }
                }?.show(parentFragmentManager)
            }
            PackageItemType.LETTER_ID -> {
                (Router.findFragment("/letter_id_operation_dialog") as BaseDialogFragment?)?.apply {
                    arguments = Bundle().apply {
                        putParcelable("extra_package_info", packageInfo)
                    }
                }?.show(parentFragmentManager)
            }
            else -> {
                CommonDialog.Builder()
                    .setMessage(ResourceUtils.getString(R.string.backpack_use_confirm))
                    .setPositiveText(ResourceUtils.getString(com.lanlatix.alrivio.R.string.commonui_confirm))
                    .setCancelable(true)
                    .setOnConfirm {
                        // Both conditions must hold: a RING good with Couple intimacy goes through
                        // the couple checks in useRing. Any other ring or item is used directly,
                        // and the result is shown as a toast.
                        if (StoreGoodType.fromType(packageInfo.goodsType) == StoreGoodType.RING &&
                            GoodIntimacyType.fromType(packageInfo.intimacyType) == GoodIntimacyType.Couple
                        ) {
                            useRing(packageInfo)
                        } else {
                            backpackViewModel.usePackageGood(packageInfo).observe(this) {
                                Toaster.toastResult(it)
                            }
                        }
                    }
                    .show(childFragmentManager)
            }
        }
    }
}
