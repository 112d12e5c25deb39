/*
 * Binds one list row showing up to three entrances (rank, call match and party square), chosen
 * from the entrances list of a RoomListEntranceData. onBindViewHolder first counts which known
 * entrances appear. If none do, it hides the whole row; if more than one is counted, it shows the
 * half-width views; if exactly one is counted, it shows the full-width view. Every bind attaches
 * click handlers to both variants, and both the half-width and full-width views of an entrance
 * forward to the same method on the listener passed to the constructor. onCreateViewHolder
 * inflates the row binding without attaching it to the parent.
 */
package com.lanlatix.alrivio.room.roomlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanlatix.alrivio.commonui.ext.setGone
import com.lanlatix.alrivio.commonui.ext.setVisible
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import app.room.binding.RoomListEntrancesBinding

/**
 * listener receives every entrance click and is the only state the click handlers use.
 */
class RoomListEntranceAdapter(
    val listener: RoomListClickCallback
) : ItemViewBinder<RoomListEntranceData, BindingViewHolder<RoomListEntrancesBinding>>() {

    override fun onBindViewHolder(holder: BindingViewHolder<RoomListEntrancesBinding>, item: RoomListEntranceData) {
        // 展示“排行榜”、“语音匹配”、“派对”入口
        var shouldShowCount = 0
        var hasRank = false
        var hasCallMatch = false
        var hasPartySquare = false
        item.entrances.forEach {
            when (it) {
                RoomListEntrance.RANK -> {
                    shouldShowCount++
                    hasRank = true
                }
                RoomListEntrance.CALL_MATCH -> {
                    shouldShowCount++
                    hasCallMatch = true
                }
                RoomListEntrance.PARTY_SQUARE -> {
                    shouldShowCount++
                    hasPartySquare = true
                }
                else -> {}
            }
        }
        // An empty list, or one holding only other values, hides the row and returns before any
        // click listener is set.
        if (shouldShowCount <= 0) {
            holder.binding.root.setGone()
            return
        } else {
            holder.binding.root.setVisible()
            // With two or more entrances, all full-width views are hidden so only half-width views
            // can show; for example, RANK plus PARTY_SQUARE shows the rank and party square
            // half-width views and hides call match.
            if (shouldShowCount > 1) {
                holder.binding.rankFullWidthEntrance.root.setGone()
                holder.binding.callMatchFullWidthEntrance.root.setGone()
                holder.binding.partySquareFullWidthEntrance.root.setGone()
                // 显示排行榜
                if (hasRank) {
                    holder.binding.rankEntrance.root.setVisible()
                } else {
                    holder.binding.rankEntrance.root.setGone()
                }
                holder.binding.callMatchEntrance.root.setGone()
                // 显示语音匹配
                if (hasCallMatch) {
                    holder.binding.callMatchEntrance.root.setVisible()
                } else {
                    holder.binding.callMatchEntrance.root.setGone()
                }
                // 显示派对
                if (hasPartySquare) {
                    holder.binding.partySquareEntrance.root.setVisible()
                } else {
                    holder.binding.partySquareEntrance.root.setGone()
                }
            } else {
                holder.binding.rankEntrance.root.setGone()
                holder.binding.callMatchEntrance.root.setGone()
                holder.binding.partySquareEntrance.root.setGone()
                if (hasRank) {
                    holder.binding.rankFullWidthEntrance.root.setVisible()
                } else {
                    holder.binding.rankFullWidthEntrance.root.setGone()
                }
                if (hasCallMatch) {
                    holder.binding.callMatchFullWidthEntrance.root.setVisible()
                } else {
                    holder.binding.callMatchFullWidthEntrance.root.setGone()
                }
                if (hasPartySquare) {
                    holder.binding.partySquareFullWidthEntrance.root.setVisible()
                } else {
                    holder.binding.partySquareFullWidthEntrance.root.setGone()
                }
            }
        }

        // Listeners are reassigned on every bind, including on views that are currently gone, so a
        // recycled holder always points at this adapter's listener.
        holder.binding.rankEntrance.root.setOnClickListener(::handleRankClick)
        holder.binding.rankFullWidthEntrance.root.setOnClickListener(::handleRankSecondaryClick)

        holder.binding.callMatchEntrance.root.setOnClickListener(::handleCallMatchClick)
        holder.binding.callMatchFullWidthEntrance.root.setOnClickListener(::handleCallMatchSecondaryClick)

        holder.binding.partySquareEntrance.root.setOnClickListener(::handlePartySquareClick)
        holder.binding.partySquareFullWidthEntrance.root.setOnClickListener(::handlePartySquareSecondaryClick)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<RoomListEntrancesBinding> {
        val binding = RoomListEntrancesBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    /**
     * The View argument is unused; it lets these functions serve as View.OnClickListener through
     * method references, and each secondary handler below calls the same listener method as its
     * primary one.
     */
    private fun handleRankClick(v: View) {
        listener.onRankClick()
    }

    private fun handleRankSecondaryClick(v: View) {
        listener.onRankClick()
    }

    private fun handleCallMatchClick(v: View) {
        listener.onCallMatchClick()
    }

    private fun handleCallMatchSecondaryClick(v: View) {
        listener.onCallMatchClick()
    }

    private fun handlePartySquareClick(v: View) {
        listener.onPartySquareClick()
    }

    private fun handlePartySquareSecondaryClick(v: View) {
        listener.onPartySquareClick()
    }
}
