/*
 * Shows a lottery result panel with a horizontal list of up to ten winners, or an empty-state text
 * when there are none. The panel view inflates its layout, then sends both the close button and an
 * optional auto-dismiss timer to one listener callback. It passes winners to a nested adapter that
 * renders each row. Each row shows a rank frame for the first three places, an avatar, a tappable
 * name that opens a profile route, and an amount string.
 */
package com.lanlatix.alrivio.room.luckygame.comp

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.room.binding.LuckyGameTalriLixBinding
import viewbindings.LuckyGameRoomPanelBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.click
import com.lanlatix.alrivio.commonui.ext.gone
import com.lanlatix.alrivio.commonui.ext.visible
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.alrivio.module.room.data.RoomLotteryResultInfo
import com.lanlatix.alrivio.module.room.data.TopWinnerInfo
import com.lanlatix.alrivio.room.R
import unitconvert.intToDimensF
import decoration.SpacingItemDecoration2
import java.util.Locale

class LuckyGameTalriLixPanelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent set to true, so the layout root is added as a child of this
     * ConstraintLayout right away.
     */
    private val binding = LuckyGameRoomPanelBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    private val adapter: RankListAdapter by lazy {
        RankListAdapter()
    }

    /**
     * Kept as a single instance so that removeCallbacks can cancel exactly the task posted
     * earlier.
     */
    private val dismissRunnable = Runnable {
        dismissPanel()
    }

    var onPanelClickListener: OnPanelClickListener? = null

    init {
        binding.root.click { }
        binding.ivClose.setOnClickListener { onCloseClick(it) }
        binding.rvRankList.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.rvRankList.adapter = adapter
        binding.rvRankList.addItemDecoration(
            SpacingItemDecoration2(intToDimensF(4).toInt())
        )
    }

    /**
     * Only notifies the listener. Hiding or removing the panel is left to whoever set it, so with
     * no listener the tap does nothing.
     */
    private fun onCloseClick(view: View) {
        onPanelClickListener?.onPanelClick()
    }

    private fun dismissPanel() {
        onPanelClickListener?.onPanelClick()
    }

    /**
     * Any pending dismissal is cancelled first, so repeated calls restart the timer and never
     * stack. For example, 3000 schedules a dismissal in 3 s, a later call with 5000 replaces it,
     * and null, 0 or a negative value only cancels.
     */
    fun setAutoDismiss(delay: Long?) {
        if (delay != null && delay > 0) {
            removeCallbacks(dismissRunnable)
            postDelayed(dismissRunnable, delay)
        } else {
            removeCallbacks(dismissRunnable)
        }
    }

    fun updateRankList(info: RoomLotteryResultInfo?) {
        // Null info or null winners both give an empty list. take(10) caps the count, so 15
        // winners show only the first 10.
        val list = info?.winners?.take(10) ?: emptyList()
        if (list.isEmpty()) {
            binding.rvRankList.gone()
            adapter.submitList(emptyList())
            binding.tvEmpty.visible()
        } else {
            binding.rvRankList.visible()
            adapter.submitList(list)
            // Returns to the first item so the top-ranked winner is visible after the list is
            // replaced.
            binding.rvRankList.scrollToPosition(0)
            binding.tvEmpty.gone()
        }
    }

    class RankListAdapter : RecyclerView.Adapter<RankListAdapter.ViewHolder>() {
        private var items: List<TopWinnerInfo> = emptyList()

        /**
         * Every submit redraws the whole list without diffing, which keeps this adapter simple.
         */
        @SuppressLint("NotifyDataSetChanged")
        fun submitList(newList: List<TopWinnerInfo>) {
            items = newList
            notifyDataSetChanged()
        }

        inner class ViewHolder(binding: LuckyGameTalriLixBinding) : BindingViewHolder<LuckyGameTalriLixBinding>(binding) {
            fun bindWinner(position: Int, winner: TopWinnerInfo?) {
                // Only positions 0 to 2 get a frame. Resource 0 clears a frame left over when a
                // recycled row moves to a lower rank.
                when (position) {
                    0 -> binding.rankIcon.setImageResource(R.drawable.lucky_game_room_top1_frame_ic)
                    1 -> binding.rankIcon.setImageResource(R.drawable.lucky_game_room_top2_frame_ic)
                    2 -> binding.rankIcon.setImageResource(R.drawable.lucky_game_room_top3_frame_ic)
                    else -> binding.rankIcon.setImageResource(0)
                }

                binding.avatar.setImageUrl(winner?.avatar)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    binding.username.isFallbackLineSpacing = false
                }
                binding.username.text = winner?.name.orEmpty()
                // The handler is set again on every bind so it captures this row's winner. With no
                // current activity or a null winner, no route is started.
                binding.username.click {
                    val currentActivity = AppUtil.currentActivity() ?: return@click
                    val route = Router.route(currentActivity, "/userProfile")
                    if (winner != null) {
                        route.putExtra("extra_uid", winner.uid)
                            .start()
                    }
                }

                val formattedDrawAmount = winner?.formattedDrawAmount
                // A null winner or null formatted amount gives "". An empty formatted amount falls
                // back to drawAmount with US grouping, so 1234567 becomes "1,234,567". Otherwise
                // the server-formatted string is shown as is.
                binding.betCoinText.text = when {
                    winner == null || formattedDrawAmount == null -> ""
                    formattedDrawAmount.isEmpty() -> String.format(Locale.US, "%,d", winner.drawAmount)
                    else -> formattedDrawAmount
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val binding = LuckyGameTalriLixBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return ViewHolder(binding)
        }

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // getOrNull turns an out-of-range position into a null winner, which binds as a blank
            // row instead of throwing.
            holder.bindWinner(position, items.getOrNull(position))
        }
    }

    /**
     * The single callback shared by the close button and the auto-dismiss timer.
     */
    interface OnPanelClickListener {
        fun onPanelClick()
    }
}
