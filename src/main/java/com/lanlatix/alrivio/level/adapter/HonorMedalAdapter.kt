/*
 * Binds honor medal rows in a MultiType list, showing each medal's obtained label, level text and
 * image. Tapping a row gathers every medal item in the hosting adapter, turns them into preview
 * data and opens a preview dialog. The dialog then starts at the tapped medal, matched by medal
 * id. The preview opens only when the row's view resolves to a BaseActivity, whose fragment
 * manager shows the dialog.
 */
package com.lanlatix.alrivio.level.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.level.binding.HonorMedalItemBinding
import com.lanlatix.alrivio.commonui.BaseActivity
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.commonui.ext.getActivity
import com.lanlatix.alrivio.commonui.ext.setVisible
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.level.LevelMedalPreviewData
import com.lanlatix.alrivio.level.LevelMedalPreviewDialog
import com.lanlatix.alrivio.level.R
import com.lanlatix.alrivio.level.data.HonorMedalListItem
import app.view.ResourceUtils

class HonorMedalAdapter : ItemViewBinder<HonorMedalListItem, BindingViewHolder<HonorMedalItemBinding>>() {
    override fun onBindViewHolder(holder: BindingViewHolder<HonorMedalItemBinding>, item: HonorMedalListItem) {
        // The listener is set again on every bind, so a recycled holder always opens the preview
        // for the item it currently shows.
        holder.binding.root.setOnClickListener {
            showMedalPreview(holder, item)
        }
        // The received label is visible only when obtain is true and hidden otherwise.
        holder.binding.receivedLabel.setVisible(item.obtain)
        holder.binding.tvLevelLabel.text = ResourceUtils.getString(R.string.level_level_num, item.level.toString())
        holder.binding.tvLevelStage.text = ResourceUtils.getString(R.string.level_level_num, item.level.toString())
        holder.binding.ivMedal.setImageUrl(item.medalImg)
        setMedalImage(holder.binding, item.medalImg)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<HonorMedalItemBinding> {
        return BindingViewHolder(HonorMedalItemBinding.inflate(inflater, parent, false))
    }

    fun setMedalImage(layout: HonorMedalItemBinding, icon: String) {
        // The image view is made visible before loading, so a view hidden on an earlier bind is
        // shown again.
        layout.ivMedal.setVisible(true)
        layout.ivMedal.setImageUrl(icon)
    }

    fun showMedalPreview(holder: BindingViewHolder<HonorMedalItemBinding>, item: HonorMedalListItem) {
        // When the view's activity is not a BaseActivity, no preview is shown.
        val ctx = holder.itemView.getActivity() as? BaseActivity ?: return
        // Every HonorMedalListItem in the whole adapter goes into the preview, in adapter order,
        // and items of other types are skipped.
        val medalData = adapter.items.filterIsInstance<HonorMedalListItem>().map {
            LevelMedalPreviewData(it.medalData.medalId, it.medalName, it.medalImg, it.medalData.dynamicUrl, it.obtain)
        }
        val manager = ctx.supportFragmentManager
        val fragment = LevelMedalPreviewDialog::class.java.newInstance() as BaseDialogFragment
        fragment.arguments = null
        // The dialog is shown first, and setMedals is then called on the same instance.
        fragment.show(manager)
        val dialog = fragment as LevelMedalPreviewDialog
        // Opens the preview at the position of the clicked medal
        dialog.setMedals(medalData, medalData.indexOfFirst { it.medalId == item.medalData.medalId })
    }
}
