/*
 * Shows a user ranking either as up to four fixed rows of four pre-inflated item views or, when
 * expanded, as a four-column grid list. setData copies the list into users and draws the row
 * layout. showRowsLayout picks row sizes from a table keyed by user count, slices the list into
 * rows and binds each slot through bindItem. When there are more than 16 users, a tip toggles to
 * showRecyclerView, which sets its own tip listener to switch back. Both modes read the same users
 * list, and tapping a row avatar opens a profile route carrying that user's uid.
 */
package com.lanlatix.alrivio.moment.widget

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import app.moment.databinding.JackpotRankingUserItemBinding
import app.moment.databinding.WidgetJackpotGiftRankingBinding
import app.view.ResourceUtils
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.setOnDebounceClickListener
import com.lanlatix.alrivio.commonui.ext.hideView
import com.lanlatix.alrivio.commonui.ext.showView
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.alrivio.moment.R
import com.lanlatix.alrivio.moment.adapter.UserAvatarAdapter
import diff.DiffCallback
import diff.ListItemFactory
import moment2.JackpotRankingUserInfo

class JackpotGiftRankingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Backs the expanded grid only; the item type is registered to UserAvatarAdapter in init.
     */
    private val adapter = MultiTypeListAdapter<DiffCallback>(ListItemFactory())

    private val binding: WidgetJackpotGiftRankingBinding = WidgetJackpotGiftRankingBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    /**
     * A 4x4 grid of item bindings: the outer index is the row, matching llRow1 to llRow4 in
     * showRowsLayout, and the inner index is the slot within that row.
     */
    private val itemBindings: List<List<JackpotRankingUserItemBinding>> by lazy {
        listOf(
            listOf(
                JackpotRankingUserItemBinding.bind(binding.includeItem11.root),
                JackpotRankingUserItemBinding.bind(binding.includeItem12.root),
                JackpotRankingUserItemBinding.bind(binding.includeItem13.root),
                JackpotRankingUserItemBinding.bind(binding.includeItem14.root)
            ),
            listOf(
                JackpotRankingUserItemBinding.bind(binding.includeItem21.root),
                JackpotRankingUserItemBinding.bind(binding.includeItem22.root),
                JackpotRankingUserItemBinding.bind(binding.includeItem23.root),
                JackpotRankingUserItemBinding.bind(binding.includeItem24.root)
            ),
            listOf(
                JackpotRankingUserItemBinding.bind(binding.includeItem31.root),
                JackpotRankingUserItemBinding.bind(binding.includeItem32.root),
                JackpotRankingUserItemBinding.bind(binding.includeItem33.root),
                JackpotRankingUserItemBinding.bind(binding.includeItem34.root)
            ),
            listOf(
                JackpotRankingUserItemBinding.bind(binding.includeItem41.root),
                JackpotRankingUserItemBinding.bind(binding.includeItem42.root),
                JackpotRankingUserItemBinding.bind(binding.includeItem43.root),
                JackpotRankingUserItemBinding.bind(binding.includeItem44.root)
            )
        )
    }

    /**
     * Holds the last non-empty list given to setData, and both display modes read it.
     */
    private val users: MutableList<JackpotRankingUserInfo> = mutableListOf()

    /**
     * Everything starts hidden, so nothing shows until setData supplies users.
     */
    init {
        binding.llRow1.hideView()
        binding.llRow2.hideView()
        binding.llRow3.hideView()
        binding.llRow4.hideView()

        binding.jackpotUserRv.hideView()
        binding.tvClickTips.hideView()

        adapter.register(
            JackpotRankingUserInfo::class.java,
            UserAvatarAdapter()
        )
        // Four columns, the same width as one fixed row.
        binding.jackpotUserRv.layoutManager = GridLayoutManager(context, 4)
        binding.jackpotUserRv.adapter = adapter
    }

    private fun hideAllRows() {
        binding.llRow1.hideView()
        binding.llRow2.hideView()
        binding.llRow3.hideView()
        binding.llRow4.hideView()
    }

    companion object {
        // Number of users shown in each row, keyed by the total user count
        private val rowLayouts = mapOf(
            1 to listOf(1),
            2 to listOf(2),
            3 to listOf(3),
            4 to listOf(4),
            5 to listOf(2, 3),
            6 to listOf(3, 3),
            7 to listOf(3, 4),
            8 to listOf(4, 4),
            9 to listOf(3, 3, 3),
            10 to listOf(3, 3, 4),
            11 to listOf(3, 4, 4),
            12 to listOf(4, 4, 4),
            13 to listOf(3, 3, 3, 4),
            14 to listOf(3, 3, 4, 4),
            15 to listOf(3, 4, 4, 4),
            16 to listOf(4, 4, 4, 4)
        )

        /**
         * Counts outside 1 to 16, such as 0, have no entry and yield an empty list, which the
         * caller treats as hiding every row.
         */
        private fun getRowSizes(count: Int): List<Int> {
            return rowLayouts[count] ?: emptyList()
        }
    }

    /**
     * Expanded mode submits the full users list, not just the first 16.
     */
    private fun showRecyclerView() {
        hideAllRows()
        binding.jackpotUserRv.showView()
        binding.tvClickTips.text = ResourceUtils.getString(R.string.moment_collapse)
        binding.ivArrow.setImageDrawable(ResourceUtils.getDrawable(R.drawable.jackpot_up_arrow))
        adapter.submitItems(users)
        // Replaces the earlier "see more" listener, so the next tap collapses back to rows.
        binding.tvClickTips.setOnDebounceClickListener {
            showRowsLayout(users)
        }
    }

    private fun showRowsLayout(users: List<JackpotRankingUserInfo>) {
        binding.jackpotUserRv.hideView()
        // At most 16 users fit into the four rows
        val list = if (users.size > 16) users.take(16) else users
        // For example, 10 users give row sizes [3, 3, 4].
        val rowSizes = getRowSizes(list.size)
        if (rowSizes.isEmpty()) {
            hideAllRows()
            return
        }

        val rowDataList = mutableListOf<List<JackpotRankingUserInfo>>()
        var start = 0
        // The sizes for a count always sum to that count, so end never passes list.size. For [3,
        // 3, 4] the slices are 0..3, 3..6 and 6..10.
        rowSizes.forEach { size ->
            val end = start + size
            rowDataList.add(list.subList(start, end))
            start = end
        }

        // Rows with no slice are hidden. Within a shown row, slots past its item count are hidden,
        // so a row of 3 hides its fourth slot.
        itemBindings.forEachIndexed { rowIndex, rowBindings ->
            val rowLayout = when (rowIndex) {
                0 -> binding.llRow1
                1 -> binding.llRow2
                2 -> binding.llRow3
                3 -> binding.llRow4
                else -> null
            }

            if (rowIndex < rowDataList.size) {
                rowLayout?.let { it.showView() }
                val rowItems = rowDataList[rowIndex]
                val itemCount = rowItems.size

                rowBindings.forEachIndexed { index, viewBinding ->
                    if (index < itemCount) {
                        viewBinding.root.showView()
                        bindItem(viewBinding, rowItems[index])
                    } else {
                        viewBinding.root.hideView()
                    }
                }
            } else {
                rowLayout?.let { it.hideView() }
            }
        }

        // This checks the untruncated users size. With 20 users, 16 appear in rows, and the "see
        // more" tip leads to all 20 in the grid.
        if (users.size > 16) {
            binding.groupMore.showView()
            binding.tvClickTips.text = ResourceUtils.getString(R.string.moment_see_more)
            binding.ivArrow.setImageDrawable(ResourceUtils.getDrawable(R.drawable.jackpot_down_arrow))
            binding.tvClickTips.setOnDebounceClickListener { showRecyclerView() }
        } else {
            binding.groupMore.hideView()
        }
    }

    private fun bindItem(itemBinding: JackpotRankingUserItemBinding, user: JackpotRankingUserInfo) {
        // The dynamic avatar wins only when it is non-empty. Otherwise avatarUrl is used, and a
        // null or empty value clears the image instead of leaving a previous user's avatar in the
        // reused slot.
        val avatarUrl = user.avatarDynamicUrl?.takeIf { it.isNotEmpty() } ?: user.avatarUrl
        if (!avatarUrl.isNullOrEmpty()) {
            itemBinding.ivAvatar.setImageUrl(avatarUrl)
        } else {
            itemBinding.ivAvatar.setImageDrawable(null)
        }
        // setFallbackLineSpacing exists only from API 28, so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            itemBinding.tvName.setFallbackLineSpacing(false)
        }
        itemBinding.tvName.text = user.name ?: ""
        itemBinding.ivAvatar.setOnClickListener { view -> openUserProfile(user, view) }
        // giftImage is chosen whenever it is non-null, even if it is empty. In that case giftIcon
        // is not consulted and the gift view is hidden.
        val giftImg = user.giftImage ?: user.giftIcon

        giftImg?.let {
            if (it.isNotEmpty()) {
                itemBinding.ivGift.showView()
                itemBinding.ivGift.setImageUrl(it)
            } else {
                itemBinding.ivGift.hideView()
            }
        } ?: run {
            itemBinding.ivGift.hideView()
        }
    }

    private fun openUserProfile(item: JackpotRankingUserInfo, view: View) {
        // The profile route receives the user's uid under "extra_uid", and the avatar's own
        // context is used to start it.
        Router.build(
            view.context,
            "/userProfile"
        ).putExtra("extra_uid", item.uid).start()
    }

    /**
     * An empty list hides the whole view and returns early, leaving users and the row bindings as
     * they were.
     */
    fun setData(userList: List<JackpotRankingUserInfo>) {
        if (userList.isEmpty()) {
            this.hideView()
            return
        }
        this.showView()
        // Clearing first means users matches userList exactly, and showRowsLayout then lays out
        // those same entries.
        users.clear()
        users.addAll(userList)
        showRowsLayout(users)
    }
}
