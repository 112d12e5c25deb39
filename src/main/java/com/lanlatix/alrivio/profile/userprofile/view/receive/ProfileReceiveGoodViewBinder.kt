/*
 * Shows the gifts a user has received as a four-column grid inside one outer list item. Each
 * holder sets up its inner adapter once, registering binders for gift items and for the empty
 * state. It also installs a grid manager whose span lookup gives each gift item one column and any
 * other item the full row, plus a spacing decoration. Each bind maps the data's goodList to gift
 * items and submits them.
 */
package com.lanlatix.alrivio.profile.userprofile.view.receive

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import profile.binding.ReceiveGoodBinding
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.profile.userprofile.view.ProfileEmptyAdapter
import decoration.SpacingItemDecoration as GridSpacingItemDecoration
import diff.DiffCallback
import diff.ListItemFactory
import app.profile.data.ProfileReceiveGoodData
import app.profile.data.ProfileReceiveGoodItemData
import app.profile.data.ProfileSectionEmptyData

class ProfileReceiveGoodViewBinder : ItemViewBinder<ProfileReceiveGoodData, ProfileReceiveGoodViewBinder.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, item: ProfileReceiveGoodData) {
        holder.bindGoods(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = ReceiveGoodBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    inner class ViewHolder(
        binding: ReceiveGoodBinding
    ) : BindingViewHolder<ReceiveGoodBinding>(binding) {

        /**
         * The adapter is declared lazy but is first used in init. Each holder keeps one adapter,
         * and registration runs once per holder.
         */
        private val listAdapter by lazy {
            MultiTypeListAdapter<DiffCallback>(ListItemFactory())
        }

        init {
            initRecyclerView()
        }

        private fun initRecyclerView() = with(binding) {
            listAdapter.register(ProfileReceiveGoodItemData::class.java, ProfileReceiveGiftItemViewBinder())
            listAdapter.register(ProfileSectionEmptyData::class.java, ProfileEmptyAdapter())

            // The column count 4 appears three times: here, in the full-width branch of
            // getSpanSize and in the spacing decoration. Changing the number of columns means
            // changing all three.
            val layoutManager = GridLayoutManager(root.context, 4, RecyclerView.VERTICAL, false).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // The item is looked up with getOrNull, so a position outside the current
                        // items falls to the full-width branch instead of throwing. For example, a
                        // ProfileReceiveGoodItemData at position 2 takes 1 of 4 columns, while a
                        // ProfileSectionEmptyData spans all 4.
                        return if (listAdapter.items.getOrNull(position) is ProfileReceiveGoodItemData) {
                            1
                        } else {
                            4
                        }
                    }
                }
            }

            receivedList.run {
                isNestedScrollingEnabled = false
                adapter = listAdapter
                this.layoutManager = layoutManager
                // The spacing values are converted from dp to pixels, so the gaps scale with
                // screen density.
                addItemDecoration(GridSpacingItemDecoration(4, ScreenUtils.dpToPx(11f), ScreenUtils.dpToPx(8f), false))
            }
        }

        fun bindGoods(data: ProfileReceiveGoodData) {
            // Each good is wrapped in its own item, and any previously bound items are replaced.
            // An empty goodList submits an empty list, which leaves the grid with no cells.
            listAdapter.submitList(data.goodList.map { ProfileReceiveGoodItemData(good = it) })
        }
    }
}
