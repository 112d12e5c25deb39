/*
 * Shows a titled section that holds a three-column grid of vehicle items drawn by CarGoodsAdapter.
 * onCreateViewHolder sets up each holder's nested RecyclerView with a fresh MultiTypeAdapter,
 * which is stored only on that RecyclerView. onBindViewHolder reads that adapter back from the
 * view and replaces its items with the section's vehicles.
 */
package com.lanlatix.alrivio.level.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.level.VehicleListItem as VehicleItem
import app.level.VehicleListData
import app.level.binding.LevelRewardListItemBinding
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.drakeet.multitype.MultiTypeAdapter
import com.lanlatix.frame.util.ScreenUtils
import decoration.SpacingItemDecoration as GridSpacingItemDecoration

class LevelSectionAdapter : ItemViewBinder<VehicleListData, BindingViewHolder<LevelRewardListItemBinding>>() {

    /**
     * Each row's RecyclerView gets its own adapter in setupRecycler. Each bind replaces that
     * adapter's whole item list.
     */
    private val itemAdapter = MultiTypeAdapter()

    override fun onBindViewHolder(
        holder: BindingViewHolder<LevelRewardListItemBinding>,
        item: VehicleListData
    ) {
        holder.binding.apply {
            tvTitle.text = item.title
            // The local adapter is the one installed on this row by setupRecycler. The cast
            // depends on that setup having run when the holder was created.
            val itemAdapter = rvReward.adapter as MultiTypeAdapter
            // The row's whole vehicle list is swapped in and redrawn, with no diffing against the
            // list shown before.
            itemAdapter.items = item.vehicles
            itemAdapter.notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<LevelRewardListItemBinding> {
        val binding = LevelRewardListItemBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding).also {
            // The setup is run once per created holder, so registration and decoration are not
            // repeated on rebinds.
            setupRecycler(binding)
        }
    }

    private fun setupRecycler(binding: LevelRewardListItemBinding) {
        val rv = binding.rvReward
        val itemAdapter = MultiTypeAdapter()

        // Only VehicleItem entries have a binder, so every element of vehicles must be of that
        // class.
        itemAdapter.register(VehicleItem::class.java, CarGoodsAdapter())
        rv.layoutManager = GridLayoutManager(binding.root.context, 3)
        rv.adapter = itemAdapter
        // The spacing matches the grid's three columns, with gaps of 17 dp and 18 dp.
        rv.addItemDecoration(
            GridSpacingItemDecoration(
                3,
                ScreenUtils.dpToPx(17f),
                ScreenUtils.dpToPx( 18f),
                true
            )
        )
    }
}
