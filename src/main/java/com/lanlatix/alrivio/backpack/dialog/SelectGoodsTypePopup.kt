/*
 * Shows a popup at an anchor view that lists backpack category tabs so the user can jump to one.
 * show first fills a flow layout with one tab view per category id, taken from the list that
 * selectedTab picks, and then opens the popup. Clicking a tab records its id and dismisses the
 * popup. The dismiss listener then hands the recorded id to onItemSelected, or null when the popup
 * closed without a choice.
 */
package com.lanlatix.alrivio.backpack.dialog

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import app.backpack.data.BackpackCategoryLabel
import com.lanlatix.frame.util.click
import backpack.view.GoodsTabBinding
import com.lanlatix.alrivio.backpack.databinding.SelectGoodsTypeBinding
import unitconvert.scaleIntToInt
import popup.PopupBuilder2

/**
 * selectedIndex is a position in the chosen list, but the callback receives a category id, not a
 * position.
 */
class SelectGoodsTypePopup(
    context: Context,
    private val selectedIndex: Int,
    private val selectedTab: Int,
    private val backpackList : List<Int>,
    private val backpackUsingList : List<Int>,
    private val onItemSelected: ((Int?) -> Unit)?
) {
    private val binding = SelectGoodsTypeBinding.inflate(LayoutInflater.from(context))
    private val itemBindings = ArrayList<GoodsTabBinding>()
    private var popup: PopupBuilder2? = null
    /**
     * Null until a tab is clicked.
     */
    private var selectedItem: Int? = null
    private fun addGoodsTypeViews() {
        itemBindings.clear()
        val inflater = LayoutInflater.from(binding.root.context)
        // A selectedTab of 0 uses backpackList, and any other value uses backpackUsingList.
        val list = if (selectedTab == 0) backpackList else backpackUsingList
        list.forEachIndexed { index, goodsTabId ->
            val itemBinding = GoodsTabBinding.inflate(inflater, binding.root, false)
            // Only the tab at selectedIndex is marked selected, so an index outside the list
            // highlights none.
            if(index == selectedIndex){
                itemBinding.tvTab.isSelected = true
            }
            itemBinding.tvTab.text = BackpackCategoryLabel.getCategoryName(goodsTabId)
            val lp = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            binding.floatLayout.addView(itemBinding.root, lp)
            itemBindings.add(itemBinding)
            itemBinding.root.click {
                selectedItem = goodsTabId
                // Dismissing triggers the dismiss listener, which delivers selectedItem.
                popup?.dismiss()
            }
        }
    }

    private fun setupLayout() {
        with(binding.floatLayout) {
            setChildHorizontalSpacing(14.scaleIntToInt())
            setChildVerticalSpacing(10.scaleIntToInt())
            setGravity(Gravity.FILL_HORIZONTAL)
        }
        // Spacing and gravity are set before the tabs are added.
        addGoodsTypeViews()
    }

    fun show(anchor: View) {
        setupLayout()
        popup = PopupBuilder2.create(anchor.context, ViewGroup.LayoutParams.MATCH_PARENT)
            .setPosition(1)
            .setContentView(binding.root)
            .setOffsetX(0)
            .setOffsetY(-16.scaleIntToInt())
            .setFocusable(false)
            .setOutsideTouchable(false)
            .setAnimationStyle(3)
            .setOnDismissListener {
                // Fires on every dismiss, including ones not caused by a tab click, with whatever
                // selectedItem holds at that point.
                onItemSelected?.invoke(selectedItem)
            }
            .show(anchor)
        // The styling is applied to the content view after the popup is shown. The BACKGROUND
        // outline with clipToOutline clips the tabs to the drawable's shape and gives the
        // elevation shadow that shape.
        binding.root.setBackgroundResource(com.lanlatix.alrivio.backpack.R.drawable.backpack_all_tab_bg)
        binding.root.apply {
            elevation = 8.scaleIntToInt().toFloat()
            outlineProvider = ViewOutlineProvider.BACKGROUND
            clipToOutline = true
        }
    }
}
