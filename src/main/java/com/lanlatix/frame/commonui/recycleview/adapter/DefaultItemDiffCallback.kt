package com.lanlatix.frame.commonui.recycleview.adapter

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import diff.DiffCallback

/**
 * Compares list items by their own rules when they implement [DiffCallback] (the old item is asked
 * about the new one); any other item is the same item, with the same content, only when it is
 * equal.
 */
class DefaultItemDiffCallback<T : Any> : DiffUtil.ItemCallback<T>() {

    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
        return if (oldItem is DiffCallback) oldItem.areItemsTheSame(newItem) else oldItem == newItem
    }

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean {
        return if (oldItem is DiffCallback) oldItem.areContentsTheSame(newItem) else oldItem == newItem
    }

    override fun getChangePayload(oldItem: T, newItem: T): Any? {
        return if (oldItem is DiffCallback) oldItem.getChangePayload(oldItem, newItem) else null
    }
}
