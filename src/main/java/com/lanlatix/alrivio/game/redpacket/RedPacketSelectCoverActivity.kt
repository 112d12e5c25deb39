/*
 * Shows red-packet covers in a ViewPager2 carousel and lets the user apply one. onPreSetup fetches
 * the full cover list and the user's owned covers at the same time, merges them into coverItems
 * with the default cover at index 0, and moves the pager to the cover now in use. The use button
 * calls useCover, which sends a use or un-use request through the store view model and finishes
 * with the chosen item stored under KEY_SELECT_RESULT. onInitViews configures the pager, adapter
 * and page callback; the callback changes the button background depending on whether the current
 * cover is owned.
 */
package com.lanlatix.alrivio.game.redpacket

import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.ViewPager2
import app.game.binding.SelectCoverBinding
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.frame.util.click as onSingleClick
import com.lanlatix.alrivio.commonui.BaseActivity
import com.lanlatix.alrivio.commonui.ext.gone
import com.lanlatix.alrivio.commonui.ext.visible
import com.lanlatix.alrivio.game.R
import com.lanlatix.alrivio.game.redpacket.data.RedPacketCoverItemData
import com.lanlatix.alrivio.game.redpacket.view.CustomPacketCoverFragment
import com.lanlatix.alrivio.game.redpacket.view.DefaultPacketCoverFragment
import com.lanlatix.alrivio.game.redpacket.viewmodel.RedPacketViewModel
import com.lanlatix.alrivio.module.profile.data.CommonLevelType
import com.lanlatix.alrivio.module.store.StoreModule
import com.lanlatix.alrivio.module.store.data.GoodUseStatus
import com.lanlatix.alrivio.store.data.StoreGoodType
import com.lanlatix.alrivio.module.store.data.UserGoodOpType
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.fastLazy
import com.lanlatix.frame.util.dpToPx
import statusbar.StatusBarUtil
import app.toast2.toastResource
import app.view.ResourceUtils
import app.toast2.toastResult
import app.toast2.toastText
import transformer.AlphaPageTransformer
import transformer.ScalePageTransformer
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class RedPacketSelectCoverActivity : BaseActivity() {
    companion object {

        /**
         * Key of the result extra, which holds either the DefaultRedPacketCoverItemData object or
         * the chosen CustomRedPacketCoverItemData.
         */
        const val KEY_SELECT_RESULT = "KEY_SELECT_RESULT"
    }

    val binding by lazy(LazyThreadSafetyMode.NONE) { SelectCoverBinding.inflate(layoutInflater) }

    private val viewModel by viewModels<RedPacketViewModel>()

    private val storeViewModel by fastLazy { StoreModule.getStoreViewModel(this) }

    /**
     * Backing list for PageAdapter, where each index equals a pager position; once loaded, index 0
     * is always the default cover.
     */
    private val coverItems = mutableListOf<RedPacketCoverItemData>()

    /**
     * Goods id of the cover whose status is IN_USE, or null when none is; useCover relies on it to
     * decide whether a NO_USE request is needed before switching back to the default.
     */
    var selectedCoverId: Long? = null

    val pageAdapter by fastLazy { PageAdapter() }

    override fun onPreSetup() {
        super.onPreSetup()
        // Both requests start before either is awaited, so they run concurrently inside
        // lifecycleScope and are cancelled with it.
        lifecycleScope.launch {
            val allRltDef = async {
                viewModel.getAllRedPacketCoverList()
            }
            val userSelectedRltDef = async {
                viewModel.getUserHasRedCoverList()
            }
            val allRlt = allRltDef.await()
            val userSelectedRlt = userSelectedRltDef.await()
            selectedCoverId = userSelectedRlt.firstOrNull { it.status == GoodUseStatus.IN_USE.status }?.goodsId
            val list = mutableListOf<RedPacketCoverItemData>()
            list.add(RedPacketCoverItemData.DefaultRedPacketCoverItemData)
            allRlt.forEach { item ->
                val has = userSelectedRlt.any { item.id == it.goodsId }
                // Covers the user does not own get an expireTime of 0.
                val expireTime = userSelectedRlt.firstOrNull { it.goodsId == item.id }?.expireTime ?: 0L
                list.add(RedPacketCoverItemData.CustomRedPacketCoverItemData(item.id, item.name, item.resUrl, item.dynamicResourceUrl, item.frameUrl ?: "", expireTime, item.extraConfig, item.coverUrl, has))
            }
            // Gives -1 when nothing is in use or no store item matches; with the +1 shift below
            // that lands on page 0, the default cover. For example, an in-use cover at store index
            // 2 becomes page 3.
            val enableIndex = allRlt.indexOfFirst { it.id == selectedCoverId }
            coverItems.clear()
            coverItems.addAll(list)
            // The whole list was replaced, so the adapter is told everything changed rather than
            // given a per-item update.
            pageAdapter.notifyDataSetChanged()
            // Page 0 is the default cover, so store items are shifted by one
            binding.viewPager.currentItem = enableIndex + 1
            binding.useCoverButton.visible()
        }
    }

    private fun useCover() {
        // Does nothing if the store module returned no view model.
        val storeViewModel = storeViewModel ?: return
        // The current pager position is the index into coverItems, which is how the visible page
        // becomes the applied cover.
        val selectedItem = coverItems.getOrNull(binding.viewPager.currentItem) ?: return
        when (selectedItem) {
            is RedPacketCoverItemData.DefaultRedPacketCoverItemData -> {
                // Returning to the default only needs a server call when a custom cover is in use;
                // otherwise it just reports success and finishes.
                val id = selectedCoverId
                if (id != null) {
                    val result = storeViewModel.applyUserGoodOp(id, UserGoodOpType.NO_USE, StoreGoodType.RED_PACKET_COVER.type)
                    // toastResult runs on every emission, including failures, but the activity
                    // only sets its result and finishes on Resource.Success.
                    result.observe(this) {
                        if (it is Resource.Success) {
                            selectedCoverId = null
                            setResult(Activity.RESULT_OK, Intent().putExtra(KEY_SELECT_RESULT, RedPacketCoverItemData.DefaultRedPacketCoverItemData))
                            finish()
                        }
                        it.toastResult()
                    }
                } else {
                    toastResource(com.lanlatix.alrivio.R.string.common_success)
                    setResult(Activity.RESULT_OK, Intent().putExtra(KEY_SELECT_RESULT, RedPacketCoverItemData.DefaultRedPacketCoverItemData))
                    finish()
                }
            }
            is RedPacketCoverItemData.CustomRedPacketCoverItemData -> {
                // Owned covers are applied with a USE request; selectedCoverId is updated only
                // after that request succeeds.
                if (selectedItem.enable) {
                    val result = storeViewModel.applyUserGoodOp(selectedItem.goodsId, UserGoodOpType.USE, StoreGoodType.RED_PACKET_COVER.type)
                    result.observe(this) {
                        if (it is Resource.Success) {
                            selectedCoverId = selectedItem.goodsId
                            setResult(Activity.RESULT_OK, Intent().putExtra(KEY_SELECT_RESULT, selectedItem))
                            finish()
                        }
                        it.toastResult()
                    }
                } else {
                    // Locked cover: tell the user which level unlocks it
                    selectedItem.extraConfig?.commonLevel?.apply {
                        if (levelType == CommonLevelType.WEALTH_LEVEL.type) {
                            toastText(ResourceUtils.getString(R.string.game_choose_cover_tips, selectedItem.extraConfig.commonLevel?.level ?: 0))
                        }
                    }
                    selectedItem.extraConfig?.commonLevel?.apply {
                        if (levelType == CommonLevelType.USER_LEVEL.type) {
                            toastText(ResourceUtils.getString(R.string.game_choose_cover_tips_user_level, selectedItem.extraConfig.commonLevel?.level ?: 0))
                        }
                    }
                }
            }
        }
    }

    override fun onInitViews() {
        super.onInitViews()
        setContentView(binding.root)
        StatusBarUtil.makeTranslucent(this)
        binding.topBar.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = ScreenUtils.getStatusBarHeight(this@RedPacketSelectCoverActivity)
        }
        binding.topBar.setTitle(R.string.game_rocket_cover_title)
        binding.topBar.setBackDrawable(com.lanlatix.alrivio.R.drawable.commonui_back_black_48_ic)
        (binding.viewPager.getChildAt(0) as RecyclerView).apply {
            val padding = dpToPx(36)
            setPadding(padding, 0, padding, 0)
            clipToPadding = false
            clipChildren = false
        }
        // Keeps up to three pages on each side alive and cached, so swiping through nearby covers
        // does not rebuild their fragments.
        binding.viewPager.offscreenPageLimit = 3
        ((binding.viewPager.getChildAt(0))?.let { (it as? RecyclerView) })?.setItemViewCacheSize(3)
        binding.viewPager.adapter = pageAdapter
        // The composite applies both the alpha and the scale transformer to every page as it
        // scrolls.
        binding.viewPager.setPageTransformer(CompositePageTransformer().apply {
            addTransformer(AlphaPageTransformer(0.6f))
            addTransformer(ScalePageTransformer(0.8f))
        })
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // The background follows the same rule as useCover: the default and owned covers get
            // the active background, and locked covers get the unable one.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                val selectedItem = coverItems.getOrNull(position) ?: return
                if (selectedItem is RedPacketCoverItemData.DefaultRedPacketCoverItemData) {
                    binding.useCoverButton.setBackgroundResource(R.drawable.game_red_packet_use_btn_bg)
                } else if (selectedItem is RedPacketCoverItemData.CustomRedPacketCoverItemData) {
                    if (selectedItem.enable)
                        binding.useCoverButton.setBackgroundResource(R.drawable.game_red_packet_use_btn_bg)
                    else
                        binding.useCoverButton.setBackgroundResource(R.drawable.game_red_packet_use_btn_bg_unable)
                }

            }
        })
        // The button stays hidden until onPreSetup fills coverItems and shows it, so a click never
        // sees an empty list.
        binding.useCoverButton.gone()
        binding.useCoverButton.onSingleClick {
            useCover()
        }
    }

    /**
     * Fragment-based adapter whose item count tracks coverItems, so it must be notified whenever
     * that list changes.
     */
    inner class PageAdapter : FragmentStateAdapter(this@RedPacketSelectCoverActivity) {

        override fun getItemCount(): Int {
            return coverItems.size
        }

        /**
         * The exhaustive when chooses the fragment class from the item's type and passes the item
         * to that fragment.
         */
        override fun createFragment(position: Int): Fragment {
            val item = coverItems[position]
            return when(item) {
                is RedPacketCoverItemData.DefaultRedPacketCoverItemData -> DefaultPacketCoverFragment.newInstance(item)
                is RedPacketCoverItemData.CustomRedPacketCoverItemData -> CustomPacketCoverFragment.newInstance(item)
            }
        }

    }
}
