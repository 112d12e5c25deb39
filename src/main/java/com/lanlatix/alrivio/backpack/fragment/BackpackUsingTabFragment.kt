/*
 * Shows one tab of the backpack's in-use goods as a two-column grid, filtered to the goods
 * category picked by type. The shared BackpackViewModel pushes the full in-use list through
 * usingGoodsList, and getTabGoodsList narrows it with one of the filter helpers. The result goes
 * to a multi-type adapter, or a single empty or network-error placeholder takes its place.
 * Pull-to-refresh and every successful use/unuse call resetCache, and the reloaded data comes back
 * through the same observers. Item buttons call back into this fragment through
 * BackpackActionListener, which routes to the store view model, web pages or a ring preview
 * dialog.
 */
package com.lanlatix.alrivio.backpack.fragment

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.createLazy
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.dpToPx
import com.lanlatix.alrivio.backpack.R
import com.lanlatix.alrivio.backpack.adapter.BackpackGoodsAdapter
import com.lanlatix.alrivio.backpack.adapter.ErrorEmptyAdapter
import com.lanlatix.alrivio.backpack.data.BackpackListErrorEmptyType
import backpack.view.FragmentBackpackBinding
import com.lanlatix.alrivio.backpack.viewmodel.BackpackViewModel
import com.lanlatix.alrivio.commonui.BaseFragment
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.alrivio.store.data.StoreGoodType as BackpackGoodType
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.store.StoreModule
import com.lanlatix.alrivio.module.store.data.GoodUseStatus
import com.lanlatix.alrivio.module.store.data.GoodsUserLevelType
import com.lanlatix.alrivio.module.store.data.UserGoodInfo
import com.lanlatix.alrivio.module.store.data.UserGoodOpType
import decoration.SpacingItemDecoration as GridSpacingItemDecoration
import diff.DiffCallback
import diff.ListItemFactory
import backpackdata.BackpackItem2
import model.EmptyStateItem
import listener.BackpackActionListener
import app.toast2.toastResult
import app.webconfig.WebUrlConfig

/**
 * 背包中使用中商品列表
 *
 */
class BackpackUsingTabFragment : BaseFragment(R.layout.fragment_backpack), BackpackActionListener {
    /**
     * Tab category that getTabGoodsList switches on; the default 1 selects car goods, and values
     * with no case there (such as 7 or 13) show the whole unfiltered list.
     */
    var type: Int = 1

    private val binding by viewBinding(FragmentBackpackBinding::bind)

    /**
     * Scoped to the host activity, so every tab fragment observing usingGoodsList gets the same
     * emissions, and a resetCache from any tab refreshes all of them.
     */
    private val backpackViewModel by activityViewModels<BackpackViewModel>()

    /**
     * Nullable, as its call sites use ?.; when it is null, use/unuse clicks do nothing and show no
     * toast.
     */
    private val storeViewModel by createLazy { StoreModule.instance.getStoreViewModel(requireActivity()) }

    /**
     * Lazily created so initViews can register item types before the adapter is attached to the
     * RecyclerView.
     */
    private val listAdapter by lazy { MultiTypeListAdapter<DiffCallback>(ListItemFactory()) }

    companion object {
        /**
         * 通过type 区分背包商品类型
         *
         * @param type 1-座驾; 2-头像框; 3-主题; 4-进场;5-气泡;6-首页炫动； 8-铃声; 9-麦位音波； 10-动态背景卡；11 - 靓号背景卡。12-麦位动画。 16- 未分类；
         */
        fun newInstance(type: Int): BackpackUsingTabFragment {
            // The type goes into the arguments under the key "extra_using_tab_type" rather than
            // being set directly on the field.
            return BackpackUsingTabFragment().apply {
                arguments = Bundle().apply {
                    putInt("extra_using_tab_type", type)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    /**
     * Each filter helper builds a new list of the input items whose goodInfo.goodsType equals one
     * store goods type, keeping input order; an empty input gives an empty list.
     */
    private fun filterEnterEffectGoods(list: List<BackpackItem2>) = arrayListOf<BackpackItem2>().apply {
        list.forEach {
            if (it.goodInfo.goodsType == BackpackGoodType.ENTRY_EFFECTS.type) {
                add(it)
            }
        }
    }

    private fun filterCarGoods(list: List<BackpackItem2>) = arrayListOf<BackpackItem2>().apply {
        list.forEach {
            if (it.goodInfo.goodsType == BackpackGoodType.CAR.type) {
                add(it)
            }
        }
    }

    private fun filterFrameGoods(list: List<BackpackItem2>) = arrayListOf<BackpackItem2>().apply {
        list.forEach {
            if (it.goodInfo.goodsType == BackpackGoodType.FRAME.type) {
                add(it)
            }
        }
    }

    /**
     * The theme tab is the only filter that accepts two goods types, plain themes and custom
     * themes.
     */
    private fun filterThemeGoods(list: List<BackpackItem2>) = arrayListOf<BackpackItem2>().apply {
        list.forEach {
            if (it.goodInfo.goodsType == BackpackGoodType.THEME.type || it.goodInfo.goodsType == BackpackGoodType.CUSTOM_THEME.type) {
                add(it)
            }
        }
    }

    private fun filterBubbleGoods(list: List<BackpackItem2>) = arrayListOf<BackpackItem2>().apply {
        list.forEach {
            if (it.goodInfo.goodsType == BackpackGoodType.CHAT_BUBBLE.type) {
                add(it)
            }
        }
    }

    private fun filterHomeDynamicGoods(list: List<BackpackItem2>) = arrayListOf<BackpackItem2>().apply {
        list.forEach {
            if (it.goodInfo.goodsType == BackpackGoodType.HOME_DYNAMIC.type) {
                add(it)
            }
        }
    }

    private fun filterRingGoods(list: List<BackpackItem2>) = arrayListOf<BackpackItem2>().apply {
        list.forEach {
            if (it.goodInfo.goodsType == BackpackGoodType.RING.type) {
                add(it)
            }
        }
    }

    private fun filterMicVoiceGoods(list: List<BackpackItem2>) = arrayListOf<BackpackItem2>().apply {
        list.forEach {
            if (it.goodInfo.goodsType == BackpackGoodType.MIC_VOICEPRINT.type) {
                add(it)
            }
        }
    }

    private fun filterMomentBgGoods(list: List<BackpackItem2>) = arrayListOf<BackpackItem2>().apply {
        list.forEach {
            if (it.goodInfo.goodsType == BackpackGoodType.MOMENT_BACKGROUND.type) {
                add(it)
            }
        }
    }

    private fun filterMicAnimGoods(list: List<BackpackItem2>) = arrayListOf<BackpackItem2>().apply {
        list.forEach {
            if (it.goodInfo.goodsType == BackpackGoodType.MIC_ANIMATION.type) {
                add(it)
            }
        }
    }

    private fun filterRoomNumCardGoods(list: List<BackpackItem2>) = arrayListOf<BackpackItem2>().apply {
        list.forEach {
            if (it.goodInfo.goodsType == BackpackGoodType.INFORMATION_CARD.type) {
                add(it)
            }
        }
    }

    /**
     * Maps the tab type to its filter, as documented on newInstance, and returns a new list for
     * every known type.
     */
    private fun getTabGoodsList(list: List<BackpackItem2>): List<BackpackItem2> {
        return when (type) {
            1 -> {
                //座驾
                filterCarGoods(list)
            }

            2 -> {
                //头像框
                filterFrameGoods(list)
            }

            3 -> {
                //主题
                filterThemeGoods(list)
            }

            4 -> {
                //进场
                filterEnterEffectGoods(list)
            }

            5 -> {
                //气泡
                filterBubbleGoods(list)
            }

            6 -> {
                //首页炫动
                filterHomeDynamicGoods(list)
            }

            8 -> {
                //铃声
                filterRingGoods(list)
            }

            9 -> {
                //麦位音波
                filterMicVoiceGoods(list)
            }

            10 -> {
                //动态背景卡
                filterMomentBgGoods(list)
            }

            11 -> {
                //靓号背景卡
                filterRoomNumCardGoods(list)
            }

            12 -> {
                //麦位动画
                filterMicAnimGoods(list)
            }

            // Uncategorized keeps only items that none of the eleven filters would select. For
            // example, from a car, a frame and an item with an unlisted goodsType, only the last
            // one stays.
            16 -> {
                //未分类
                arrayListOf<BackpackItem2>().apply {
                    list.forEach {
                        // All eleven filter lists are rebuilt for every item, and matching uses
                        // contains, so equality comes from BackpackItem2's equals and the cost
                        // grows with the square of the list size.
                        if (
                            !filterCarGoods(list).contains(it)
                            && !filterFrameGoods(list).contains(it)
                            && !filterThemeGoods(list).contains(it)
                            && !filterEnterEffectGoods(list).contains(it)
                            && !filterBubbleGoods(list).contains(it)
                            && !filterHomeDynamicGoods(list).contains(it)
                            && !filterRingGoods(list).contains(it)
                            && !filterMicVoiceGoods(list).contains(it)
                            && !filterMomentBgGoods(list).contains(it)
                            && !filterRoomNumCardGoods(list).contains(it)
                            && !filterMicAnimGoods(list).contains(it)
                        ) {
                            add(it)
                        }
                    }
                }
            }

            else -> {
                // Unmatched types return the caller's list itself rather than a copy.
                list
            }

        }
    }

    override fun initViews() {
        super.initViews()
        val layoutManager = GridLayoutManager(context, 2, RecyclerView.VERTICAL, false)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Goods cells take one of the two columns; anything else, such as the
                // EmptyStateItem placeholder or a position with no item (null), spans both columns
                // so it fills the row.
                return listAdapter.currentList.getOrNull(position).let {
                    if (it is BackpackItem2) 1 else 2
                }
            }
        }
        // The fragment passes itself as the BackpackActionListener, so button presses in goods
        // cells come back to the override methods below.
        listAdapter.register(BackpackItem2::class.java, BackpackGoodsAdapter(this, childFragmentManager))
        listAdapter.register(EmptyStateItem::class.java, ErrorEmptyAdapter())

        binding.recyclerView.adapter = listAdapter
        binding.recyclerView.layoutManager = layoutManager
        // Disabling the item animator removes change animations when the whole list is replaced on
        // each refresh.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.addItemDecoration(GridSpacingItemDecoration(2, 8f.dpToPx, 8f.dpToPx, true))
        // Refresh only clears the view model cache; the spinner is stopped later by finishRefresh
        // in whichever observer fires next.
        binding.refreshLayout.setOnRefreshListener { backpackViewModel.resetCache() }
        // The in-use list arrives in one piece, so there is no paging.
        binding.refreshLayout.setEnableLoadMore(false)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Observing with viewLifecycleOwner ties the observer to the view, so no updates reach the
        // binding after the view is destroyed.
        backpackViewModel.usingGoodsList.observe(viewLifecycleOwner) { goodsList ->
            binding.refreshLayout.finishRefresh()
            val tabGoodsList = getTabGoodsList(goodsList)
            // A tab with no matching goods shows the Empty placeholder instead of an empty grid.
            if (tabGoodsList.isEmpty()) {
                showBackpackListEmptyView()
            } else {
                listAdapter.submitList(tabGoodsList, expectClear = true)
            }
        }

        // The emitted value is ignored; any emission replaces the grid with the NetError
        // placeholder.
        backpackViewModel.errorItemList.observe(viewLifecycleOwner) {
            binding.refreshLayout.finishRefresh()
            showBackpackNetErrorView()
        }
    }

    /**
     * 显示背包页面列表空布局
     */
    private fun showBackpackListEmptyView() {
        // A one-element list whose item spans both columns under the span lookup in initViews.
        listAdapter.submitList(listOf(EmptyStateItem(BackpackListErrorEmptyType.Empty)))
    }

    /**
     * 显示背包页面异常布局
     */
    private fun showBackpackNetErrorView() {
        listAdapter.submitList(listOf(EmptyStateItem(BackpackListErrorEmptyType.NetError)))
    }

    override fun onUsingTabUseBtnClick(userGoodInfo: UserGoodInfo) {
        // Toggle: goods whose status equals GoodUseStatus.UN_UNS are put into use, and every other
        // status is switched to not in use.
        val useType = if (userGoodInfo.status == GoodUseStatus.UN_UNS.status) UserGoodOpType.USE else UserGoodOpType.NO_USE
        // Each click starts a new operation whose returned LiveData gets its own observer, bound
        // to the view's lifecycle.
        storeViewModel?.applyUserGoodOp(userGoodInfo.goodsId, useType, userGoodInfo.goodsType)?.observe(viewLifecycleOwner) {
            it.toastResult()
            // Every result is toasted, but only a success reloads the in-use list so the button
            // states match the server.
            if (it is Resource.Success) backpackViewModel.resetCache()
        }
    }

    /**
     * Opens the page that explains the level requirement; levels not listed here do nothing, and a
     * detached fragment returns early.
     */
    override fun goMoreBtnClick(level: Int) {
        val context = activity ?: return
        when (level) {
            GoodsUserLevelType.VIP.type -> {
                Router.build(context, "/web/full_screen")
                    .putString("extra_url", WebUrlConfig.vipUrl)
                    .start()
            }
            GoodsUserLevelType.SVIP.type -> {
                Router.build(context, "/web/full_screen")
                    .putString("extra_url", WebUrlConfig.svipUrl)
                    .start()
            }
            GoodsUserLevelType.LEVEL.type -> {
                // The level detail page is opened for the current user's own id.
                Router.build(context, "/levelDetail").putExtra("extra_uid", ProfileModule.instance.getSelfUserId()).start()
            }
            GoodsUserLevelType.USER_WEALTH_LEVEL.type -> {
                Router.build(requireActivity(), "/web/full_screen")
                    .putString("extra_url", WebUrlConfig.wealthLevelUrl)
                    .start()
            }

        }
    }

    fun ringPreviewClick(storeGoodsInfo: UserGoodInfo) {
        val context = activity ?: return
        // The dialog is created by route path; when the route gives null, the null-aware calls
        // below skip both setting arguments and showing.
        val dialog = Router.createFragment("/ring_review") as BaseDialogFragment?

        val mBundle = Bundle().apply {
            // Both the dynamic resource URL and the plain resource URL are passed so the preview
            // dialog has each one.
            putString("extra_dynamic_url", storeGoodsInfo.dynamicResourceUrl)
            putString("extra_resource_url", storeGoodsInfo.url)
        }
        dialog?.arguments = mBundle
        dialog?.show(context.supportFragmentManager)
    }

}
