/*
 * Shows song lyrics as a vertical list in which each lyric line is its own row, and can step
 * through the lyric entries on a timer to highlight the current one. setLyrics stores the entries
 * in a synchronized holder and shows them with nothing highlighted. highLightByIndex rebuilds the
 * rows from that holder with one entry marked as singing, then scrolls to that entry's first row.
 * tickRunnable highlights the entry at currentIndex, advances it and reschedules itself from that
 * entry's duration.
 */
package com.lanlatix.alrivio.eldevia.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.data.collections.SynchronizedList
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import app.lyric.databinding.LyricViewBinding
import decoration.SpacingItemDecoration2
import app.lyric.LyricItemBinder
import app.lyric.LyricItemData
import app.common.song.LyricInfo
import unitconvert.scaleInt

class LyricView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = LyricViewBinding.inflate(LayoutInflater.from(context), this)

    private val lyricAdapter: MultiTypeListAdapter<LyricItemData> = MultiTypeListAdapter()

    /**
     * Holds the entries from the last setLyrics call; highLightByIndex and tickRunnable each read
     * a snapshot through toList.
     */
    private val lyricsHolder = SynchronizedList<LyricInfo>()


    init {
        lyricAdapter.register(LyricItemData::class.java, LyricItemBinder())
        binding.recyclerView.adapter = lyricAdapter
        binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.addItemDecoration(SpacingItemDecoration2(scaleInt(8)))
    }

    /**
     * Entry the next tick highlights; setLyrics resets it to 0.
     */
    private var currentIndex = 0

    private val tickRunnable = object : Runnable {
        override fun run() {
            if (visibility == View.VISIBLE) {
                val lyrics = lyricsHolder.toList()
                // Wraps past the last entry: with 3 entries and currentIndex 3, index is 0.
                val index = currentIndex % lyrics.size
                highLightByIndex(index)
                currentIndex = index + 1
                // duration is treated as seconds, so 4 gives a 4000 ms delay; while the view is
                // not VISIBLE nothing is posted, and the cycle stops.
                postDelayed(this, lyrics[index].duration * 1000L)
            }
        }
    }

    /**
     * Every row of the entry at highlightIndex is marked singing; an index outside the entries
     * marks none and leaves highLightPosition null, so no scroll happens.
     */
    fun highLightByIndex(highlightIndex: Int) {
        val lyrics = lyricsHolder.toList()
        if (lyrics.isEmpty()) {
            lyricAdapter.submitList(emptyList())
            return
        }
        val flattened = mutableListOf<LyricItemData>()
        var highLightPosition: Int? = null
        // Each entry's lines are split into one row per line, and showSingTag is set only on rows
        // of the last entry.
        lyrics.forEachIndexed { index, info ->
            info.lyric.forEach { lyric ->
                flattened.add(
                    LyricItemData(
                        lyric = listOf(lyric),
                        showSingTag = index == lyrics.size - 1,
                        isSinging = index == highlightIndex
                    )
                )
                // Keeps the first row of the highlighted entry: entries with 2 and 3 lines and
                // highlightIndex 1 give position 2.
                if (highLightPosition == null && index == highlightIndex) {
                    highLightPosition = flattened.size - 1
                }
            }
        }
        // Scrolling waits for the commit callback, so the position refers to the new list.
        lyricAdapter.submitList(flattened) {
            highLightPosition?.let { position ->
                if (position >= 0) {
                    binding.recyclerView.scrollToPosition(position)
                }
            }
        }
    }

    fun setLyrics(newLyrics: List<LyricInfo>?) {
        currentIndex = 0
        // Cancels any pending tick before the entries change, together with the currentIndex reset
        // above.
        removeCallbacks(tickRunnable)
        // A null list is stored as empty.
        lyricsHolder.replaceAll(newLyrics ?: emptyList())
        val flattened = mutableListOf<LyricItemData>()
        // Same flattening as highLightByIndex, but no row is marked singing and there is no
        // scroll.
        newLyrics?.forEachIndexed { index, info ->
            info.lyric.forEach { lyric ->
                flattened.add(
                    LyricItemData(
                        lyric = listOf(lyric),
                        showSingTag = index == newLyrics.size - 1,
                        isSinging = false
                    )
                )
            }
        }
        lyricAdapter.submitList(flattened)
    }

}
