/*
 * Shows a bottom dialog with two custom-styled tabs, room and all, each backed by a
 * GifterBattleRankRangeFragment built with its own rank type. initViews wires the close and
 * outside-tap handlers, then calls setUpTypeTabLayout, then adds both fragments to one container
 * with only the room fragment visible. After that, each tab selection hides one fragment and shows
 * the other instead of replacing it. updateTypeTabView restyles each tab as its selected state
 * changes.
 */
package com.lanlatix.alrivio.pk.gifterbattle.dialog

import android.view.LayoutInflater
import com.lanlatix.frame.mvvm.view.viewBindings
import com.lanlatix.alrivio.commonui.widget.BottomDialogFragment
import com.lanlatix.alrivio.pk.R
import com.lanlatix.alrivio.pk.gifterbattle.GifterBattleRankRangeFragment
import com.google.android.material.tabs.TabLayout
import com.lanlatix.frame.base.LazyFactory
import pk.jalnenor.PkRangeTabBinding as DialogGifterBattleRankBinding
import pk.jalnenor.GifterBattleRankTypeTabBinding
import app.view.ResourceUtils

class GifterBattleRankDialog : BottomDialogFragment(R.layout.pk_range_tab) {

    override val height: Int = -1
    private val binding: DialogGifterBattleRankBinding by viewBindings(DialogGifterBattleRankBinding::bind)


    /**
     * Tab position 0 maps to this fragment, which is built with RANK_TYPE_ROOM, whose value is 2.
     */
    private val roomRangeFragment by LazyFactory.create {
        GifterBattleRankRangeFragment.newInstance(RANK_TYPE_ROOM)
    }
    /**
     * Built with RANK_TYPE_ALL, whose value is 0, and shown for tab position 1.
     */
    private val allRangeFragment by LazyFactory.create {
        GifterBattleRankRangeFragment.newInstance(RANK_TYPE_ALL)
    }

    private fun setUpTypeTabLayout() {
        // 排序：房间=0 全部=1
        binding.typeTabLayout.addTab(binding.typeTabLayout.newTab(), true)
        binding.typeTabLayout.addTab(binding.typeTabLayout.newTab(), false)

        val builderRoom = GifterBattleRankTypeTabBinding.inflate(
            LayoutInflater.from(context),
            null,
            false
        )
        builderRoom.tabText.setText(com.lanlatix.alrivio.R.string.common_room)
        binding.typeTabLayout.getTabAt(0)?.let {
            // The custom view must be set before updateTypeTabView runs, because that method
            // returns without styling a tab that has no custom view.
            it.customView = builderRoom.root
            updateTypeTabView(it, true)
        }

        val builderAll = GifterBattleRankTypeTabBinding.inflate(
            LayoutInflater.from(context),
            null,
            false
        )
        builderAll.tabText.setText(com.lanlatix.alrivio.R.string.common_all)
        binding.typeTabLayout.getTabAt(1)?.let {
            it.customView = builderAll.root
            updateTypeTabView(it, false)
        }
        binding.typeTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                updateTypeTabView(tab, true)
                // Any position other than 0 picks the all fragment, and hide is always the other
                // fragment.
                val show = if (tab.position == 0) {
                    roomRangeFragment
                } else {
                    allRangeFragment
                }
                val hide = if (tab.position == 0) {
                    allRangeFragment
                } else {
                    roomRangeFragment
                }

                // Hiding instead of replacing keeps both fragments added, so each keeps its state
                // across tab switches.
                childFragmentManager.beginTransaction()
                    .hide(hide)
                    .show(show)
                    .commit()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                updateTypeTabView(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }
        })
    }

    /**
     * A selected tab gets white text on the selection drawable. An unselected tab gets the blue
     * color, and setBackgroundResource(0) clears its drawable. A non-null tabTitle also replaces
     * the tab's label.
     */
    private fun updateTypeTabView(tab: TabLayout.Tab, isSelect: Boolean, tabTitle: String? = null) {
        val customView = tab.customView ?: return
        val tabViewBinding = GifterBattleRankTypeTabBinding.bind(customView)
        tabTitle?.let {
            tabViewBinding.tabText.text = it
        }
        if (isSelect) {
            tabViewBinding.tabText.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.white))
            tabViewBinding.tabText.setBackgroundResource(R.drawable.gifter_battle_rank_tab_select_bg)
        } else {
            tabViewBinding.tabText.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FF3166FF))
            tabViewBinding.tabText.setBackgroundResource(0)
        }
    }

    override fun initViews() {
        super.initViews()
        binding.ivClose.setOnClickListener {
            dismiss()
        }
        // Taps on the root outside the content dismiss the dialog. The empty listener on clContent
        // consumes taps inside the content, so they do not reach the root.
        binding.root.setOnClickListener {
            dismiss()
        }
        binding.clContent.setOnClickListener {
            // no need
        }
        setUpTypeTabLayout()
        // Both fragments share the range_fcv container. Showing room and hiding all matches tab 0,
        // which setUpTypeTabLayout has already selected.
        childFragmentManager.beginTransaction()
            .add(R.id.range_fcv, roomRangeFragment)
            .add(R.id.range_fcv, allRangeFragment)
            .show(roomRangeFragment)
            .hide(allRangeFragment)
            .commit()
    }

    /**
     * RANK_TYPE_ALL is 0 and RANK_TYPE_ROOM is 0 + 2 = 2. The daily, weekly and monthly values
     * count up as 0, 1 and 2.
     */
    companion object {
        const val TAB_POSITION_ROOM = 0
        const val TAB_POSITION_ALL = TAB_POSITION_ROOM + 1

        // 全部
        const val RANK_TYPE_ALL = 0

        // 房间
        const val RANK_TYPE_ROOM = RANK_TYPE_ALL + 2

        // 日榜
        const val RANK_TIME_DAILY = 0

        // 周榜
        const val RANK_TIME_WEEKLY = RANK_TIME_DAILY + 1

        // 月榜
        const val RANK_TIME_MONTHLY = RANK_TIME_WEEKLY + 1
    }
}
