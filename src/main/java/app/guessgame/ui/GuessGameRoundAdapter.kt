/*
 * Animates the rows of a round-result list, one ItemViewBinder holder per player. Each bound row
 * starts transparent and pushed right by its width. After a delay staggered by position it slides
 * in, then shows the score-change label, counts the score up when the change is positive, and
 * fades in a background on the current user's row. Delayed steps go through postTracked so
 * onViewRecycled can remove them, and the count animator is kept in scoreAnimator so it can be
 * cancelled. The flags userEntered and scoreEntered belong to the adapter, not the row, so the
 * enter and bonus sounds are scheduled at most once per adapter instance.
 */
package app.guessgame.ui

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.module.account.AccountModule
import com.lanlatix.alrivio.module.guessgame.data.GuessGameRoundResultData
import com.lanlatix.alrivio.module.sound.data.GuessGameSound
import com.lanlatix.alrivio.sound.SoundScene
import com.lanlatix.alrivio.sound.manager.soundManager
import guessgame.binding.RoundResultItemBinding

class GuessGameRoundAdapter : ItemViewBinder<GuessGameRoundResultData, GuessGameRoundAdapter.RoundResultViewHolder>() {

    /**
     * Set by the first bindScore call. After that, no row schedules the bonus sound again.
     */
    private var scoreEntered = false
    /**
     * Set by the first bindItem call. The enter-user sound, and the enter-score sound 700 ms
     * later, are played only for that first row.
     */
    private var userEntered = false
    private var scoreIndex = 0

    override fun onBindViewHolder(holder: RoundResultViewHolder, item: GuessGameRoundResultData) {
        holder.bindItem(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RoundResultViewHolder {
        val binding = RoundResultItemBinding.inflate(inflater, parent, false)
        return RoundResultViewHolder(binding)
    }

    override fun onViewRecycled(holder: RoundResultViewHolder) {
        super.onViewRecycled(holder)
        // Removes every runnable this row still has pending, so delayed slides, sounds
        // and counts do not fire on a rebound row.
        holder.pendingRunnables.forEach { holder.itemView.removeCallbacks(it) }
        holder.pendingRunnables.clear()
        // Cancelling stops the slide-in before its withEndAction runs, so scheduleBind is never
        // queued for the old item.
        holder.itemView.animate().cancel()
        holder.binding.addMark.animate().cancel()
        holder.binding.contentBg.animate().cancel()
        // Cancelling sets the listener's canceled flag in startScoreCount, so its end callback
        // does not fade in the background.
        holder.scoreAnimator?.let {
            it.cancel()
            holder.scoreAnimator = null
        }
    }

    inner class RoundResultViewHolder(binding: RoundResultItemBinding) : BindingViewHolder<RoundResultItemBinding>(binding) {

        /**
         * Runnables posted to the item view that have not run yet.
         */
        val pendingRunnables = mutableListOf<Runnable>()

        /**
         * The count animator this row started; recycling the row cancels it.
         */
        var scoreAnimator: ValueAnimator? = null

        /**
         * The runnable removes itself from pendingRunnables before running. The list therefore
         * holds only runnables still queued; for example, postTracked(700) stays listed for 700
         * ms.
         */
        private fun postTracked(delay: Long, action: () -> Unit) {
            val runnable = object : Runnable {
                override fun run() {
                    pendingRunnables.remove(this)
                    action()
                }
            }
            pendingRunnables.add(runnable)
            itemView.postDelayed(runnable, delay)
        }

        /**
         * Every view is reset to its start state because holders are reused for other items.
         */
        fun bindItem(item: GuessGameRoundResultData) {
            binding.addMark.hide()
            binding.contentBg.alpha = 0f
            itemView.translationX = itemView.width.toFloat()
            itemView.alpha = 0f

            // Staggers rows by 100 ms per position. Row 3 waits 300 ms, and the animator adds its
            // own 200 ms start delay, so it moves at 500 ms.
            val delay = (adapterPosition * 100).toLong()
            postTracked(delay) { animateItemIn(item) }

            if (!userEntered) {
                soundManager().playSoundByName(SoundScene.GameTab, GuessGameSound.SETTLEMENT_ENTER_USER.soundName)
                postTracked(700) { playEnterScoreSound() }
                userEntered = true
            }

            binding.rank.text = item.rank.toString()
            binding.avatar.setImageUrl(item.avatarUrl)
            binding.name.text = item.playerName
            // Hides the score background so updateScoreCount can fade it in. The safe call skips
            // views that have no background.
            binding.aggScored.background?.alpha = 0
        }

        /**
         * translationX is read again here because a view not yet laid out had width 0 when it was
         * bound. The end action chains to the score step.
         */
        private fun animateItemIn(item: GuessGameRoundResultData) {
            itemView.translationX = itemView.width.toFloat()
            itemView.animate()
                .translationX(0f)
                .alpha(1f)
                .setDuration(600)
                .setStartDelay(200)
                .withEndAction { scheduleBind(item) }
                .start()
        }

        /**
         * Posting with no delay keeps the step removable on recycle and runs it after the end
         * action returns.
         */
        private fun scheduleBind(item: GuessGameRoundResultData) {
            postTracked(0) { bindScoreRow(item) }
        }

        private fun bindScoreRow(item: GuessGameRoundResultData) {
            bindScore(item)
        }

        /**
         * Builds the label from uidToScore: 5 becomes "+5", 0 becomes "0" and -3 becomes "-3". A
         * positive change counts the score up. Otherwise the final score is shown at once, and the
         * current user's background fades in after 600 ms.
         */
        private fun bindScore(data: GuessGameRoundResultData) {
            scoreIndex = 0

            binding.addMark.show()
            binding.addMark.alpha = 0f
            // The label starts offset by its own width and transparent. slideInScoreLabel moves it
            // back over 700 ms.
            binding.addMark.translationX = binding.addMark.width.toFloat()
            binding.addMark.text = if (data.uidToScore > 0) "+${data.uidToScore}" else data.uidToScore.toString()

            postTracked(100) { slideInScoreLabel() }

            if (!scoreEntered) {
                postTracked(700) { playBonusSound() }
                scoreEntered = true
            }

            if (data.uidToScore > 0) {
                postTracked(300) { startScoreCount(data) }
            } else {
                if (data.playerId == AccountModule.getUid()) {
                    postTracked(600) { fadeInContentBg() }
                }
                binding.aggScored.text = data.score.toString()
            }
        }

        private fun slideInScoreLabel() {
            binding.addMark.animate().translationX(0f).alpha(1f).setDuration(700).start()
        }

        private fun playBonusSound() {
            soundManager().playSoundByName(SoundScene.GameTab, GuessGameSound.SETTLEMENT_BONUS.soundName)
        }

        /**
         * Counts from 0 to item.score over 1000 ms. Animator.cancel also calls onAnimationEnd, so
         * the canceled flag stops a cancelled count from fading the background in.
         */
        private fun startScoreCount(item: GuessGameRoundResultData) {
            ValueAnimator.ofInt(0, item.score).apply {
                addUpdateListener { animation -> updateScoreCount(animation) }
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                    private var canceled = false
                    override fun onAnimationCancel(animation: Animator) { canceled = true }
                    override fun onAnimationEnd(animation: Animator) {
                        if (!canceled && item.playerId == AccountModule.getUid()) {
                            postTracked(0) { fadeInContentBg() }
                        }
                    }
                })
                duration = 1000
                start()
                scoreAnimator = this
            }
        }

        /**
         * The existing ramp works out as: fraction 0.1 gives 255 × 0.4 = 102, and any fraction of
         * 0.25 or more is capped at 255.
         */
        private fun updateScoreCount(animation: ValueAnimator) {
            binding.aggScored.text = animation.animatedValue.toString()
            // Background reaches full opacity within the first quarter of the count
            val alpha = (255 * (animation.animatedFraction / 0.25f)).toInt().coerceAtMost(255)
            binding.aggScored.background?.alpha = alpha
        }

        private fun fadeInContentBg() {
            fadeInView(binding.contentBg)
        }

        private fun playEnterScoreSound() {
            soundManager().playSoundByName(SoundScene.GameTab, GuessGameSound.SETTLEMENT_ENTER_SCORE.soundName)
        }
    }

    /**
     * A 100 ms fade to full opacity, used on contentBg, which bindItem set to 0.
     */
    private fun fadeInView(view: View) {
        view.animate().alpha(1f).setDuration(100).start()
    }
}
