/*
 * Renders the car section of a profile as a four-column grid nested inside a single outer list
 * row. Each outer holder owns its own inner MultiTypeListAdapter. That adapter is built once when
 * the holder is created, along with its binders, span lookup and spacing. On every bind, the
 * holder rebuilds the item list from ProfileCarData: one tile per car, or a single full-width
 * empty placeholder when there are none. Use-button taps from the tiles go straight to the
 * listener given to this binder.
 */
package com.lanlatix.alrivio.profile.userprofile.view.car

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.module.store.data.UserGoodInfo
import com.lanlatix.alrivio.profile.userprofile.data.ProfileEmptyType
import com.lanlatix.alrivio.profile.userprofile.view.ProfileEmptyAdapter
import decoration.SpacingItemDecoration as GridSpacingItemDecoration
import diff.DiffCallback
import diff.DiffCallback as ListItem
import diff.ListItemFactory
import app.listeners.UseGoodListener
import profile.binding.CarBinding
import app.profile.data.ProfileCarData
import app.profile.data.ProfileCarItemData
import app.profile.data.ProfileSectionEmptyData

/**
 * Also implements UseGoodListener; its override simply forwards to the injected listener.
 */
class ProfileCarViewBinder(
    private val userGoodItemListener: UseGoodListener
) : ItemViewBinder<ProfileCarData, ProfileCarViewBinder.ViewHolder>(), UseGoodListener {

    override fun onBindViewHolder(holder: ViewHolder, item: ProfileCarData) {
        holder.bindGoods(item)
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ViewHolder {
        val root = CarBinding.inflate(inflater, parent, false)
        return ViewHolder(root)
    }

    override fun onUseBtnClick(userGoodInfo: UserGoodInfo) {
        userGoodItemListener.onUseBtnClick(userGoodInfo)
    }

    /**
     * Declared inner so that setupRecyclerView can pass the outer binder's listener to each
     * CarItemViewBinder.
     */
    inner class ViewHolder(binding: CarBinding) : BindingViewHolder<CarBinding>(binding) {
        private val carListAdapter by lazy { MultiTypeListAdapter<ListItem>(ListItemFactory()) }

        /**
         * Runs once per holder. Registration and the item decoration must not be repeated, or the
         * decorations would stack up.
         */
        init {
            setupRecyclerView()
        }

        private fun setupRecyclerView() {
            carListAdapter.register(ProfileCarItemData::class.java, CarItemViewBinder(userGoodItemListener))
            carListAdapter.register(ProfileSectionEmptyData::class.java, ProfileEmptyAdapter())

            // The span count of 4 must match the column count given to the spacing decoration
            // below.
            val gridLayoutManager = GridLayoutManager(binding.root.context, 4, GridLayoutManager.VERTICAL, false)
            // Car items take one of the four columns, anything else spans the whole row
            gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // A position outside currentList gives null from getOrNull, so it is treated
                    // as full width. For example, the list [empty placeholder] gives position 0 a
                    // span of 4.
                    return if (carListAdapter.currentList.getOrNull(position) is ProfileCarItemData) {
                        1
                    } else {
                        4
                    }
                }
            }

            binding.rvCar.apply {
                // With the animator removed, resubmitting the list on every outer bind does not
                // animate the grid's tiles.
                itemAnimator = null
                // With nested scrolling disabled, the grid does not scroll on its own inside the
                // outer list.
                isNestedScrollingEnabled = false
                adapter = carListAdapter
                layoutManager = gridLayoutManager
                addItemDecoration(GridSpacingItemDecoration(
                    4,
                    ScreenUtils.dpToPx(11f),
                    ScreenUtils.dpToPx(8f),
                    false
                ))
            }
        }

        fun bindGoods(item: ProfileCarData) {
            val carList = mutableListOf<ListItem>()
            // A null list and an empty list are handled the same way: both produce exactly one
            // ProfileSectionEmptyData of type Car.
            if (item.carList.isNullOrEmpty()) {
                carList.add(ProfileSectionEmptyData(ProfileEmptyType.Car))
            } else {
                item.carList?.forEach {
                    carList.add(ProfileCarItemData(it))
                }
            }
            // A new list is built and submitted on every bind, so the adapter never holds a
            // reference to the caller's carList.
            carListAdapter.submitList(carList, true)
        }
    }
}
