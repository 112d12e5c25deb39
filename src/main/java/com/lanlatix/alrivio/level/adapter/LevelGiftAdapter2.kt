/*
 * Binds a level gift pack row: a level title, a received marker, and a nested four-column grid of
 * the pack's gifts. Each holder gets its own inner MultiTypeAdapter, with LevelGiftAdapter
 * registered for GiftItemData, when it is created. On each bind that inner adapter's items are
 * replaced by the pack's giftList and redrawn.
 */
package com.lanlatix.alrivio.level.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.level.binding.GiftPackItemBinding
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.commonui.ext.setVisible
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.drakeet.multitype.MultiTypeAdapter
import com.lanlatix.alrivio.level.R
import com.lanlatix.alrivio.level.data.GiftItemData
import com.lanlatix.alrivio.level.data.LevelStatus
import decoration.SpacingItemDecoration as GridSpacingItemDecoration
import app.level.LevelGiftPackListItem
import app.view.ResourceUtils

class LevelGiftAdapter2 : ItemViewBinder<LevelGiftPackListItem, BindingViewHolder<GiftPackItemBinding>>() {
    override fun onBindViewHolder(holder: BindingViewHolder<GiftPackItemBinding>, item: LevelGiftPackListItem) {
        holder.binding.tvPackLevel.text = ResourceUtils.getString(R.string.level_level_num_2, item.level.toString())
        // The received group shows only for ALREADY_GET, and every other status hides it.
        holder.binding.groupReceived.setVisible(item.status == LevelStatus.ALREADY_GET)

        // The cast holds because onCreateViewHolder always installs a MultiTypeAdapter on rvGifts.
        val adapter = holder.binding.rvGifts.adapter as MultiTypeAdapter
        adapter.items = item.giftList
        // The whole list is replaced, so every cell is refreshed at once.
        adapter.notifyDataSetChanged()
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<GiftPackItemBinding> {
        val binding = GiftPackItemBinding.inflate(inflater, parent, false)
        val holder = BindingViewHolder(binding)
        // Setup runs once per holder, so recycled rows don't add another spacing decoration on
        // each bind.
        setupRecyclerView(binding)
        return holder
    }

    fun setupRecyclerView(binding: GiftPackItemBinding) {
        binding.rvGifts.run {
            adapter = MultiTypeAdapter().apply {
                register(GiftItemData::class.java, LevelGiftAdapter())
            }
            layoutManager = GridLayoutManager(binding.root.context, 4)
            // The span count of 4 matches the grid's four columns.
            addItemDecoration(GridSpacingItemDecoration(4, 0, ScreenUtils.dpToPx(12f), false))
        }
    }
}
