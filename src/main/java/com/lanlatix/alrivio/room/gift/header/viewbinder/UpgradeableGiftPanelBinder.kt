/*
 * Shows an upgradeable gift header as a horizontal list of gift levels, with a background image, a
 * level progress bar with a bubble, and a rule popup. The binder's `bindItem` builds the item data
 * and submits it to the inner adapter. Once that list is committed, `updateGiftList` finds the
 * selected entry, reports it, refreshes the progress area and scrolls to it. Taps from the item
 * binder go through `handleGiftClick`, which flips selection flags in place and recenters the
 * tapped item. Both paths share `selectedGift`, and `isValid` guards the callbacks that run after
 * the binding call has returned.
 */
package com.lanlatix.alrivio.room.gift.header.viewbinder

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.room.binding.GiftRuleBinding
import app.room.binding.UpgradeableGiftListPanelItemBinding
import app.view.ResourceUtils
import com.lanlatix.frame.commonui.fresco.NetworkImageView
import com.lanlatix.frame.storage.file.getLocalFilePath
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.frame.util.click
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.ext.gone
import com.lanlatix.alrivio.commonui.ext.invisible
import com.lanlatix.alrivio.commonui.ext.visible
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.module.gift.data.GiftInfo
import com.lanlatix.alrivio.module.gift.data.InteractionGiftItemData
import com.lanlatix.alrivio.module.gift.local.UpgradeGiftLocalService
import com.lanlatix.alrivio.room.gift.adapter.UpgradeableGiftGroupItemBinder
import com.lanlatix.alrivio.room.gift.header.RoomGiftHeaderData
import com.lanlatix.alrivio.widget.recyclerview.HorizontalFullDrawableDecoration
import popup.PopupBuilder2
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unitconvert.UnitConverter
import decoration.SpacingItemDecoration
import java.io.File

/**
 * `isValid` is checked before touching views in deferred work, which is the `submitList` commit
 * callback and the posted bubble update. `onGiftSelected` may be null, and then selection changes
 * are only shown in the view.
 */
class UpgradeableGiftPanelBinder(
    val isValid: () -> Boolean,
    val onGiftSelected: ((giftInfo: GiftInfo) -> Unit)?
) : ItemViewBinder<RoomGiftHeaderData.UpgradeableGiftHeaderData, UpgradeableGiftPanelBinder.ViewHolder>() {

  companion object {}

  override fun onBindViewHolder(holder: ViewHolder, item: RoomGiftHeaderData.UpgradeableGiftHeaderData) {
    holder.bindItem(item)
  }

  override fun onCreateViewHolder(
      inflater: LayoutInflater,
      parent: ViewGroup
  ): ViewHolder {
    return ViewHolder(UpgradeableGiftListPanelItemBinding.inflate(inflater, parent, false))
  }

  /**
   * Declared inner so it can reach the outer binder's `isValid` and `onGiftSelected`.
   */
  inner class ViewHolder(binding: UpgradeableGiftListPanelItemBinding) : BindingViewHolder<UpgradeableGiftListPanelItemBinding>(binding) {
    /**
     * Holds the last gift that was reported or tapped. `updateGiftList` compares against it, so
     * rebinding with the same selected id does not call `onGiftSelected` again.
     */
    private var selectedGift: GiftInfo? = null

    private val giftGroupAdapter: MultiTypeListAdapter<InteractionGiftItemData> by lazy {
      MultiTypeListAdapter<InteractionGiftItemData>().apply {
        register(InteractionGiftItemData::class.java, UpgradeableGiftGroupItemBinder { data, pos ->
          handleGiftClick(data, pos)
        })
      }
    }

    /**
     * With `itemAnimator` set to null, the `notifyItemChanged` calls from `updateSelection` redraw
     * items without change animations.
     */
    init {
      binding.upgradeableGiftList.apply {
        itemAnimator = null
        setHasFixedSize(true)
        addItemDecoration(
            HorizontalFullDrawableDecoration(
                context,
                R.drawable.common_gift_upgradeable_list_center_decoration_ic,
                UnitConverter.scaleIntToInt(14),
                UnitConverter.scaleIntToInt(14)
            )
        )
        addItemDecoration(SpacingItemDecoration(UnitConverter.intToFloat(2), 0f, 0f))
        adapter = giftGroupAdapter
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
      }
    }

    fun bindItem(item: RoomGiftHeaderData.UpgradeableGiftHeaderData) {
      setupGiftList(item)
    }

    /**
     * 根据礼物信息构建列表数据
     *
     */
    private fun RoomGiftHeaderData.UpgradeableGiftHeaderData.buildGiftItems(): List<InteractionGiftItemData>? {
      // A gift stored locally for this group takes priority over the header's `giftInfo` id. Level
      // matching is used only when neither gives an id. If an id exists but no gift in the list
      // has it, no item is selected and `updateGiftList` returns early.
      val initGiftId = UpgradeGiftLocalService.getGiftInfo(giftInfo?.giftGroupId)?.id ?: giftInfo?.id
      return giftList?.map { gift ->
        val isSelected = initGiftId?.let { gift.id == it } ?: (gift.level == level)
        InteractionGiftItemData(gift.copy(), level, isSelected)
      }
    }

    private fun handleGiftClick(data: InteractionGiftItemData, pos: Int) {
      selectedGift = data.giftInfo
      onGiftSelected?.invoke(data.giftInfo)
      // The previous list item supplies the unlock progress. At position 0 there is none, so a
      // locked gift shows 0/0.
      val prevItem = giftGroupAdapter.items.getOrNull(pos - 1) as? InteractionGiftItemData
      updateLevelProgress(data, prevItem)
      updateSelection(data.giftInfo)
      (binding.upgradeableGiftList.layoutManager as? LinearLayoutManager)
          ?.scrollToPositionWithOffset(pos, (ScreenUtils.screenWidth() - UnitConverter.scaleIntToInt(82)) / 2)
    }

    private fun setupGiftList(item: RoomGiftHeaderData.UpgradeableGiftHeaderData) {
      loadBackground(item.bgUrl)
      val itemList = item.buildGiftItems()
      if (!itemList.isNullOrEmpty()) {
        binding.root.visible()
        // The commit callback can run after the view has been recycled or detached, which is why
        // `isValid` is checked before updating.
        giftGroupAdapter.submitList(itemList) {
          if (isValid()) updateGiftList(itemList)
        }
      } else binding.root.gone()
    }

    private fun updateGiftList(itemList: List<InteractionGiftItemData>) {
      val index = itemList.indexOfFirst { it.isSelected }
      // With no selected item, there is no callback, no progress refresh and no scroll, so the
      // progress views keep their previous state.
      if (index == -1) return
      val item = itemList[index]
      val prevItem = itemList.getOrNull(index - 1)
      if (selectedGift?.id != item.giftInfo.id) onGiftSelected?.invoke(item.giftInfo)
      selectedGift = item.giftInfo
      // 更新进度条
      updateLevelProgress(item, prevItem)
      // 滚动到选中的礼物
      (binding.upgradeableGiftList.layoutManager as? LinearLayoutManager)
          ?.scrollToPositionWithOffset(index, 0)
    }

    private fun loadBackground(url: String) {
      val imageView = binding.upgradeableGiftPanelBg
      if (url.isEmpty()) {
        imageView.setActualImageResource(R.drawable.common_gift_upgradeable_panel_bg)
        return
      }
      // A cached local file is preferred. An empty path means the file is not cached, so the image
      // is loaded from the URL instead.
      val localPath = getLocalFilePath(url)
      if (localPath.isNotEmpty()) {
        imageView.setImageURI(Uri.fromFile(File(localPath)))
      } else {
        imageView.setImageUrl(url)
      }
    }

    private fun showUnlockedTips(item: InteractionGiftItemData) {
      binding.groupProgress.gone()
      binding.upgradeProgressBubble.invisible()
      val levelDesc = item.giftInfo.levelDesc
      if (levelDesc.isNotEmpty()) {
        binding.upgradeableTips.visible()
        binding.upgradeableTips.text = levelDesc
      } else {
        binding.upgradeableTips.gone()
      }
    }

    private fun showLockedProgress(
        item: InteractionGiftItemData,
        prevItem: InteractionGiftItemData?
    ) {
      binding.groupProgress.visible()
      binding.upgradeableTips.gone()
      binding.upgradeProgressBubble.visible()
      // A locked gift at level N shows progress from level N-1 toward level N.
      val currentLevel = item.giftInfo.level - 1
      val nextLevel = item.giftInfo.level
      // 更新等级
      binding.giftCurrentLevel.text =
          ResourceUtils.getString(R.string.level_gift_level, currentLevel)
      binding.giftNextLevel.text =
          ResourceUtils.getString(R.string.level_gift_level, nextLevel)
      // 更新进度
      val progress = prevItem?.giftInfo?.curSendNum ?: 0
      val max = prevItem?.giftInfo?.unLockNum ?: 0
      binding.upgradeProgress.max = max
      binding.upgradeProgress.progress = progress
      binding.upgradeableProgressText.text = "$progress/$max"
      binding.littleGiftIv.setImageUrl(prevItem?.giftInfo?.iconUrl)
      // Posted so that the bar's indicator position and the bubble's width are read after layout.
      postBubbleUpdate(progress)
    }

    fun postBubbleUpdate(progress: Int) {
      binding.upgradeProgressBubble.post {
        updateBubblePosition(progress)
      }
    }

    private fun updateBubblePosition(progress: Int) {
      //判断view是否可用
      if (!isValid()) {
        return
      }
      val bubbleView = binding.upgradeProgressBubble
      val layoutParams = bubbleView.layoutParams as ConstraintLayout.LayoutParams
      // The bubble is centred over the bar's start or over the progress indicator. For example,
      // with the bar at x=40 and the bubble 60 wide: at zero progress, if 2 scales to 6, the
      // margin is 40-30+6=16. With the indicator centre at 100, the margin is 100+40-30=110. If no
      // indicator centre is available, 0 is used.
      val marginStart = if (progress == 0) {
        // 0进度时,气泡居中偏右2dp
        binding.upgradeProgress.x.toInt() - (binding.upgradeProgressBubble.width / 2) + UnitConverter.scaleIntToInt(2)
      } else {
        // 正常情况计算气泡位置
        val progressThumbCenterX = binding.upgradeProgress.getProgressIndicatorCenter()?.first ?: 0f
        (progressThumbCenterX + binding.upgradeProgress.x - (binding.upgradeProgressBubble.width / 2)).toInt()
      }
      layoutParams.marginStart = marginStart
      bubbleView.layoutParams = layoutParams
    }

    private fun updateLevelProgress(
        item: InteractionGiftItemData,
        prevItem: InteractionGiftItemData?
    ) {
      val needProgress = item.giftInfo.isLockedGift
      // 更新规则按钮
      binding.upgradeableGiftPanelRule.click {
        showUpgradeRulePopup(it)
      }
      // 更新礼物等级进度
      if (needProgress) showLockedProgress(item, prevItem)
      else showUnlockedTips(item)
    }

    /**
     * 显示等级规则提示
     */
    private fun showUpgradeRulePopup(view: View) {
      // If the view has no lifecycle owner, nothing is shown. The coroutine is cancelled when the
      // owner's lifecycle ends, and `finally` still dismisses the popup in that case.
      view.findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
        val ruleBinding = GiftRuleBinding.inflate(LayoutInflater.from(binding.root.context))
        val popupTips = PopupBuilder2.create(
            binding.root.context,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
          setContentView(ruleBinding.root)
          setAlignment(2)
          setFocusable(false)
          setOutsideTouchable(false)
          setOffsetX(0)
          setOffsetY(0)
          this.show(view)
        }
        // 3秒后自动关闭
        try {
          delay(3000)
        } finally {
          popupTips.dismiss()
        }
      }
    }

    /**
     * Only items whose flag actually changes are notified. The flags are changed on the adapter's
     * existing item objects, without a new `submitList`.
     */
    private fun updateSelection(selectedGift: GiftInfo) {
      val adapter = giftGroupAdapter
      val positionsToUpdate = mutableListOf<Int>()

      for (index in adapter.items.indices) {
        val item = adapter.items[index] as? InteractionGiftItemData ?: continue
        when {
          item.isSelected && item.giftInfo.id != selectedGift.id -> {
            item.isSelected = false
            positionsToUpdate.add(index)
          }

          !item.isSelected && item.giftInfo.id == selectedGift.id -> {
            item.isSelected = true
            positionsToUpdate.add(index)
          }
        }
      }

      // Each collected position is redrawn, which is normally the old selection and the new one.
      positionsToUpdate.forEach(adapter::notifyItemChanged)
    }
  }
}
