/*
 * Keeps a mutable working copy of the items and hands a snapshot of it to an AsyncListDiffer after
 * every change, so RecyclerView updates come from diffs computed on a shared background pool.
 * Edits and lookups such as getItem, indexOfItem and itemsSize read the working copy, while
 * getItemCount and currentList read what the differ has committed, so the two can disagree until a
 * diff finishes. Committed changes reach preCurrentListChangeListener and then
 * onCurrentListChanged.
 */
package com.lanlatix.frame.commonui.recycleview.adapter

import android.util.Log
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

open class MultiTypeListAdapter<T : Any>(
    diffCallback: DiffUtil.ItemCallback<T> = DefaultItemDiffCallback(),
    private val detectMoves: Boolean = true,
) : BaseListAdapter() {
    private val pendingItems: MutableList<T> = mutableListOf()
    /**
     * Counts submissions not yet committed and is used only in the debug log.
     */
    private val submitCount: AtomicInteger = AtomicInteger(0)

    val itemsSize get() = pendingItems.size

    open fun onCurrentListChanged(
        previousList: List<T>,
        currentList: List<T>
    ) {
    }

    /** Told of each committed list change (previous list, new list) before [onCurrentListChanged]. */
    var preCurrentListChangeListener: ((List<T>, List<T>) -> Unit)? = null

    private val listListener: AsyncListDiffer.ListListener<T> =
        AsyncListDiffer.ListListener { previousList, currentList ->
            preCurrentListChangeListener?.invoke(previousList, currentList)
            this.onCurrentListChanged(previousList, currentList)
        }

    /**
     * Built on first use. The callback turns diff results into notify calls on this adapter, with
     * move detection as passed in.
     */
    open val differ: AsyncListDiffer<T> by lazy {
        AsyncListDiffer(
            AdapterListUpdateCallback(
                this,
                detectMoves
            ),
            AsyncDifferConfig.Builder(diffCallback)
                .setBackgroundThreadExecutor(
                    threadPool
                )
                .build()
        ).apply {
            addListListener(listListener)
        }
    }

    val currentList: List<T>
        get() = differ.currentList

    final override fun getDataList(): List<Any> {
        return differ.currentList
    }

    // The shown list is driven by the differ, so direct assignment is ignored
    final override fun setDataList(value: List<Any>) {

    }

    fun addItem(data: T) {
        // Adds to the front of the list, not the end.
        insertItem(0, data)
    }

    fun addAll2(list: List<T>) {
        pendingItems.addAll(list)
        submitInner()
    }

    fun indexOfItem(o: T?): Int {
        return pendingItems.indexOf(o)
    }

    fun getItem(i: Int): T? {
        return if (i in pendingItems.indices) pendingItems[i] else null
    }

    fun insertItem(i: Int, data: T) {
        pendingItems.add(i, data)
        submitInner()
    }

    fun insertAll(i: Int, list: List<T>) {
        pendingItems.addAll(i, list)
        submitInner()
    }

    fun removeItem(data: T) {
        removeRange(indexOfItem(data), 1)
    }

    fun removeFirst(count: Int = 1) {
        removeRange(0, count)
    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    fun removeRange(i: Int, removeCount: Int) {
        // Out-of-range requests do nothing. removeItem of an absent item passes index -1 and is
        // ignored, and removeRange(3, 2) on four items is ignored since 5 > 4.
        if (removeCount > 0 && i >= 0 && i + removeCount <= pendingItems.size) {
            pendingItems.subList(i, i + removeCount).clear()
            submitInner()
        }
    }

    fun replaceItem(i: Int, data: T) {
        // There is no bounds check here, so an index outside the list throws
        // IndexOutOfBoundsException from removeAt.
        pendingItems.removeAt(i)
        pendingItems.add(i, data)
        submitInner()
    }

    private fun submitInner(committed: () -> Unit = {}) {
        Log.d(
            TAG,
            "submitInner: submitting count=" + submitCount.incrementAndGet()
        )
        // toList gives the differ its own copy, so later edits to pendingItems don't alter a list
        // still being diffed.
        differ.submitList(pendingItems.toList()) {
            committed()
            Log.d(
                TAG,
                "submitInner: submitting count=" + submitCount.decrementAndGet()
            )
        }
    }

    fun submitList(
        list: List<T>,
        expectClear: Boolean = false,
        committed: () -> Unit = {}
    ) {
        // With expectClear the differ first gets null, which empties the shown list without a
        // background diff. The new items are added and submitted only in its commit callback, so
        // they arrive as fresh insertions rather than as a diff against the old items.
        if (expectClear) {
            pendingItems.clear()
            differ.submitList(null) {
                pendingItems.addAll(list)
                submitInner(committed)
            }
        } else {
            pendingItems.clear()
            pendingItems.addAll(list)
            submitInner(committed)
        }
    }

    /** The names the list screens call [submitList] by. */
    fun updateItems(list: List<T>, expectClear: Boolean = false) = submitList(list, expectClear)

    fun submitItems(list: List<T>, expectClear: Boolean = false) = submitList(list, expectClear)

    fun setItems(list: List<T>, expectClear: Boolean = false) = submitList(list, expectClear)

    fun updateData(list: List<T>, expectClear: Boolean = false) = submitList(list, expectClear)

    /** The names the list screens count and change the items by. */
    fun getDataCount(): Int = itemsSize

    fun add(i: Int, data: T) = insertItem(i, data)

    fun remove(data: T) = removeItem(data)

    companion object {
        private const val TAG = "MultiTypeListAdapter"
        // Shared by all adapters: two threads, and an unbounded queue so extra diffs wait rather
        // than being rejected. Idle threads end after one minute because core thread timeout is
        // allowed.
        private var executor: ThreadPoolExecutor = ThreadPoolExecutor(
            2, 2, 1, TimeUnit.MINUTES,
            LinkedBlockingQueue()
        ).apply {
            allowCoreThreadTimeOut(true)
        }

        val threadPool: ThreadPoolExecutor
            get() = MultiTypeListAdapter.executor
    }
}
