/*
 * Plays a coin-collect animation: each start view's screen location becomes the origin of a path
 * animation toward one end view, and a sound plays as the coins start to move. The component
 * inflates its layout into the given container and sizes it in onCreate. collectCoins turns views
 * into points, calls reset to cancel the previous run, then startCollectAnimations creates one
 * path view per point. The first path view's listener drives the coin hit effect and the end-point
 * burst. A delayed runnable on the root calls onFinish, and finishRunnable keeps it so reset can
 * cancel it.
 */
package app.coins

import android.content.Context
import android.graphics.PointF
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.LifecycleOwner
import app.ui.binding.CoinCollectBinding
import com.lanlatix.frame.effect.view.AnimListener
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.util.getLocation
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.alrivio.commonui.widget.CollectCoinView
import com.lanlatix.alrivio.commonui.widget.CollectPathAnimView
import com.lanlatix.alrivio.module.sound.data.Sound
import com.lanlatix.alrivio.sound.SoundScene
import com.lanlatix.alrivio.sound.manager.soundManager
import kotlin.math.max
import unitconvert.UnitConverter

class CoinCollectComponent(
    lifecycleOwner: LifecycleOwner,
    private val container: FrameLayout
) : ViewComponent(lifecycleOwner) {

    /**
     * Attached to the container at construction (attachToParent is true), so its views exist
     * before onCreate runs.
     */
    private var binding: CoinCollectBinding =
        CoinCollectBinding.inflate(LayoutInflater.from(container.context), container, true)
    private val collectViewCreator = CollectViewCreator()
    /**
     * Holds the pending onFinish callback so a new run can cancel the old one before it fires.
     */
    private var finishRunnable: Runnable? = null

    companion object {
        @JvmField
        val collectSize = UnitConverter.scaleIntToInt(48)
    }

    override fun onCreate() {
        super.onCreate()
        setupLayout()
    }

    private fun setupLayout() {
        // The root fills the container so child x/y offsets can be set freely inside it.
        binding.root.updateLayoutParams<FrameLayout.LayoutParams> {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        binding.effectCoins.updateLayoutParams<FrameLayout.LayoutParams> {
            width = UnitConverter.scaleIntToInt(190)
            height = UnitConverter.scaleIntToInt(190)
        }
        binding.effectCoins.setListener(object : AnimListener {
            override fun onPlayStart() {
                super.onPlayStart()
            }

            override fun onPlayEnd() {
                super.onPlayEnd()
                // Hides the burst once playback ends, so it appears only while it plays.
                binding.effectCoins.hide()
            }

            override fun onPlayError(error: String) {
                super.onPlayError(error)
            }
        })
    }

    private fun reset() {
        // Cancelling the posted runnable means the onFinish from an interrupted run never fires.
        finishRunnable?.let { binding.root.removeCallbacks(it) }
        finishRunnable = null
        binding.collectContainer.removeAllViews()
        binding.effectCoins.stopPlayback()
        binding.effectCoins.hide()
    }

    fun createCollectView(
        startPoint: PointF,
        endPoint: PointF,
    ): CollectPathAnimView {
        // Each call builds a new path view with the same fixed settings, sharing the one coin
        // creator and collectSize.
        return CollectPathAnimView(binding.collectContainer.context).apply {
            setCollectCount(10)
            setMaxAnimCount(6)
            setDuration(500)
            setOffsetDuration(80)
            setCollectViewCreator(collectViewCreator, collectSize)
            setPath(startPoint, endPoint)
        }
    }

    private class CollectViewCreator : CollectPathAnimView.ViewCreator {
        override fun createView(context: Context): View {
            return CollectCoinView(context)
        }
    }

    fun positionEffect(startPoint: PointF) {
        binding.effectCoins.apply {
            show()
            // Centers the effect on the point by subtracting half its layout size: with a 190
            // width and a point x of 500, x becomes 405.
            x = startPoint.x - layoutParams.width / 2
            y = startPoint.y - layoutParams.height / 2
            playAsset("zalvovo_coins_collect_effect.tcmp4")
        }
    }

    fun collectCoins(onFinish: () -> Unit, endView: View, vararg startViews: View) {
        // Uses the first two entries of getLocation() as x and y for the end point and for each
        // start point.
        val endLocation = endView.getLocation()
        val endPoint = PointF(endLocation[0].toFloat(), endLocation[1].toFloat())
        val startPoints = startViews.map {
            val location = it.getLocation()
            PointF(location[0].toFloat(), location[1].toFloat())
        }.toTypedArray()
        // Reset runs after the locations are read and before any new path view is added, so the
        // container holds only this run's views.
        reset()
        startCollectAnimations(onFinish, endPoint, *startPoints)
    }

    fun startCollectAnimations(onFinish: () -> Unit, endPoint: PointF, vararg startPoints: PointF) {
        for (startPoint in startPoints) {
            val collectView = createCollectView(startPoint, endPoint)
            binding.collectContainer.addView(collectView)
            collectView.updateLayoutParams<FrameLayout.LayoutParams> {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.MATCH_PARENT
            }
        }
        soundManager().playSoundByName(SoundScene.GameTab, Sound.COINS_COLLECT.soundName)
        (0 until binding.collectContainer.childCount).forEach { position ->
            (binding.collectContainer.getChildAt(position) as? CollectPathAnimView)?.run {
                // Only the first path view gets a listener, so the coin hit and the burst are
                // triggered once per run and not once per start point.
                if (position == 0) {
                    setAnimListener(object : CollectPathAnimView.CollectAnimListener {
                        override fun onStart(position: Int) {

                        }

                        override fun onProgress(view: View, position: Int, progress: Float) {
                            // Plays the coin's collect animation once its progress passes 0.8 of
                            // the path.
                            if (progress > 0.8f) {
                                (view as? CollectCoinView)?.playCollect()
                            }
                        }

                        override fun onPhase(position: Int) {
                            if (position == 0) {
                                // Places the burst at the end point, not at a start point, when
                                // the first phase occurs.
                                positionEffect(endPoint)
                            }
                        }

                        override fun onFinish() {

                        }
                    })
                } else {
                    setAnimListener(null)
                }
                start()
            }
        }
        val delay = 400 * 6L
        val delay2 = 1220L
        // The maximum of 2400 and 1220 is 2400, so onFinish fires 2400 ms after start, whatever
        // the number of start points.
        val delayMillis = max(delay, delay2)
        val finish = Runnable { onFinish() }
        finishRunnable = finish
        binding.root.postDelayed(finish, delayMillis)
    }
}
