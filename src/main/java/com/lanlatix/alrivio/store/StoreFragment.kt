/*
 * Shows a two-column grid of store goods for one store type and one goods type, and runs the
 * preview, buy and send flows for them. The list is requested from an activity-scoped
 * StoreViewModel on load, on resume and on pull-to-refresh. The observer drops emissions meant for
 * other type pairs, keeps a copy in storeGoodList, and submits goods items or a single empty or
 * error placeholder. Couple data from CoupleModule view models is cached in coupleLevel and
 * marryStatus. Buy clicks pass through a confirm dialog to startBuy, which sends rings into
 * buyRing's proposal flow and other goods to buyGood, recording a stat event for each purchase
 * result.
 */
package com.lanlatix.alrivio.store

import storegoods.StoreGoodsAdapter
import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.fastLazy
import store.adapter.PairGoodAdapter
import store.adapter.StoreEmptyErrorAdapter
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue.Action
import com.lanlatix.frame.statistics.CommonEventValue.Result
import com.lanlatix.frame.util.dp
import com.lanlatix.alrivio.commonui.BaseFragment
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.alrivio.commonui.widget.data.CommonThemeColor
import com.lanlatix.alrivio.module.couple.CoupleModule
import com.lanlatix.alrivio.module.couple.data.InviteProposalScene
import com.lanlatix.alrivio.module.couple.data.TorlaVelType
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.store.data.GoodIntimacyType
import com.lanlatix.alrivio.module.store.data.RingInfo
import com.lanlatix.alrivio.store.data.StoreGoodType
import com.lanlatix.alrivio.module.store.data.StoreGoodsInfo
import com.lanlatix.alrivio.module.store.data.StoreType
import com.lanlatix.alrivio.store.data.StoreListErrorEmptyType
import com.lanlatix.alrivio.store.databinding.FragmentStoreBinding
import com.lanlatix.alrivio.store.stat.StoreStatEvent
import com.lanlatix.alrivio.store.util.ReviewDialogFactory
import com.lanlatix.alrivio.store.util.handlePurchaseResult
import com.lanlatix.alrivio.store.util.showBuySuccessDialog
import com.lanlatix.alrivio.store.util.showConfirmBuyDialog
import com.lanlatix.alrivio.store.viewmodel.StoreViewModel
import com.lanlatix.alrivio.store.viewmodel.StoreViewModelFactory
import com.lanlatix.alrivio.store.R
import decoration.SpacingItemDecoration as GridSpacingItemDecoration
import decoration.SpacingItemDecoration
import diff.DiffCallback
import diff.ListItemFactory
import storeitem.PairGoodItem
import storeitem.StoreListErrorItem as StoreErrorEmptyItem
import storeitem.StoreGoodItem
import storelistener.GoodsItemListener
import storelistener.PairGoodListener
import app.view.ResourceUtils
import app.toast2.Toaster
import uid.UidValidator.isValid

/**
 * Implements GoodsItemListener, so the goods adapter calls back into onPreviewClick, onBuyClick
 * and onSendClick with the tapped StoreGoodsInfo.
 */
class StoreFragment : BaseFragment(R.layout.fragment_store), GoodsItemListener {
    companion object {
        /**
         * Inside the inner apply, this is the Bundle, and the Bundle has no arguments property, so
         * arguments resolves to the new fragment. The bundle holds the raw ints under "extra_type"
         * and "extra_good_type".
         */
        fun newInstance(goodType: StoreGoodType, type: Int): StoreFragment {
            return StoreFragment().apply {
                Bundle().apply {
                    putInt("extra_type", type)
                    putInt("extra_good_type", goodType.type)
                    arguments = this
                }
            }
        }
    }

    private val binding: FragmentStoreBinding by viewBinding(FragmentStoreBinding::bind)
    /**
     * The view model belongs to the activity, so any other fragment of the same activity that uses
     * it sees the same goods LiveData. That is why observeViewModel checks the store type and
     * goods type of every emission.
     */
    private val storeViewModel: StoreViewModel by activityViewModels { StoreViewModelFactory() }

    /**
     * Raw StoreType code; the rest of the code reads it only through getStoreType.
     */
    var type = StoreType.Normal.type

    /**
     * Raw StoreGoodType code; compared directly with StoreGoodType.RING.type in the click handlers
     * and read elsewhere through getStoreGoodType.
     */
    var goodType = StoreGoodType.CAR.type

    /**
     * An unknown code makes fromType return null, and the fragment then behaves as the CAR tab.
     */
    private fun getStoreGoodType(): StoreGoodType = StoreGoodType.fromType(goodType) ?: StoreGoodType.CAR

    /**
     * An unknown code falls back to StoreType.Normal in the same way.
     */
    private fun getStoreType(): StoreType = StoreType.fromType(type) ?: StoreType.Normal

    private val listAdapter by fastLazy {
        MultiTypeListAdapter<DiffCallback>(ListItemFactory())
    }

    /**
     * requireActivity throws if the fragment is detached, so the first access must happen while
     * attached. Every use goes through ?., so when this is null the couple lookups are skipped.
     */
    private val coupleViewModel by fastLazy {
        CoupleModule.getRingViewModel(requireActivity())
    }

    /**
     * Its ring-info LiveData is observed in observeViewModel. Each emission selects a good from
     * storeGoodList and may start a ring purchase.
     */
    private val ringPreviewViewModel by fastLazy {
        CoupleModule.getIntimacyViewModel(requireActivity())
    }

    // 是否已经结婚
    private var marryStatus = false

    // 当前CP等级
    private var coupleLevel = 0

    /**
     * Set to the good in storeGoodList whose id matches the latest ring-info emission, or to null
     * when none matches.
     */
    private var selectGood: StoreGoodsInfo? = null
    /**
     * Copy of the last successful list. It is used to resolve ring ids coming back from the ring
     * preview and to build the ring list that preview shows. An empty result or a failure leaves
     * it empty or unchanged.
     */
    private val storeGoodList = arrayListOf<StoreGoodsInfo>()

    override fun initViews() {
        super.initViews()
        listAdapter.register(StoreGoodItem::class.java, StoreGoodsAdapter(this))
        listAdapter.register(StoreErrorEmptyItem::class.java, StoreEmptyErrorAdapter())
        // In the span lookup, a goods item takes one of the two columns. Anything else, including
        // positions past the current list where getOrNull returns null, takes both. A lone empty
        // or error placeholder therefore fills the full width.
        val layoutManager = GridLayoutManager(activity, 2, GridLayoutManager.VERTICAL, false).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    val item = listAdapter.currentList.getOrNull(position)
                    if (item is StoreGoodItem) {
                        return 1 // 商品占一列
                    }
                    return 2 // 空类型占两列
                }
            }
        }
        binding.goodList.apply {
            adapter = listAdapter
            this.layoutManager = layoutManager
            addItemDecoration(
                GridSpacingItemDecoration(
                    2,
                    dp(8f),
                    dp(8f),
                    false,
                    dp(40f)
                )
            )
        }
        // Only pull-to-refresh is enabled. The whole list arrives in one response, with no paging.
        binding.refreshLayout.setEnableLoadMore(false)
        // Matches onResume: the Love store's ring tab passes an extra argument 1, and every other
        // combination uses the two-argument call.
        binding.refreshLayout.setOnRefreshListener {
            if (getStoreGoodType() == StoreGoodType.RING && getStoreType() == StoreType.Love) {
                storeViewModel.loadStoreGoodList(getStoreGoodType(), getStoreType(), 1)
            } else {
                storeViewModel.loadStoreGoodList(getStoreGoodType(), getStoreType())
            }
        }
    }

    /**
     * Requests the goods list and the current user's couple record. On success it caches the level
     * and the married flag. A failure is ignored, so coupleLevel stays 0 and a later ring-info
     * emission leads to the propose tips dialog instead of a purchase.
     */
    override fun loadData() {
        super.loadData()
        storeViewModel.loadStoreGoodList(getStoreGoodType(), getStoreType())
        coupleViewModel?.getCpByUid(ProfileModule.getSelfUserId())?.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Resource.Success -> {
                    coupleLevel = result.data.level
                    marryStatus = TorlaVelType.isMarried(result.data.status)
                }

                is Resource.Failure -> {}
            }
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        storeViewModel.getStoreGoodsLiveData().observe(viewLifecycleOwner) {
            // Each emission is a triple of store type, goods type and result. Both types must
            // equal this fragment's, or the emission is ignored.
            if (it.first != getStoreType()) {
                return@observe
            }
            if (it.second != getStoreGoodType()) {
                return@observe
            }
            // finishRefresh runs only for matching emissions, so this tab's refresh animation
            // stops when its own list arrives, whether the load succeeds or fails.
            binding.refreshLayout.finishRefresh()// 停止刷新动画
            when (val result = it.third) {
                is Resource.Success -> {
                    // storeGoodList is replaced before the empty check. An empty result therefore
                    // also empties the cache used by ring preview and ring-info matching.
                    storeGoodList.clear()
                    storeGoodList.addAll(result.data)
                    if (result.data.isNullOrEmpty()) {
                        showListEmptyView()
                    } else {
                        listAdapter.submitList(result.data.map {
                            StoreGoodItem(it)
                        }, true)
                    }
                }

                is Resource.Failure -> {
                    // On failure the grid shows a full-width network error placeholder, while
                    // storeGoodList keeps the previous successful data.
                    showNetErrorView()
                }
            }
        }
        // Each ring info is matched by id against storeGoodList. With a match and coupleLevel
        // above 0, startBuy(good, false) runs, and because the good is a ring it goes to buyRing.
        // With level 0, the propose tips dialog opens instead. With no match, nothing happens. A
        // detached fragment skips the emission.
        ringPreviewViewModel?.getRingInfoLiveData()?.observe(viewLifecycleOwner) {
            activity ?: return@observe
            selectGood = storeGoodList.find { item ->
                item.id == it.id
            }
            selectGood?.let { good ->
                if (coupleLevel > 0) {
                    startBuy(good, false)
                } else {
                    showProposeTipsDialog()
                }
            }
        }
    }

    /**
     * Cannot be dismissed by back or outside tap. Its confirm opens the "/love_house" route with
     * the user's own id, and only while attached.
     */
    private fun showProposeTipsDialog() {
        CommonDialog.CommonDialogBuilder()
            .content(ResourceUtils.getString(com.lanlatix.alrivio.R.string.couple_buy_ring_err))
            .title(ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_tips))
            .cancelable(false)
            .confirmText(ResourceUtils.getString(com.lanlatix.alrivio.R.string.couple_buy_ring_btn))
            .onConfirm {
                activity?.let {
                    Router.open(it, "/love_house")
                        .withExtra("extra_cp_uid", ProfileModule.getSelfUserId())
                        .navigate()
                }
            }.show(childFragmentManager)
    }

    /**
     * Three paths. Couple-intimacy goods that are not on the ring tab open a chooser for one child
     * to try on. The Love store's ring tab opens the ring viewer dialog. Everything else opens a
     * review fragment.
     */
    override fun onPreviewClick(storeGoodsInfo: StoreGoodsInfo) {
        if (storeGoodsInfo.intimacyType == GoodIntimacyType.Couple.type
            && goodType != StoreGoodType.RING.type) {
            showChoosePairGoodToReviewDialog(storeGoodsInfo)
            return
        }
        if (getStoreType() == StoreType.Love && goodType == StoreGoodType.RING.type) {
            // 预览
            val ringInfo = RingInfo.fromGoods(storeGoodsInfo)
            val ringList = arrayListOf<RingInfo>()
            storeGoodList.forEach {
                ringList.add(RingInfo.fromGoods(it))
            }
            activity?.let {
                (Router.create("/couple_ring_view") as BaseDialogFragment?)?.apply dialog@{
                    Bundle().apply {
                        putParcelable("RingViewRingInfo", ringInfo)
                        putParcelableArrayList("RingViewRingList", ringList)
                        putString("RingViewBottomTitle", ResourceUtils.getString(R.string.store_buy))
                        this@dialog.arguments = this
                    }
                }?.show(it.supportFragmentManager)
            }
        } else {
            // If createReviewFragment returns null, the tap does nothing.
            ReviewDialogFactory.createReviewFragment(storeGoodsInfo)
                ?.startPreview(childFragmentManager)
        }
    }

    override fun onBuyClick(storeGoodsInfo: StoreGoodsInfo) {
        if (getStoreType() == StoreType.Love) {
            // The Love store checks the user's intimacy uid set before confirming. An empty set
            // shows the no-intimacy dialog, and a couple good with no couple id shows the no-CP
            // dialog. Both dialogs call gotoTorlaVel() on confirm, which navigates without a
            // toast. Only when both checks pass is the confirm dialog shown.
            coupleViewModel?.getMyIntimacyUidSet()?.observe(viewLifecycleOwner) { set ->
                if (set.isEmpty()) {
                    // 没有亲密关系
                    CommonDialog.CommonDialogBuilder().apply {
                        themeColor(CommonThemeColor.RED.value)
                        content(ResourceUtils.getString(R.string.store_no_intimacy_buy_tip))
                        confirmText(ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_invite))
                        onConfirm {
                            gotoTorlaVel()
                        }
                        cancelable(true)
                    }.build().show(childFragmentManager)
                    return@observe
                }
                if (storeGoodsInfo.intimacyType == GoodIntimacyType.Couple.type
                    && CoupleModule.getCoupleId() == null) {
                    // CP物品，但是没有CP关系
                    CommonDialog.CommonDialogBuilder().apply {
                        themeColor(CommonThemeColor.RED.value)
                        content(ResourceUtils.getString(R.string.store_no_cp_buy_tip))
                        confirmText(ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_invite))
                        onConfirm {
                            gotoTorlaVel()
                        }
                        cancelable(true)
                    }.build().show(childFragmentManager)
                    return@observe
                }
                // This branch runs only for the Love store, so the theme resolves to RED.
                showConfirmBuyDialog(storeGoodsInfo, childFragmentManager,
                    if (getStoreType() == StoreType.Love) CommonThemeColor.RED else CommonThemeColor.WHITE
                ) {
                    // A good with child goods opens the chooser, where the user picks one child to
                    // send. Otherwise the good is bought for the user, with sendToFriend false.
                    if (isPairGoods(storeGoodsInfo)) {
                        showBuyPairGoodDialog(storeGoodsInfo)
                    } else {
                        startBuy(storeGoodsInfo, false)
                    }
                }
            }
        } else {
            // Here the store type is not Love, so the theme resolves to WHITE. After confirmation
            // the routing is the same as in the Love branch.
            showConfirmBuyDialog(storeGoodsInfo, childFragmentManager,
                if (getStoreType() == StoreType.Love) CommonThemeColor.RED else CommonThemeColor.WHITE
            ) {
                if (isPairGoods(storeGoodsInfo)) {
                    showBuyPairGoodDialog(storeGoodsInfo)
                } else {
                    startBuy(storeGoodsInfo, false)
                }
            }
        }
    }

    /**
     * Rings always go to buyRing whatever the store type. Other goods go to buyGood, whose last
     * argument is true only for couple-intimacy goods.
     */
    private fun startBuy(storeGoodsInfo: StoreGoodsInfo, sendToFriend: Boolean) {
        if (storeGoodsInfo.goodsType == StoreGoodType.RING.type) {
            buyRing(storeGoodsInfo, sendToFriend)
        } else {
            storeViewModel.buyGood(
                storeGoodsInfo.id,
                storeGoodsInfo.goldCoins,
                storeGoodsInfo.goodsType,
                storeGoodsInfo.intimacyType == GoodIntimacyType.Couple.type
            )
                .observe(viewLifecycleOwner) { result ->
                    when (result) {
                        is Resource.Success -> {
                            // A PURCHASE button event with result SUCCESS is sent before any UI. A
                            // send to a friend shows only a toast, and a purchase for oneself
                            // shows the success dialog.
                            StoreStatEvent(Action.BTN_CLICK).also {
                                it.btn.setValue(StoreStatEvent.Btn.PURCHASE)
                                it.purchaseResult.setValue(Result.SUCCESS)
                            }.send()
                            if (sendToFriend) {
                                Toaster.toastResource(R.string.store_send_success)
                            } else {
                                showBuySuccessDialog(storeGoodsInfo, childFragmentManager)
                            }
                        }

                        is Resource.Failure -> {
                            // A PURCHASE event with result FAILED is sent. handlePurchaseResult
                            // then receives the failure and the activity, which may be null if the
                            // fragment has detached.
                            StoreStatEvent(Action.BTN_CLICK).also {
                                it.btn.setValue(StoreStatEvent.Btn.PURCHASE)
                                it.purchaseResult.setValue(Result.FAILED)
                            }.send()
                            handlePurchaseResult(result, activity)
                        }
                    }
                }
        }
    }

    // 是否是组合物品
    private fun isPairGoods(storeGoodsInfo: StoreGoodsInfo): Boolean {
        // True for any non-null, non-empty child list. Both choosers also need at least two
        // children, so a good with one child passes here but then only shows the
        // store_no_pair_good toast.
        return !storeGoodsInfo.childGoodsList.isNullOrEmpty()
    }

    // 显示配对物品选择view
    private fun showBuyPairGoodDialog(storeGoodsInfo: StoreGoodsInfo) {
        // When detached it returns silently, without a toast.
        val context = activity ?: return
        if (storeGoodsInfo.childGoodsList.isNullOrEmpty() ||
            storeGoodsInfo.childGoodsList!!.size < 2) {
            Toaster.toastResource(R.string.store_no_pair_good)
            return
        }
        // Past the check above, childGoodsList is non-null and holds at least two goods.
        val goods = storeGoodsInfo.childGoodsList!!
        val recyclerView = RecyclerView(context)
        val adapter = MultiTypeListAdapter<PairGoodItem>()
        adapter.register(
            PairGoodItem::class.java,
            PairGoodAdapter(object : PairGoodListener {
                // Keeps a single selection. Tapping the selected item does nothing. Otherwise
                // every item with the tapped id is selected and the previous selection is cleared,
                // and only those rows are refreshed. Example: with A selected, tapping B collects
                // indexes 0 and 1, flips both flags and notifies those two rows.
                override fun onItemSelected(storeGoodItem: PairGoodItem) {
                    if (storeGoodItem.isSelected) {
                        return
                    }
                    val indexList = arrayListOf<Int>()
                    adapter.currentList.forEachIndexed { index, item ->
                        if (item is PairGoodItem) {
                            if (item.goods.id == storeGoodItem.goods.id) {
                                indexList.add(index)
                                item.isSelected = true
                            } else if (item.isSelected) {
                                indexList.add(index)
                                item.isSelected = false
                            }
                        }
                    }
                    indexList.forEach {
                        adapter.notifyItemChanged(it)
                    }
                }

            })
        )
        adapter.submitList(goods.map {
            PairGoodItem(it)
        })
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(SpacingItemDecoration(8f, 0f, 0f))
        // On confirm, the last selected child is used. With no selection no purchase starts. A
        // chosen child is bought with sendToFriend true, so a non-ring child ends in the
        // store_send_success toast and a ring child goes through buyRing.
        CommonDialog.CommonDialogBuilder()
            .themeColor(CommonThemeColor.RED.value)
            .topIcon(com.lanlatix.alrivio.R.drawable.couple_become_dialog_top_ic)
            .title(ResourceUtils.getString(R.string.store_choose_give_cp_good))
            .titleColor(com.lanlatix.alrivio.R.color.color_FFEC395A)
            .contentView(recyclerView)
            .cancelable(true)
            .onConfirm {
                val selectItems = adapter.currentList.filterIsInstance<PairGoodItem>()
                    .lastOrNull { it.isSelected }
                selectItems?.goods?.let { goodsInfo ->
                    startBuy(goodsInfo, true)
                }
            }
            .autoDismiss(true)
            .build().apply {
                // Shown on the activity's fragment manager, while the list's other dialogs use
                // childFragmentManager.
                show(context.supportFragmentManager)
            }
    }

    // 显示要预览的组合商品选择对话框
    private fun showChoosePairGoodToReviewDialog(storeGoodsInfo: StoreGoodsInfo) {
        // Uses the same single-select chooser as showBuyPairGoodDialog, but on confirm it previews
        // the chosen child instead of buying it.
        val context = activity ?: return
        if (storeGoodsInfo.childGoodsList.isNullOrEmpty() ||
            storeGoodsInfo.childGoodsList!!.size < 2) {
            Toaster.toastResource(R.string.store_no_pair_good)
            return
        }
        val goods = storeGoodsInfo.childGoodsList!!
        val recyclerView = RecyclerView(context)
        val adapter = MultiTypeListAdapter<PairGoodItem>()
        adapter.register(
            PairGoodItem::class.java,
            PairGoodAdapter(object : PairGoodListener {
                override fun onItemSelected(storeGoodItem: PairGoodItem) {
                    if (storeGoodItem.isSelected) {
                        return
                    }
                    val indexList = arrayListOf<Int>()
                    adapter.currentList.forEachIndexed { index, item ->
                        if (item is PairGoodItem) {
                            if (item.goods.id == storeGoodItem.goods.id) {
                                indexList.add(index)
                                item.isSelected = true
                            } else if (item.isSelected) {
                                indexList.add(index)
                                item.isSelected = false
                            }
                        }
                    }
                    indexList.forEach {
                        adapter.notifyItemChanged(it)
                    }
                }

            })
        )
        adapter.submitList(goods.map {
            PairGoodItem(it)
        })
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(SpacingItemDecoration(8f, 0f, 0f))
        CommonDialog.CommonDialogBuilder()
            .themeColor(CommonThemeColor.RED.value)
            .topIcon(com.lanlatix.alrivio.R.drawable.couple_become_dialog_top_ic)
            .title(ResourceUtils.getString(R.string.store_select_one_test_wear))
            .titleColor(com.lanlatix.alrivio.R.color.color_FFEC395A)
            .contentView(recyclerView)
            .cancelable(true)
            .onConfirm {
                val selectItems = adapter.currentList.filterIsInstance<PairGoodItem>()
                    .lastOrNull { it.isSelected }
                // If no child is selected, or the factory returns null for the child, confirming
                // shows nothing.
                selectItems?.goods?.let { goodsInfo ->
                    ReviewDialogFactory.createReviewFragment(goodsInfo)
                        ?.startPreview(childFragmentManager)
                }
            }
            .autoDismiss(true)
            .build().apply {
                show(context.supportFragmentManager)
            }
    }

    /**
     * Replaces the whole list with one ListEmpty placeholder, which the span lookup stretches
     * across both columns.
     */
    private fun showListEmptyView() {
        listAdapter.submitList(listOf(StoreErrorEmptyItem(StoreListErrorEmptyType.ListEmpty)))
    }

    /**
     * Replaces the whole list with one NetError placeholder, also spanning both columns.
     */
    private fun showNetErrorView() {
        listAdapter.submitList(listOf(StoreErrorEmptyItem(StoreListErrorEmptyType.NetError)))
    }

    /**
     * With null, no toast is shown. True shows the CP-level-not-reached text and false the
     * be-a-couple-first text. In every case it then opens "/love_house" with the user's own id, if
     * the fragment is still attached.
     */
    private fun gotoTorlaVel(isRing: Boolean? = null) {
        isRing?.let {
            if (isRing) {
                Toaster.toastText(ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_cp_level_not_reach))
            } else {
                Toaster.toastText(ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_be_couple_first))
            }
        }
        activity?.let { notNullActivity ->
            Router.open(notNullActivity, "/love_house")
                .withExtra("extra_cp_uid", ProfileModule.getSelfUserId())
                .navigate()
        }
    }

    private fun buyRing(storeGoodsInfo: StoreGoodsInfo, sendToFriend: Boolean) {
        // Without a valid couple id it shows the be-a-couple-first toast and navigates, and no
        // purchase is made.
        if (!isValid(CoupleModule.getCoupleId())) {
            // 没有CP关系
            gotoTorlaVel(false)
            return
        }
        // Fetches the couple record again for each ring purchase instead of reading the cached
        // coupleLevel. A failure only shows its error in a toast.
        coupleViewModel?.getCpByUid(ProfileModule.getSelfUserId())?.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Resource.Failure -> {
                    Toaster.toastError(result.error)
                }
                is Resource.Success -> {
                    // The married check runs first, so a married couple takes this path even with
                    // level 0. sendProposal reports succ, and buyGood is then called with the
                    // couple flag true and !succ as its fifth argument.
                    if (TorlaVelType.isMarried(result.data.status)) {
                        CoupleModule.sendProposal(
                            InviteProposalScene.NORMAL,
                            false,
                            RingInfo.fromGoods(storeGoodsInfo)
                        ) { succ ->
                            val buyRingResult = storeViewModel.buyGood(
                                storeGoodsInfo.id,
                                storeGoodsInfo.goldCoins,
                                storeGoodsInfo.goodsType,
                                true,
                                !succ
                            )
                            buyRingResult.observe(viewLifecycleOwner) { result2 ->
                                when (result2) {
                                    is Resource.Success -> {
                                        StoreStatEvent(Action.BTN_CLICK).also {
                                            it.btn.setValue(StoreStatEvent.Btn.PURCHASE)
                                            it.purchaseResult.setValue(Result.SUCCESS)
                                        }.send()
                                        // sendToFriend only adds a toast on this path. No purchase
                                        // success dialog is shown for rings.
                                        if (sendToFriend) {
                                            Toaster.toastResource(R.string.store_send_success)
                                        }
                                        // When the proposal succeeded, the good is marked as owned
                                        // and an invite is sent with the same ring. Otherwise
                                        // gotoTorlaVel() opens the love house without a toast.
                                        if (succ) {
                                            storeGoodsInfo.inUserPackage = true
                                            CoupleModule.sendInvite(
                                                RingInfo.fromGoods(storeGoodsInfo),
                                                InviteProposalScene.NORMAL
                                            )
                                        } else {
                                            gotoTorlaVel()
                                        }
                                    }

                                    is Resource.Failure -> {
                                        StoreStatEvent(Action.BTN_CLICK).also {
                                            it.btn.setValue(StoreStatEvent.Btn.PURCHASE)
                                            it.purchaseResult.setValue(Result.FAILED)
                                        }.send()
                                        handlePurchaseResult(result2, activity)
                                    }
                                }
                            }
                        }
                    } else if (result.data.status == TorlaVelType.Proposed.status) {
                        Toaster.toastText(ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_cp_proposal_cant_buy_ring))
                    } else if (result.data.level <= 0) {
                        gotoTorlaVel(true)
                    } else {
                        // Reached only with a valid couple id, a positive level, not married and
                        // not proposed. Here the proposal UI is shown with this ring instead of
                        // buying it directly.
                        val ringInfo = RingInfo.fromGoods(storeGoodsInfo)
                        CoupleModule.showProposal(ringInfo, InviteProposalScene.NORMAL)
                    }
                }
            }
        }

    }

    override fun onResume() {
        super.onResume()
        // A page-show stat event is sent each time the fragment resumes, with the page derived
        // from the goods type.
        StoreStatEvent(Action.SHOW).also {
            it.page.setValue(StoreStatEvent.toPage(getStoreGoodType()))
        }.send()
        // The list is reloaded on every resume, using the same Love ring variant as
        // pull-to-refresh. Repeated results are harmless because the observer clears storeGoodList
        // and submits a whole new list.
        if (getStoreGoodType() == StoreGoodType.RING && getStoreType() == StoreType.Love) {
            storeViewModel.loadStoreGoodList(getStoreGoodType(), getStoreType(), 1)
        } else {
            storeViewModel.loadStoreGoodList(getStoreGoodType(), getStoreType())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    override fun onSendClick(storeGoodsInfo: StoreGoodsInfo) {
        // Opens the "/send_store_good" dialog with the good as a parcelable under
        // "extra_store_good_info". Nothing happens when the fragment is detached or the route
        // returns null.
        val context = activity ?: return
        (Router.create("/send_store_good") as BaseDialogFragment?)?.also { dialog ->
            Bundle().apply {
                putParcelable("extra_store_good_info", storeGoodsInfo)
                dialog.arguments = this
            }
        }?.show(context.supportFragmentManager)
    }


}
