/*
 * Cycles gift instruction entries in a ViewSwitcher, showing each entry's icon and description in
 * the current app language and advancing on a timer. startRolling resets to the first entry and
 * posts a Runnable. That Runnable fills the hidden view, swaps it in, and reposts itself with a
 * delay scaled to the text length. setGiftIntro only replaces the list, so it must be called
 * before startRolling for the first tick to find an entry. stopRolling clears the flag and any
 * pending post.
 */
package com.lanlatix.alrivio.room.gift.view

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ViewSwitcher
import app.room.binding.GiftInstructionItemBinding
import com.lanlatix.frame.data.collections.SynchronizedList
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.module.gift.data.GiftInstruction
import com.lanlatix.alrivio.room.R
import java.lang.ref.WeakReference

class AutoRollGiftIntroSwitcher(context: Context, attrs: AttributeSet?) : ViewSwitcher(context, attrs) {
    private var rolling: Boolean = false
    /**
     * The task holds the switcher only weakly, so a post still queued does not keep a detached
     * view alive; run quits if the switcher was collected.
     */
    private val autoRollTask: AutoRollTask by lazy { AutoRollTask(this) }
    private val introList = SynchronizedList<GiftInstruction>()
    private var currentIndex: Int = 0

    private val introsSize: Int
        get() = introList.size()

    private class AutoRollTask(reference: AutoRollGiftIntroSwitcher) : Runnable {
        private val switcherRef by lazy { WeakReference(reference) }
        override fun run() {
            val switcher = switcherRef.get() ?: return
            if (!switcher.rolling) {
                return
            }
            val newView = switcher.nextView
            (newView.layoutParams as FrameLayout.LayoutParams).apply {
                gravity = Gravity.CENTER_VERTICAL or Gravity.START
                newView.layoutParams = this
            }
            newView.setPadding(0, ScreenUtils.dp(4f), 0, ScreenUtils.dp(4f))
            // Each tick binds the entry at currentIndex and only then advances. A null entry, from
            // an empty list or an index past a shrunken list, leaves the old content and the 2 s
            // delay.
            val intro = switcher.getIntroAt(switcher.currentIndex)
            var delayNext: Long = 2_000 // 保底2s切换
            if (intro != null) {
                val binding = GiftInstructionItemBinding.bind(newView)
                val languageCode = App.instance.languageManager.currentLanguage().code
                binding.icon.setImageURI(Uri.parse(intro.getIconBy(languageCode)), true)
                intro.getDescBy(languageCode).apply {
                    binding.desc.text = this
                    // 根据文案长度划分展示时长，60字符/6s
                    delayNext = 2_000L + this.length * 100
                }
            }
            switcher.showNext()
            if (!switcher.rolling) {
                return
            }
            val nextIndex = switcher.peekNextIndex()
            // With no entries the chain ends here. postNextRoll also ends it when there is one
            // entry, so a single intro is shown once and stays.
            if (nextIndex == -1) {
                return
            }
            switcher.currentIndex = nextIndex
            switcher.postNextRoll(delayNext)
        }

    }

    init {
        setInAnimation(context, R.anim.gift_intro_enter_anim)
        setOutAnimation(context, R.anim.gift_intro_exit_anim)
        setFactory {
            createIntroView(context)
        }
    }

    private fun peekNextIndex(): Int {
        val size = introList.size()
        if (size == 0) {
            return -1
        }
        // Wraps to 0 after the last entry; index 2 of 3 gives 0.
        return (currentIndex + 1) % size
    }

    fun getIntroAt(index: Int): GiftInstruction? {
        return introList.toList().getOrNull(index)
    }

    private fun postNextRoll(delayNext: Long) {
        if (introsSize <= 1 || !rolling) {
            return
        }
        // Removing first keeps at most one tick pending, so repeated calls do not stack timers.
        removeCallbacks(autoRollTask)
        postDelayed(autoRollTask, delayNext)
    }

    fun startRolling() {
        currentIndex = 0
        rolling = true
        removeCallbacks(autoRollTask)
        postDelayed(autoRollTask, 0L)
    }

    fun stopRolling() {
        rolling = false
        removeCallbacks(autoRollTask)
    }

    fun setGiftIntro(instruction: List<GiftInstruction>) {
        introList.replaceAll(instruction)
    }

    companion object {
        private fun createIntroView(context: Context): View {
            return GiftInstructionItemBinding.inflate(LayoutInflater.from(context)).root
        }
    }
}
