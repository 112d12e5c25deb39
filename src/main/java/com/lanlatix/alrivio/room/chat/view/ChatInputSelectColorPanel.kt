/*
 * Bottom dialog for choosing a chat message color from five preset swatches. Tapping a swatch
 * makes it the only selected one and shows its hex code. A color emitted by the wealth-level view
 * model re-syncs the selection and label. On confirm, the chosen color is uploaded when that view
 * model's loading value is true; otherwise a tip is shown.
 */
package com.lanlatix.alrivio.room.chat.view

import android.graphics.Color
import com.lanlatix.frame.mvvm.view.ViewBindingDelegates
import com.lanlatix.frame.util.click as clickLaunch
import com.lanlatix.alrivio.commonui.widget.BottomDialogFragment
import com.lanlatix.alrivio.module.wealthlevel.WealthLevelModule
import com.lanlatix.alrivio.room.R
import app.room.binding.ChatColorPanelBinding as FragmentSelectColorPanelBinding
import com.lanlatix.frame.base.LazyFactory
import app.view.ResourceUtils
import app.toast2.Toaster

/**
 * 选择颜色面板
 */
class ChatInputSelectColorPanel : BottomDialogFragment(R.layout.fragment_select_color_panel) {
    private val binding by ViewBindingDelegates.viewBinding(this) { FragmentSelectColorPanelBinding.bind(it) }

    /**
     * The view model may be null. In that case no color is observed, and confirm always shows the
     * tip, because a null loading value is not true.
     */
    private val wealthLevelViewModel by LazyFactory.create { WealthLevelModule.getLevelProgress(requireActivity()) }

    /**
     * The order here must match colorStringList, since a swatch's index picks its hex string.
     */
    private val colorViewList by LazyFactory.create {
        listOf(
            binding.colorDefault,
            binding.color1,
            binding.color2,
            binding.color3,
            binding.color4,
        )
    }

    private val colorStringList = listOf("#FFFFFF", "#F14EFF", "#FFD056", "#86E941", "#FF7144")
    /**
     * Starts as the first preset, matching colorDefault.
     */
    private var curSelectColor = "#FFFFFF"

    override fun initViews() {
        super.initViews()
        // The default swatch uses resource colors. The others use their preset as the fill and the
        // same RGB with alpha 1A (#AARRGGBB) as the ring.
        binding.colorDefault.setColor(
            ResourceUtils.getColor(com.lanlatix.alrivio.R.color.white),
            ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFE1E3E6)
        )
        binding.color1.setColor(Color.parseColor("#F14EFF"), Color.parseColor("#1AF14EFF"))
        binding.color2.setColor(Color.parseColor("#FFD056"), Color.parseColor("#1AFFD056"))
        binding.color3.setColor(Color.parseColor("#86E941"), Color.parseColor("#1A86E941"))
        binding.color4.setColor(Color.parseColor("#FF7144"), Color.parseColor("#1AFF7144"))
        colorViewList.forEachIndexed { index, colorCircleView ->
            colorCircleView.clickLaunch {
                // Deselecting every other swatch keeps exactly one selected after a tap.
                colorViewList.forEach {
                    if (it == colorCircleView) {
                        it.isSelected = true
                    } else {
                        it.isSelected = false
                    }
                }
                curSelectColor = colorStringList[index]
                binding.selectedColorText.text = curSelectColor
            }
        }

        wealthLevelViewModel?.observeMessage()?.observe(viewLifecycleOwner) {
            // A color that matches no preset leaves every swatch deselected, but the label still
            // shows it.
            curSelectColor = it
            colorViewList.forEachIndexed { index, colorCircleView ->
                colorCircleView.isSelected = colorStringList[index] == curSelectColor
            }
            binding.selectedColorText.text = curSelectColor
        }

        binding.btnConfirm.clickLaunch {
            // The loading value is read once, at click time, rather than observed.
            val loadingState = wealthLevelViewModel?.observeLoading()?.value
            if (loadingState == true) {
                wealthLevelViewModel?.observeUpload(curSelectColor)?.observe(viewLifecycleOwner) {
                    // Each upload result emitted to this observer is shown as a toast.
                    Toaster.toastResult(it)
                }
                return@clickLaunch
            } else {
                // The tip string is formatted with the number 6 and shown with duration argument
                // 0.
                val tipText = ResourceUtils.getString(R.string.room_message_color_tip, 6)
                Toaster.toastTextFor(tipText, 0)
                return@clickLaunch
            }
        }
    }

    companion object {
        const val TAG = "ChatInputSelectColorPanel"
    }


}
