/*
 * Shows theme goods in a two-column grid backed by the shared storeViewModel. initViews must run
 * before data arrives, because it registers the binders and sets the span lookup that the
 * submitted items depend on. loadData requests THEME goods. observeViewModel reads
 * storeGoodsResult, which carries results for every good type, so it handles only THEME ones.
 * onResume reports a page view.
 */
package com.lanlatix.alrivio.store.theme

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.commonui.recycleview.decoration.GridItemDecoration
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.util.ScreenUtils as DensityUtils
import com.lanlatix.alrivio.store.BaseStoreFragment
import com.lanlatix.alrivio.store.R
import com.lanlatix.alrivio.store.common.StoreSpaceBinder
import com.lanlatix.alrivio.store.data.StoreGoodType
import com.lanlatix.alrivio.store.databinding.FragmentThemeStoreBinding
import app.dto.StoreGoodsItem
import com.lanlatix.alrivio.store.item.StoreSpaceItem
import com.lanlatix.alrivio.store.stat.StoreStatEvent

class ThemeStoreFragment : BaseStoreFragment(R.layout.fragment_theme_store) {

    private val binding by viewBinding(this) { FragmentThemeStoreBinding.bind(it) }

    override fun initViews() {
        super.initViews()
        // ThemeGoodsBinder draws StoreGoodsItem rows and StoreSpaceBinder draws StoreSpaceItem
        // rows; an item of any other class has no binder here.
        listAdapter.register(StoreGoodsItem::class.java, ThemeGoodsBinder(this))
        listAdapter.register(StoreSpaceItem::class.java, StoreSpaceBinder())
        val layoutManager = GridLayoutManager(activity, 2, RecyclerView.VERTICAL, false).apply {
            // Goods take one column, any other item spans the whole row
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // getOrNull makes an out-of-range position span the full row instead of throwing;
                // items [space, goods, goods] give spans 2, 1, 1, so the spacer takes a row and
                // the two goods share the next.
                override fun getSpanSize(position: Int): Int =
                    if (listAdapter.items.getOrNull(position) is StoreGoodsItem) 1 else 2

            }
        }
        binding.recyclerView.also {
            it.adapter = listAdapter
            it.layoutManager = layoutManager
            // The span count 2 matches the layout manager, and the spacings are converted from dp
            // to pixels.
            it.addItemDecoration(
                GridItemDecoration(2, DensityUtils.dp2px(8f), DensityUtils.dp2px(8f), true, DensityUtils.dp2px(40f))
            )
        }
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnLoadMoreListener {
            storeViewModel.requestStoreGoods(StoreGoodType.THEME)
        }
    }

    override fun loadData() {
        super.loadData()
        storeViewModel.requestStoreGoods(StoreGoodType.THEME)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Other store pages post to this same LiveData, so any result whose type is not THEME is
        // dropped.
        storeViewModel.storeGoodsResult.observe(viewLifecycleOwner) { (type, resource) ->
            if (type != StoreGoodType.THEME) return@observe
            // Stopped before branching so the load-more indicator ends on both success and
            // failure.
            binding.refreshLayout.finishLoadMore()
            when (resource) {
                is Resource.Success -> {
                    val data = resource.data
                    // Null and empty data both show the empty view rather than submitting an empty
                    // list.
                    if (data.isNullOrEmpty()) {
                        this.showListEmptyView()
                    } else {
                        // Each DTO is wrapped in StoreGoodsItem, so the registered binder draws it
                        // and the span lookup gives it one column.
                        val list = resource.data.map { StoreGoodsItem(it) }
                        listAdapter.submitList(list, true)
                    }
                }
                else -> {
                    // Every non-Success Resource ends up here and shows the network error view.
                    this.showNetErrorView()
                }
            }
        }
    }

    /**
     * Sends a SHOW event tagged THEME on every resume, including returns from another screen.
     */
    override fun onResume() {
        super.onResume()
        StoreStatEvent(CommonEventValue.Action.SHOW).apply {
            page.common(StoreStatEvent.Page.THEME)
        }.send()
    }
}
