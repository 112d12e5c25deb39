/*
 * Shows a bottom sheet whose pager holds three reward pages, one per period, with tabs labelled
 * from the same list. The board type arrives in the fragment arguments. The adapter picks each
 * page's layout from that type and fills in fixed texts and images, so the three pages of one
 * board look the same and differ only in their tab. newInstance is the way to pass the type in.
 */
package com.lanlatix.alrivio.rank.rankdialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.rank.binding.RankBottomBinding
import app.rank.binding.RankBottomDescBinding
import app.rank.binding.RankBottomLocationBinding
import app.view.ResourceUtils
import com.google.android.material.tabs.TabLayoutMediator
import com.lanlatix.alrivio.commonui.widget.BottomDialogFragment
import com.lanlatix.alrivio.rank.R
import com.lanlatix.frame.mvvm.view.viewBindings

/**
 * The rewards of a board (the rank screen's top-right icon): one page per board period (daily,
 * weekly, monthly), each telling what the top places of the board of [RANK_TYPE] win. The gifters'
 * board shows its two rewards side by side, the party and star boards one.
 */
class RankBottomDialogFragment : BottomDialogFragment(R.layout.fragment_rank_bottom_dialog) {
    private val binding by viewBindings(RankBottomBinding::bind)

    /**
     * The tab count and the page count both come from this list, so adding a period adds a page,
     * and the list order is the tab order.
     */
    private val periods = listOf(R.string.rank_daily_capital_first, R.string.rank_weekly_capital_first, R.string.rank_monthly_capital_first)

    override fun initViews() {
        // With no arguments the type falls back to 0, which matches neither named type, so the
        // dialog shows the single-image layout with the party title.
        val rankType = arguments?.getInt(RANK_TYPE) ?: 0
        binding.vpRankBottom.adapter = PageAdapter(rankType)
        TabLayoutMediator(binding.tabLayoutTime, binding.vpRankBottom) { tab, position ->
            tab.text = ResourceUtils.getString(periods[position])
        }.attach()
    }

    private class PageHolder(val page: ViewBinding) : RecyclerView.ViewHolder(page.root)

    private inner class PageAdapter(private val rankType: Int) : RecyclerView.Adapter<PageHolder>() {
        override fun getItemCount(): Int = periods.size

        /**
         * The view type depends only on the board, not on the position, so all pages of one dialog
         * share one layout. 1 selects the gifters' three-image layout, and 0 selects the
         * single-image one.
         */
        override fun getItemViewType(position: Int): Int = if (rankType == RANK_TYPE_GIFT_LIST) 1 else 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder {
            val inflater = LayoutInflater.from(parent.context)
            val page = if (viewType == 1) {
                RankBottomLocationBinding.bind(inflater.inflate(R.layout.layout_rank_topgifiters_bottom, parent, false))
            } else {
                RankBottomDescBinding.bind(inflater.inflate(R.layout.layout_rank_topparty_bottom, parent, false))
            }
            // ViewPager2 throws unless every page fills it in both directions, so the params are
            // forced to match_parent whatever the layout file says.
            page.root.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            return PageHolder(page)
        }

        override fun onBindViewHolder(holder: PageHolder, position: Int) {
            when (val page = holder.page) {
                is RankBottomLocationBinding -> {
                    page.top5BottomTitle.setText(R.string.rank_congratulations_topgifters)
                    page.top5BottomDesc.setText(R.string.rank_exclusive_title_gifters_desc_1)
                    page.top5BottomDescBottom.setText(R.string.rank_exclusive_title_gifters_desc_2)
                    page.bottomLocationDisplayLeft.setImageResource(R.drawable.rank_top5_bottom_desc_2)
                    page.bottomLocationDisplayRight.setImageResource(R.drawable.rank_top5_bottom_desc_3)
                    page.bottomLocationDisplay.setImageResource(R.drawable.rank_top5_bottom_desc_4)
                }
                is RankBottomDescBinding -> {
                    // The star and party boards share this layout and differ only in the title;
                    // any type other than star gets the party title.
                    page.top5BottomTitle.setText(
                        if (rankType == RANK_TYPE_STAR) R.string.rank_congratulations_topstar else R.string.rank_congratulations_topparty
                    )
                    page.top5BottomDesc.setText(R.string.rank_exclusive_title)
                    page.top5BottomDescBottom.setText(R.string.rank_exclusive_title_party_desc)
                    page.bottomLocationDisplay.setImageResource(R.drawable.rank_top5_bottom_desc_1)
                }
            }
        }
    }

    companion object {
        private const val RANK_TYPE = "rank_type"

        // RankActivity's board types.
        private const val RANK_TYPE_GIFT_LIST = 1
        private const val RANK_TYPE_STAR = 2

        fun newInstance(rankType: Int): RankBottomDialogFragment = RankBottomDialogFragment().apply {
            arguments = Bundle().apply { putInt(RANK_TYPE, rankType) }
        }
    }
}
