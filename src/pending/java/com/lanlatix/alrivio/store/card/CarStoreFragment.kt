/*
 * Shows the store's car goods as a two-column grid. initViews sets up the list, loadData asks the
 * store view model for CAR goods, and observeViewModel renders what the view model posts. That
 * goods stream carries results for several goods types, each tagged with its type, so this
 * fragment keeps only the CAR results. Each resume also sends a show statistics event for the
 * vehicle page.
 */
package com.lanlatix.alrivio.store.card

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.alrivio.store.BaseStoreFragment
import com.lanlatix.alrivio.store.R
import com.lanlatix.alrivio.store.data.StoreGoodType
import com.lanlatix.alrivio.store.databinding.FragmentCarStoreBinding
import com.lanlatix.alrivio.store.stat.StoreStatEvent
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.base.Resource
import common.core.frame.ui.list.decoration.SpaceItemDecoration
import com.lanlatix.frame.util.ScreenUtils as DensityUtils
import common.core.party.store.binder.CarGoodItemBinder
import common.core.party.store.item.CarGoodItem
import common.core.party.store.item.SpaceItem
import common.core.party.store.widget.SpaceItemBinder

class CarStoreFragment : BaseStoreFragment(R.layout.fragment_car_store) {
    private val binding by viewBinding(FragmentCarStoreBinding::bind)

    override fun initViews() {
        super.initViews()
        listAdapter.register(CarGoodItem::class.java, CarGoodItemBinder(this))
        listAdapter.register(SpaceItem::class.java, SpaceItemBinder())
        val mLayoutManager = GridLayoutManager(activity, 2, RecyclerView.VERTICAL, false)
        mLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // Car goods take one column, any other item spans the whole row
            override fun getSpanSize(position: Int): Int {
                // getOrNull stops an out-of-range position from throwing, and its null is not a
                // CarGoodItem, so it gets 2. Example: a SpaceItem gets 2 and fills a row, while
                // two CarGoodItems get 1 each and sit side by side.
                return if (listAdapter.currentList.getOrNull(position) !is CarGoodItem) 2 else 1
            }
        }
        binding.recyclerView.apply {
            adapter = listAdapter
            layoutManager = mLayoutManager
            // The decoration's span count must match the layout manager's 2 columns; spacing is
            // given in dp and converted to pixels.
            addItemDecoration(
                SpaceItemDecoration(
                    spanCount = 2,
                    rowSpace = DensityUtils.dp2px(8f),
                    columnSpace = DensityUtils.dp2px(8f),
                    includeEdge = true,
                    changeSpaceSpan = DensityUtils.dp2px(40f)
                )
            )
        }

        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnLoadMoreListener {
            storeViewModel.loadGoods(StoreGoodType.CAR)
        }
    }

    override fun loadData() {
        super.loadData()
        storeViewModel.loadGoods(StoreGoodType.CAR)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        storeViewModel.goodsLiveData.observe(viewLifecycleOwner) {
            // Results for other goods types arrive on this same stream and are ignored here.
            if (it.first != StoreGoodType.CAR) {
                return@observe
            }
            // Stops the load-more indicator before the branches, whether the result succeeded or
            // not.
            binding.refreshLayout.finishLoadMore()
            when (val goodsInfo = it.second) {
                is Resource.Success -> {
                    // A null or empty success shows the empty view and submits nothing, so the
                    // list already shown is left as it is.
                    if (goodsInfo.value.isNullOrEmpty()) {
                        showListEmptyView()
                    } else {
                        goodsInfo.value.map {
                            CarGoodItem(goodInfo = it)
                        }.apply {
                            listAdapter.submitList(this, true)
                        }
                    }
                }
                else -> {
                    // Every state of the resource other than success comes here and shows the
                    // network error view.
                    showNetErrorView()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        StoreStatEvent(CommonEventValue.Action.SHOW).apply {
            page.setValue(StoreStatEvent.Page.VEHICLE)
        }.send()
    }
}
