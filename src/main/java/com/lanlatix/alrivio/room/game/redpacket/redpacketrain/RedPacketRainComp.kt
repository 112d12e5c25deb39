/*
 * Runs a red packet rain on a TextureView. startRain builds a renderer for the given duration,
 * wires it to the view, and schedules releaseTask to stop rendering after that duration. runRain
 * then executes the renderer on the IO executor. Renderer callbacks switch to the UI thread to
 * show or hide the view and notify the listener. A touch-down hit-tests through the renderer, and
 * a grabbed packet plays a burst animation at its centre, followed by a coin label read from the
 * controller's result.
 */
package com.lanlatix.alrivio.room.game.redpacket.redpacketrain

import android.view.MotionEvent
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.log.Logger
import com.lanlatix.frame.base.LazyFactory
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.effect.view.AnimListener
import com.lanlatix.frame.effect.view.WeAnimView
import com.lanlatix.frame.util.removeCallbacks as removeUiCallback
import com.lanlatix.frame.util.runOnUiThread
import com.lanlatix.frame.util.runOnUiThreadDelayed
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.alrivio.module.game.GameModule
import com.lanlatix.alrivio.room.game.redpacket.view.CoinValueView
import effectconfig.EffectConfig
import game.viewmodel.RedPacketRainController
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import mvvm.LifecycleBoundComponent
import unitconvert.UnitConverter

/**
 * 红包雨动画组件 - 负责红包雨的动画播放和交互
 */
class RedPacketRainComp(
    lifecycleOwner: LifecycleOwner,
    private val textureView: TextureView,
    private val boomContainer: FrameLayout,
    private val listener: RedPacketListener?
) : LifecycleBoundComponent(lifecycleOwner) {

    /**
     * Created lazily on first access. It may be null, in which case showGrabCoin shows nothing.
     */
    private val vm: RedPacketRainController? by LazyFactory.create {
        GameModule.createPanelController(getViewModelOwner())
    }
    private var rainManager: RedPacketRainRenderer? = null
    /**
     * Set to true only in onStarted on the UI thread and cleared by stopRain. While it is true,
     * runRain does nothing.
     */
    private var rainStarted = false

    // 创建动画监听器
    fun createRainCallback(): RedPacketRainRenderer.RenderListener {
        return object : RedPacketRainRenderer.RenderListener {
            // 启动渲染成功的回调
            override fun onStarted() {
                // Callbacks that arrive after the component is inactive are dropped. onError still
                // logs in that case.
                if (!isActive()) return
                runOnUiThread {
                    rainStarted = true
                    textureView.show()
                    listener?.onRedPacketStart()
                }
            }

            // 渲染停止的回调
            override fun onStopped() {
                if (!isActive()) return
                runOnUiThread {
                    textureView.visibility = View.GONE
                    // Detaching the renderer as the surface listener stops later surface events
                    // from reaching a stopped renderer.
                    textureView.setSurfaceTextureListener(null)
                    listener?.onRedPacketEnd()
                }
            }

            // 出错的回调
            override fun onError(error: String) {
                runOnUiThread {
                    Logger.e(
                        "tag_red_packet_rain",
                        "redPacket rain error: $error"
                    )
                }
            }
        }
    }

    /**
     * A miss still notifies the listener, with a null id.
     */
    fun handleTouch(x: Int, y: Int) {
        val packet = rainManager?.findPacketAt(x, y)
        if (packet != null) {
            rainManager?.grabPacket(packet.id)
            runOnUiThread {
                listener?.onRedPacketClick(packet.id)
            }
        } else {
            runOnUiThread {
                listener?.onRedPacketClick(null)
            }
        }
    }

    /**
     * Must run after rainManager is assigned, as startRain does. Otherwise every renderer call in
     * this method is skipped.
     */
    fun setupRainView() {
        rainManager?.setGrabListener { _, centerX, centerY, scale ->
            runOnUiThread {
                showBoomAnim(centerX, centerY, scale)
            }
        }
        textureView.isOpaque = false

        textureView.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    handleTouch(event.x.toInt(), event.y.toInt())
                    // Returning true consumes the down event. All other actions return false and
                    // fall through.
                    true
                }

                else -> false
            }
        }
        rainManager?.apply {
            // 设置渲染回调
            setRenderListener(createRainCallback())
            textureView.surfaceTextureListener = this
            // A surface that already exists does not announce itself again to a newly set
            // listener, so the renderer is handed that surface directly.
            if (textureView.visibility == View.VISIBLE) {
                textureView.surfaceTexture?.let {
                    onSurfaceTextureAvailable(it, textureView.width, textureView.height)
                }
            }

        }
    }

    // 显示爆开动画
    fun showBoomAnim(x: Float, y: Float, scale: Float) {

        val context = boomContainer.context
        val weAnim = WeAnimView(context)
        val size = UnitConverter.scaleIntToInt(130) // 动画的大小
        val layoutParams = FrameLayout.LayoutParams(size, size).apply {
            // 爆开点居中
            leftMargin = (x - size / 2.0f).toInt()
            topMargin = (y - size / 2.0f).toInt()
        }
        val config = EffectConfig(1)
        weAnim.setConfig(config)
        // 设置动画
        weAnim.playAsset("red_packet_boom.svga")
        weAnim.setListener(object : AnimListener {
            // 动画播放完移除View
            override fun onPlayEnd() {
                // Removes the burst view first, then shows the coin label at the same point.
                super.onPlayEnd()
                boomContainer.removeView(weAnim)
                showGrabCoin(x, y)
            }
        })
        // 添加到容器中
        boomContainer.addView(weAnim, layoutParams)
    }

    fun stopRain() {
        // The renderer is stopped, then the reference is cleared so
        // runRain does nothing until startRain creates a new one.
        rainManager?.stopRendering()
        rainManager = null
        rainStarted = false
    }

    fun startRain(duration: Long) {
        val context = getContext()
        rainManager = RedPacketRainRenderer(context?.resources, duration)
        setupRainView()
        // Clearing any pending task first means repeated startRain calls leave only one timer,
        // measured from the latest call.
        removeUiCallback(releaseTask)
        runOnUiThreadDelayed(releaseTask, duration)
    }

    private fun showGrabCoin(x: Float, y: Float) {
        if (!isActive()) return
        val result = vm?.redPacketResult?.value
        // The label appears only for a Success result that has data and a coin value above zero.
        if (result !is Resource.Success) {
            return
        }
        val value = result.data ?: return
        if (value.coin <= 0L) {
            return
        }
        val context = boomContainer.context
        val tvCoin = CoinValueView(context)
        tvCoin.setText("+${value.coin}")
        val imgHeight = UnitConverter.scaleIntToInt(30)
        val layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            imgHeight
        ).apply {
            leftMargin = (x - UnitConverter.scaleIntToInt(50)).toInt()
            topMargin = (y - UnitConverter.scaleIntToInt(15)).toInt()
        }
        // 添加到容器中
        boomContainer.addView(tvCoin, layoutParams)
        // The label is removed about 300 ms after it is added. The delay runs in the lifecycle
        // scope.
        lifecycleScope.launch {
            delay(300)
            runOnUiThread {
                boomContainer.removeView(tvCoin)
            }
        }
    }

    // 开始执行动画
    fun runRain() {
        if (rainStarted) return
        // The renderer is run as a Runnable on a background IO thread. Its callbacks arrive off
        // the UI thread, which is why they are posted back.
        rainManager?.let {
            Dispatcher.ioExecutor().execute(it)
        }
    }

    // 到时停止渲染
    private val releaseTask = Runnable {
        // Unlike stopRain, this keeps the renderer reference and leaves rainStarted unchanged.
        rainManager?.stopRendering()
    }

    override fun onDestroy() {
        super.onDestroy()
        stopRain()
        // Cancels the timer so releaseTask cannot fire after destruction.
        removeUiCallback(releaseTask)
    }

    interface RedPacketListener {
        fun onRedPacketStart()
        fun onRedPacketClick(redPacketId: Int?)
        fun onRedPacketEnd()
    }
}
